/*
 * Base for the Sayad ID page: it receives scanner results for request code 1 and writes the
 * scanned code into sayadIdInput. It reads the "result" extra first and falls back to the ZXing
 * "SCAN_RESULT" extra when that one is missing or empty.
 */
package app.cheque.transfer.inquiry;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.transfer.ui.BaseFragment;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpEditTextNumberEditable;
import ir.lorvilor.www.meb_bank.ui.ScannerActivity;

public class ScanResultFragment extends BaseFragment {

    public SpEditTextNumberEditable sayadIdInput;
    public LansaNexActivity activity;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        getMainActivity().limitFontScale(getResources().getConfiguration());
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    String contents = intent.getStringExtra("result");
                    if (contents == null || contents.equals("")) {
                        contents = intent.getStringExtra("SCAN_RESULT");
                    }

                    Log.i("MGM", "Scanner result:" + contents);

                    // the scanned code is on the last line
                    String[] contentArr = contents.split("\r\n");
                    // Splitting on CRLF and taking the last piece: "A\r\nB" yields "B", and text
                    // with no CRLF is kept whole.
                    String barcode = contentArr[contentArr.length -1];
                    sayadIdInput.setText(AppHelper.localizeNumbers(getContext(), barcode));
                } catch (Exception ex) {
                    // Any failure above, including a null intent or no content in either extra,
                    // ends in the barcode_notvalid toast.
                    Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(),"barcode_notvalid"), Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == 1) {
                // A result code of 1 from the scanner relaunches the in-app ScannerActivity with
                // the same request code.
                Intent inQ = new Intent(getContext(), ScannerActivity.class);
                startActivityForResult(inQ, 1);
            }
        }
    }

}
