/*
 * Handles the result of a barcode scan started with request code 1. On success it keeps the last
 * line of the scanned text as the Sayad ID and writes it, with localized digits, into sayadInput.
 * When the scanner answers RESULT_FIRST_USER, it starts the in-app ScannerActivity under the same
 * request code.
 */
package app.cheque.transfer;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.transfer.ui.BaseFragment;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpEditTextNumberEditable;
import ir.lorvilor.www.meb_bank.ui.ScannerActivity;

public class BarcodeScanFragment extends BaseFragment {
    /**
     * Field that receives the scanned ID; the subclass binds it when its views are created.
     */
    public SpEditTextNumberEditable sayadInput;
    public ChequeGiveBackActivity activity;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Font scale is limited on every result, before the request code is checked.
        getMainActivity().limitFontScale(getResources().getConfiguration());
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    String contents = intent.getStringExtra("result");
                    // The "result" extra is read first; "SCAN_RESULT" is the fallback when it is
                    // missing or empty.
                    if (contents == null || contents.equals("")) {
                        contents = intent.getStringExtra("SCAN_RESULT");
                    }
                    Log.i("MGM", "Scanner result:" + contents);
                    // The text may hold several CRLF-separated lines, and only the last is kept:
                    // "A\r\nB\r\n1234" yields "1234". A null intent or null text throws here and
                    // ends in the invalid-barcode toast.
                    String[] terms = contents.split("\r\n");
                    String sayadId = terms[terms.length - 1];
                    // Handle successful scan
                    sayadInput.setText(AppHelper.localizeNumbers(getContext(), sayadId));
                } catch (Exception ignored) {
                    Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "barcode_notvalid"), Toast.LENGTH_SHORT).show();

                }

            } else if (resultCode == Activity.RESULT_FIRST_USER) {
                Intent act2 = new Intent(getContext(), ScannerActivity.class);
                startActivityForResult(act2, 1);

            }
        }
    }
}
