/*
 * Base class for transfer fragments that read a Sayad ID. It takes scan results delivered for
 * request 1 and puts the scanned text into barcodeInput; chequeView and barcodeInput are left for
 * subclasses to bind.
 */
package app.cheque.transfer2;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.caltabex.CaltaBexView;
import app.transfer.ui.BaseFragment;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpEditTextNumberEditable;
import ir.lorvilor.www.meb_bank.ui.ScannerActivity;

public class BarcodeScanFragment extends BaseFragment {
    public CaltaBexView chequeView;

    public SpEditTextNumberEditable barcodeInput;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs before the request code is checked, so it applies to every returned result.
        getMainActivity().limitFontScale(getResources().getConfiguration());
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String contents;
                try {
                    contents = data.getStringExtra("result");
                    // The "result" extra is read first; when it is absent or empty, "SCAN_RESULT"
                    // is used instead.
                    if (contents == null || contents.equals("")) {
                        contents = data.getStringExtra("SCAN_RESULT");
                    }
                    Log.i("MGM", "Scanner result:" + contents);
                    String[] lines = contents.split("\r\n");
                    // Only the last CRLF-separated line is kept. For "A\r\nB" the field gets "B".
                    String line = lines[lines.length - 1];
                    barcodeInput.setText(AppHelper.localizeNumbers(getContext(), line));
                } catch (Exception ec) {
                    Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "barcode_notvalid"), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (resultCode == 1) {
                Intent intent = new Intent(getContext(), ScannerActivity.class);
                startActivityForResult(intent, 1);
            }
        }
    }


}
