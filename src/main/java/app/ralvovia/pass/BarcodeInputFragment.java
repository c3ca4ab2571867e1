/*
 * Receives the result of a scan started with request code 1 and writes the last line of the
 * scanned text, with localized digits, into inputField; subclasses assign inputField and start the
 * scan.
 */
package app.ralvovia.pass;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import app.transfer.ui.BaseFragment;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpEditTextNumberEditable;
import ir.lorvilor.www.meb_bank.ui.ScannerActivity;

public class BarcodeInputFragment extends BaseFragment {

    public LansaNexActivity chequeActivity;
    public SpEditTextNumberEditable inputField;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getMainActivity().limitFontScale(getResources().getConfiguration());
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    try {

                        String contents = data.getStringExtra("result");
                        if (contents == null || contents.equals("")) {
                            contents = data.getStringExtra("SCAN_RESULT");
                        }

                        String delimter = "\r\n";
                        // Only the last CRLF-separated line is kept: for "X\r\n1234567890123456"
                        // the field gets the 16 characters after the break, shown with localized
                        // digits.
                        String[] arrContents = contents.split(delimter);
                        String[] arrChunks = arrContents[arrContents.length - 1].split("\r\n");
                        String lastChunk = arrChunks[arrChunks.length - 1];
                        inputField.setText(AppHelper.localizeNumbers(getContext(), lastChunk));
                    } catch (Exception e) {
                        // A null Intent, both extras missing or any other failure while parsing
                        // lands here and only shows a toast; the field keeps its previous text.
                        Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "barcode_notvalid"), Toast.LENGTH_SHORT).show();
                    }
                } else if (resultCode == 1) {
                    // A result code of 1 restarts the in-app scanner with the same request code,
                    // so its next result comes back through this method.
                    Intent intent = new Intent(getContext(), ScannerActivity.class);
                    startActivityForResult(intent, 1);
                }
        }
    }
}
