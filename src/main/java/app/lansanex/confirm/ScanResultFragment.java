/*
 * Base for the Sayad entry page. It handles scanner results for request code 1 and writes the
 * scanned id, with localized digits, into sayadIdEdit.
 */
package app.lansanex.confirm;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.transfer.ui.BaseFragment;

import ir.lorvilor.www.fontcontrol.SpEditTextNumberEditable;
import ir.lorvilor.www.meb_bank.ui.ScannerActivity;

import static app.util.AppHelper.getLocalizedString;
import static app.util.AppHelper.localizeNumbers;

public class ScanResultFragment extends BaseFragment {
    public InquiryActivity activity;
    public SpEditTextNumberEditable sayadIdEdit;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The font scale limit is applied to every result, before the request code is checked.
        getMainActivity().limitFontScale(getResources().getConfiguration());
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // The "result" extra is read first; when it is missing or empty, "SCAN_RESULT"
                    // is used instead.
                    String resultValue = intent.getStringExtra("result");
                    if (resultValue == null || resultValue.equals(""))
                        resultValue = intent.getStringExtra("SCAN_RESULT");

                    Log.i("MGM", "Scanner result:" + resultValue);

                    // Only the last CRLF-separated line is kept, e.g. "abc\r\n1234" becomes
                    // "1234". A null intent, value or field throws and shows the barcode_notvalid
                    // toast.
                    String[] results = resultValue.split("\r\n");
                    resultValue = results[results.length - 1];
                    sayadIdEdit.setText(localizeNumbers(getContext(), resultValue));
                } catch (Exception e) {
                    Toast.makeText(getContext(), getLocalizedString(getContext(), "barcode_notvalid"), Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == 1) {
                // A result code of 1 relaunches the in-app scanner with the same request code.
                startActivityForResult(new Intent(getContext(), ScannerActivity.class), 1);
            }
        }
    }
}
