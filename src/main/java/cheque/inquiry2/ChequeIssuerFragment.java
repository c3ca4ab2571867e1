package cheque.inquiry2;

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
 * Second step: starts the issuer inquiry for the activity's sayadId as soon as the views are
 * bound.
 */
public final class ChequeIssuerFragment extends ChequeDetailsFragment implements n.a.a.f.a, n.a.a.f.b {

    public View rootView;
    public final n.a.a.f.c_2 viewChangedNotifier = new n.a.a.f.c_2();

    public ChequeIssuerFragment() {
        new HashMap<>();
    }

    // Binds the views once the layout exists and starts the inquiry
    @Override
    public void I(n.a.a.f.a views) {
        resultContainer = (LinearLayout) views.z(R.id.content);
        statusText = (SpTextView) views.z(R.id.txtStatus);
        sayadIdText = (SpTextView) views.z(R.id.txtSayadId);
        amountText = (SpTextView) views.z(R.id.txtAmount);
        dueDateText = (SpTextView) views.z(R.id.txtDueDate);
        seriesText = (SpTextView) views.z(R.id.txtSeriesSerial);
        bankNameText = (SpTextView) views.z(R.id.txtBankName);
        reasonText = (SpTextView) views.z(R.id.txtReason);
        descText = (SpTextView) views.z(R.id.txtDesc);
        SpTextView holdersView = (SpTextView) views.z(R.id.txtHolders);
        SpButton button = (SpButton) views.z(R.id.next);
        nextButton = button;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button only acts when acceptable is true; otherwise it shows a toast.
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
        // The value of i() must be a LansaNexActivity or null; any other type throws
        // ClassCastException.
        LansaNexActivity activity = (LansaNexActivity) i();
        host = activity;
        if (activity != null) {
            String sayadId = activity.sayadId;
            // The progress dialog is shown only when i() is non-null.
            if (i() != null) {
                ProgressHelper.show(l());
            }
            // The callback fills the views on success, or returns to step 0 on error.
            BankApi.chequeIssuerInquiry(i(), sayadId, new InquiryResultCallback(this));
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
            rootView = inflater.inflate(R.layout.fragment_chq_issuer_2_frg, container, false);
        }
        return rootView;
    }

    @Override
    public void c0() {
        // Clears the view references; z returns null afterwards.
        F = true;
        rootView = null;
        resultContainer = null;
        statusText = null;
        sayadIdText = null;
        amountText = null;
        dueDateText = null;
        seriesText = null;
        bankNameText = null;
        reasonText = null;
        descText = null;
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
