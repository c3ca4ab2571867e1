/*
 * Takes the scanner's reply for request code 1 and writes the scanned value into sayadIdInput, a
 * field that a subclass binds to its view. A successful reply is cut to its last CRLF-separated
 * line. A reply with result code 1 starts the in-app scanner again.
 */
package app.cheque.inquiry;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import app.transfer.ui.BaseFragment;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpEditTextNumberEditable;
import ir.lorvilor.www.meb_bank.ui.ScannerActivity;

public class BarcodeScanFragment extends BaseFragment {


    public LansaNexActivity activity;
    public SpEditTextNumberEditable sayadIdInput;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        getMainActivity().limitFontScale(getResources().getConfiguration());
        if (requestCode == 1) {

            if (resultCode == Activity.RESULT_OK) {

                try {
                    String result = intent.getStringExtra("result");
                    if (result == null || result.equals(""))
                        result = intent.getStringExtra("SCAN_RESULT");

                    // Only the last line is kept, so "A\r\nB" yields "B", and a reply without CRLF
                    // is used whole. A missing payload throws here and ends in the toast below.
                    String[] appCode = result.split("\r\n");
                    sayadIdInput.setText(AppHelper.localizeNumbers(getContext(), appCode[appCode.length - 1]));
                } catch (Exception e) {
                    Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "barcode_notvalid"), Toast.LENGTH_SHORT).show();
                }

            } else if (resultCode == 1) {
                Intent scanIntent = new Intent(getContext(), ScannerActivity.class);
                startActivityForResult(scanIntent, 1);
            }
        }
    }
}
