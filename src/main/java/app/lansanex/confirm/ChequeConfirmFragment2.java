package app.lansanex.confirm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

/**
 * Confirm step of the cheque flow; it starts the confirm inquiry for the activity's sayadId as
 * soon as the views are bound.
 */
public final class ChequeConfirmFragment2 extends ChequeConfirmFragment
        implements n.a.a.f.a, n.a.a.f.b {

    public View rootView;
    public final n.a.a.f.c_2 viewChangedNotifier = new n.a.a.f.c_2();

    public ChequeConfirmFragment2() {
        new HashMap<>();
    }

    // Binds the views once the layout exists and starts the inquiry
    @Override
    public void I(n.a.a.f.a views) {
        holdersContainer = (LinearLayout) views.z(R.id.content);
        statusView = (SpTextView) views.z(R.id.txtStatus);
        sayadIdView = (SpTextView) views.z(R.id.txtSayadId);
        amountView = (SpTextView) views.z(R.id.txtAmount);
        dueDateView = (SpTextView) views.z(R.id.txtDueDate);
        seriesView = (SpTextView) views.z(R.id.txtSeriesSerial);
        bankView = (SpTextView) views.z(R.id.txtBankName);
        descView = (SpTextView) views.z(R.id.txtDesc);
        SpTextView holdersView = (SpTextView) views.z(R.id.txtHolders);
        reasonView = (SpTextView) views.z(R.id.txtReason);
        SpTextView signersView = (SpTextView) views.z(R.id.txtSigners);
        SpButton button = (SpButton) views.z(R.id.next);
        nextButton = button;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button only acts when acceptable is true; otherwise it shows a toast and
                    // stays on this step.
                    if (!acceptable) {
                        Toast.makeText(l(), AppHelper.getLocalizedString(l(), "chq_not_acceptable"), Toast.LENGTH_LONG).show();
                    }
                    if (acceptable) {
                        host.goToStep(2);
                    }
                }
            });
        }
        // The button starts hidden and is never shown again here.
        nextButton.setVisibility(View.GONE);
        // The value of i() must be a ChequeConfirmActivity or null; any other type throws
        // ClassCastException.
        ChequeConfirmActivity activity = (ChequeConfirmActivity) i();
        host = activity;
        if (activity != null) {
            String sayadId = activity.sayadId;
            // The progress dialog is shown only when i() is non-null.
            if (i() != null) {
                ProgressHelper.show(l());
            }
            BankApi.chequeConfirmInquiry(i(), sayadId, new ConfirmResultCallback(this));
        }
    }

    // Uses this fragment's notifier while the base class is being created
    @Override
    public void X(Bundle bundle) {
        // Saves the static notifier and restores it after super.X, so the swap lasts only while
        // the base class is created.
        n.a.a.f.c_2 previousNotifier = n.a.a.f.c_2.b;
        n.a.a.f.c_2.b = viewChangedNotifier;
        prefs = new Prefs(i());
        n.a.a.f.c_2.b(this);
        super.X(bundle);
        n.a.a.f.c_2.b = previousNotifier;
    }

    @Override
    public View a0(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // A new view is inflated on every call.
        rootView = null;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chq_confirm_2_frg, container, false);
        }
        return rootView;
    }

    @Override
    public void c0() {
        // Clears the view references so this fragment holds no views after destruction; z then
        // returns null.
        F = true;
        rootView = null;
        holdersContainer = null;
        statusView = null;
        sayadIdView = null;
        amountView = null;
        dueDateView = null;
        seriesView = null;
        bankView = null;
        descView = null;
        reasonView = null;
        nextButton = null;
    }

    @Override
    public void r0(View view, Bundle bundle) {
        viewChangedNotifier.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        // Returns null before inflation or after c0.
        View root = this.rootView;
        return root == null ? null : root.findViewById(id);
    }
}
