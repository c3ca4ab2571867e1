package app.cheque.transfer2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.caltabex.CaltaBexView;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

/**
 * This fragment shows full details of a Cheque.
 */
public final class LansaNexFragment extends LansaNexBaseFragment
        implements n.a.a.f.a, n.a.a.f.b {

    public View rootView;
    public final n.a.a.f.c_2 injector = new n.a.a.f.c_2();

    public LansaNexFragment() {
        new HashMap<>();
    }

    @Override
    public void X(Bundle savedInstanceState) {
        // The static field points at this fragment's injector only while super.X runs. It is then
        // restored to its previous value.
        n.a.a.f.c_2 old = n.a.a.f.c_2.b;
        n.a.a.f.c_2.b = injector;
        // helper is created before super.X, so it already exists during the parent's setup.
        helper = new Prefs(i());
        n.a.a.f.c_2.b(this);
        super.X(savedInstanceState);
        n.a.a.f.c_2.b = old;
    }

    @Override
    public android.view.View a0(
            android.view.LayoutInflater inflater,
            android.view.ViewGroup container,
            android.os.Bundle savedInstanceState) {
        // A new view tree is inflated on every call and replaces any earlier one.
        rootView = null;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chq_transfer_2_frg, container, false);
        }
        return rootView;
    }

    @Override
    public void c0() {
        // Every view reference is cleared so none outlives the view tree. After this, z returns
        // null.
        F = true;
        rootView = null;
        receiverContainer = null;
        statusText = null;
        sayadIdText = null;
        amountText = null;
        dueDateText = null;
        seriesSerialText = null;
        bankNameText = null;
        reasonText = null;
        descText = null;
        nextButton = null;
    }

    @Override
    public void r0(
            android.view.View view,
            android.os.Bundle savedInstanceState) {
        injector.a(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T z(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void I(n.a.a.f.a source) {
        // The receiver cards go into the layout's R.id.content.
        receiverContainer = (LinearLayout) source.z(R.id.content);

        statusText = (SpTextView) source.z(R.id.txtStatus);
        sayadIdText = (SpTextView) source.z(R.id.txtSayadId);
        amountText = (SpTextView) source.z(R.id.txtAmount);
        dueDateText = (SpTextView) source.z(R.id.txtDueDate);
        seriesSerialText = (SpTextView) source.z(R.id.txtSeriesSerial);
        bankNameText = (SpTextView) source.z(R.id.txtBankName);
        reasonText = (SpTextView) source.z(R.id.txtReason);
        descText = (SpTextView) source.z(R.id.txtDesc);
        SpTextView holdersText = (SpTextView) source.z(R.id.txtHolders);

        nextButton = (SpButton) source.z(R.id.next);
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the cheque is not acceptable, a message is shown and the flow stays on
                    // this step.
                    if(!acceptable) {
                        Toast.makeText(l(), AppHelper.getLocalizedString(l(), "chq_not_acceptable"), Toast.LENGTH_LONG).show();
                    }

                    if (acceptable) {
                        presenter.goToStep(2);
                    }
                }
            });
        }

        // i() must implement CaltaBexView or this cast throws. If it is null, no inquiry is
        // sent.
        presenter = (CaltaBexView) i();
        if (presenter != null) {
            String sayadId = presenter.getSayadId();

            if (i() != null)
                ProgressHelper.showProgress(l());

            // The request carries the presenter's sayad id and a fixed "0". LansaNexCallback
            // hides the progress shown above.
            BankApi.getChqTransferInquiry(i(), sayadId, "0", new LansaNexCallback(this));
        }
    }
}
