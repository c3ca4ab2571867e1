/*
 * Base class for the sayad input step. It holds the host activity and the input field that a
 * subclass binds, and it handles scanner results sent back with request code 1. An OK result is
 * read from the "result" extra or, failing that, from "SCAN_RESULT"; the last CRLF-separated line
 * is kept and written, digit-localized, into sayadInput.
 */
package cheque.inquiry2;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.transfer.ui.BaseFragment;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpEditTextNumberEditable;
import ir.lorvilor.www.meb_bank.ui.ScannerActivity;

public class ChqScanFragment extends BaseFragment {

    public LansaNexActivity inquiryActivity;
    public SpEditTextNumberEditable sayadInput;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The font scale limit is applied again with the current configuration on every result,
        // before the request code is checked.
        getMainActivity().limitFontScale(getResources().getConfiguration());

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    String fields = data.getStringExtra("result");
                    // "result" is tried first; if it is absent or empty, "SCAN_RESULT" is used
                    // instead.
                    if (fields == null || fields.equals("")) {
                        fields = data.getStringExtra("SCAN_RESULT");
                    }
                    Log.i("MGM", "Scanner result:" + fields);
                    // Keep only the last line of the scanned text
                    String[] s = fields.split("\r\n");
                    // For example, "abc\r\n1234567890123456" yields "1234567890123456"; text
                    // without CRLF is kept whole.
                    fields = s[s.length - 1];

                    sayadInput.setText(AppHelper.localizeNumbers(getContext(), fields));

                } catch (Exception exp) {

                    // Any failure inside the try, such as null data or both extras missing, ends
                    // in this toast instead of an uncaught exception.
                    Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "barcode_notvalid"), Toast.LENGTH_SHORT).show();
                }

            } else if (resultCode == 1) {
                // Result code 1 relaunches the in-app ScannerActivity with the same request code.
                startActivityForResult(new Intent(getContext(), ScannerActivity.class), 1);

            }
        }
    }
}
