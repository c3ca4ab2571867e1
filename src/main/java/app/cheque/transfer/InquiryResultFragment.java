package app.cheque.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.common.net.BankApi;

import app.common.ProgressHelper;

import app.prefs.Prefs;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

/**
 * Second step: on view binding it requests the inquiry for the activity's cheque ID and shows the
 * result.
 */
public final class InquiryResultFragment extends InquiryResultBase implements n.a.a.f.a, n.a.a.f.b {
    public View rootView;
    public final n.a.a.f.c_2 viewNotifier = new n.a.a.f.c_2();
    public InquiryResultFragment() {
        new HashMap<>();
    }
    @Override
    public void I(n.a.a.f.a views) {
        holderContainer = views.z(R.id.content);
        statusText = views.z(R.id.txtStatus);
        sayadIdText = views.z(R.id.txtSayadId);
        amountText = views.z(R.id.txtAmount);
        dueDateText = views.z(R.id.txtDueDate);
        seriesText = views.z(R.id.txtSeriesSerial);
        bankText = views.z(R.id.txtBankName);
        reasonText = views.z(R.id.txtReason);
        descText = views.z(R.id.txtDesc);
        SpTextView holderText = views.z(R.id.txtHolders);

        nextButton = views.z(R.id.next);
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An unacceptable cheque shows a message and stays on this step.
                    if (!acceptable) {
                        Toast.makeText(l(), AppHelper.getLocalizedString(l(), "chq_not_acceptable"), Toast.LENGTH_LONG).show();
                    }
                    if (acceptable)
                        host.goToStep(2);
                }
            });
        }

        // The request is sent only when the host activity is present. InquiryCallback uses the
        // same host field to return to step 0.
        host = (ChequeGiveBackActivity) i();
        if (host != null) {
            String sayyadId = host.sayadId;
            String caColumn = "0";
            // Progress is shown only when i() is non-null. InquiryCallback dismisses it in either
            // outcome.
            if (i() != null)
                ProgressHelper.show(l());

            BankApi.getChqTransferInquiry(i(), sayyadId, caColumn,new InquiryCallback(InquiryResultFragment.this));
        }

    }

    @Override
    public void X(Bundle savedInstanceState) {
        // register this fragment with its own notifier, then put the previous one back
        n.a.a.f.c_2 previousNotifier = n.a.a.f.c_2.b;
        n.a.a.f.c_2.b = viewNotifier;
        prefs = new Prefs(i());
        n.a.a.f.c_2.b(this);
        // Runs inside the notifier swap, like in SayadEntryFragment.
        super.X(savedInstanceState);
        n.a.a.f.c_2.b = previousNotifier;
    }

    @Override
    public View a0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = null;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chq_transfer_2_frg, container, false);
        }

        return rootView;
    }

    @Override
    public void c0() {
        super.c0();
        rootView = null;

        holderContainer = null;
        statusText = null;
        sayadIdText = null;
        amountText = null;
        dueDateText = null;
        seriesText = null;
        bankText = null;
        reasonText = null;
        descText = null;
        nextButton = null;

    }

    @Override
    public void r0(View view, Bundle savedInstanceState) {
        viewNotifier.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
