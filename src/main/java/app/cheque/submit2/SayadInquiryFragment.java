/*
 * Shared base for the Sayad-id inquiry screen, holding the id input and the host activity.
 * fillFromInquiry runs the issuer check after a successful inquiry and, on the path that
 * continues, copies the inquiry into the host before moving it to step 2. onActivityResult handles
 * the QR scanner: a successful scan is written into the input, and a result code of 1 reopens the
 * scanner.
 */
package app.cheque.submit2;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.cheque.submit.ChequeSubmitView;
import app.common.AlertTemplate;
import app.common.ProgressHelper;
import app.common.net.BankApi;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpEditTextNumberEditable;
import ir.lorvilor.www.meb_bank.model.output.OutChqInquiryInner;
import ir.lorvilor.www.meb_bank.ui.ScannerActivity;

public class SayadInquiryFragment extends Fragment {

    public SpEditTextNumberEditable sayadIdInput;
    public ChequeSubmitView host;

    public static void fillFromInquiry(SayadInquiryFragment fragment, OutChqInquiryInner inquiryResult) {
        // Progress is hidden whatever the outcome. An error from the issuer inquiry continues the
        // flow, and a normal response ends it with the invalid-cheque message.
        BankApi.getChqIssuerInquiry(fragment.requireContext(), inquiryResult.getSAYADID(), (issuerResult, error) -> {
            ProgressHelper.hide();
            if (error.hasException()) {
                fragment.host.setInquiryResult(inquiryResult);
                fragment.host.getSubmitInput().setSayadId(fragment.sayadIdInput.getValueString());
                // Series and cheque number are read back from the host after it is set, the number
                // is turned into a string, and both the host and its submit input get them.
                fragment.host.getSubmitInput().setSeriesNo(fragment.host.getInquiryResult().getSERIES());
                fragment.host.getSubmitInput().setSerialNo(fragment.host.getInquiryResult().getCHEQUENO()+"");
                fragment.host.setSeriesNo(fragment.host.getInquiryResult().getSERIES());
                fragment.host.setSerialNo(fragment.host.getInquiryResult().getCHEQUENO()+"");
                fragment.host.goToStep(2);
            } else {
                AlertTemplate.showConnectionError(fragment.requireContext(), (msg, e) -> {
                }, AppHelper.getLocalizedString(fragment.requireContext(), "msg_chq_invalid"));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    String result = intent.getStringExtra("result");
                    // Falls back to the SCAN_RESULT extra when "result" is missing or empty.
                    if (result == null || result.equals("")) {
                        result = intent.getStringExtra("SCAN_RESULT");
                    }
                    Log.i("MGM", "Scanner result:" + result);
                    // Only the last CRLF-separated line is kept: "A\r\nB" yields "B", and text
                    // without CRLF is kept whole.
                    String[] data = result.split("\r\n");
                    result = data[data.length - 1];
                    sayadIdInput.setText(AppHelper.localizeNumbers(getContext(), result));
                } catch (Exception e) {
                    Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "barcode_notvalid"), Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == 1) {
                Intent scannerIntent = new Intent(getContext(), ScannerActivity.class);
                startActivityForResult(scannerIntent, 1);
            }
        }
    }
}
