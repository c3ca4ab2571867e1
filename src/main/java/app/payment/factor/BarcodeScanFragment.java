/*
 * Turns a scanned invoice code into an InpCcPaymentInvoice and hands it back to the host activity
 * as the "item" result, after which the host finishes. The scan is started elsewhere with request
 * code 1. This class only reads the answer, splits the text on its field markers and fills the
 * invoice. If any step fails, including a host that is not a ScmTabsActivity, it shows a toast
 * instead.
 */
package app.payment.factor;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.credit.scm.ScmTabsActivity;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.model.input.inner.InpCcPaymentInvoice;
import ir.lorvilor.www.meb_bank.ui.ScannerActivity;

public class BarcodeScanFragment extends Fragment {
    public Prefs settings;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 1 is handled, the same code QrFactorFragment uses to start a scan.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    String contents = intent.getStringExtra("result");
                    // Falls back to the SCAN_RESULT extra when result is null or empty. If both
                    // are missing, the null text fails at the split and ends in the toast.
                    if (contents == null || contents.equals(""))
                        contents = intent.getStringExtra("SCAN_RESULT");
                    Log.i("MGM", "Scanner result:" + contents);
                    // Invoice fields are separated by the FI, NP, CN and FD markers
                    String[] parts = contents.replaceAll("FI", "*").replaceAll("NP", "*").replaceAll("CN", "*").replaceAll("FD", "*").split("\\*");
                    // For example, FI12NP500CNAliFD0101 becomes *12*500*Ali*0101 and splits into
                    // "", 12, 500, Ali, 0101. So index 1 is the serial, 2 the amount, 3 the name
                    // and 4 the date.
                    InpCcPaymentInvoice invoice = new InpCcPaymentInvoice();
                    invoice.setName(parts[3]);
                    invoice.setAmount(Double.parseDouble(AppHelper.toEnglishDigits(getContext(), String.valueOf(parts[2]))));
                    invoice.setSerialNo(AppHelper.toEnglishDigits(getContext(), parts[1]));
                    invoice.setDate(AppHelper.toEnglishDigits(getContext(), parts[4]));
                    Activity activity = (ScmTabsActivity) getActivity();
                    Intent result = new Intent();
                    result.putExtra("item", invoice);
                    activity.setResult(Activity.RESULT_OK, result);
                    activity.finish();
                } catch (Exception ex) {
                    Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "barcode_notvalid"), Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == 1) {
                // A result code of 1 reopens the in-app scanner with the same request code.
                startActivityForResult(new Intent(getContext(), ScannerActivity.class), 1);
            }
        }
    }
}
