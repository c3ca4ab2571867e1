/*
 * Handles what comes back from a barcode scanner and from a charge calculation in the cheque
 * confirmation flow. A successful scan under request code 1 puts the last line of the scanner text
 * into sayadIdInput, with its digits localized. A result code of 1 starts ScannerActivity again
 * under the same request code, so its result comes back through this method. onCalcResult either
 * shows the error through AlertTemplate or passes the first result's amount to the presenter and
 * asks it to refresh. SayadInputFragment fills both fields when it binds its view.
 */
package app.cheque.confirm;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import i.b.a.e.i.t9.l.confirm.ChequeConfirmView;
import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.transfer.ui.BaseFragment;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpEditTextNumberEditable;
import ir.lorvilor.www.meb_bank.model.output.OutCrgCalc;
import ir.lorvilor.www.meb_bank.ui.ScannerActivity;

public class BarcodeScanFragment extends BaseFragment  {

    @Nullable
    public SpEditTextNumberEditable sayadIdInput;
    @Nullable
    public ChequeConfirmView presenter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The activity's font-scale limit is applied again from the current configuration before
        // any result is handled.
        getMainActivity().limitFontScale(getResources().getConfiguration());

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // The text is read from the "result" extra; when that is null or empty, the
                // "SCAN_RESULT" extra used by the ZXing scan intent is tried instead.
                String scannerResult = "";
                try {
                    scannerResult = data.getStringExtra("result");
                    if (scannerResult == null || scannerResult.equals("")) {
                        scannerResult = data.getStringExtra("SCAN_RESULT");
                    }
                    Log.i("MGM", "Scanner result:" + scannerResult);
                    //Sayad id is the last line of Scanner output
                    String[] lines = scannerResult.split("\r\n");
                    scannerResult = lines[lines.length - 1];
                    sayadIdInput.setText(AppHelper.localizeNumbers(getContext(), scannerResult));

                } catch (Exception ignored) {
                    Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "barcode_notvalid"), Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == 1) {
                Intent intent = new Intent(getContext(), ScannerActivity.class);
                startActivityForResult(intent, 1);
            }
        }
    }


    public void onCalcResult(OutCrgCalc calcResult, ErrorInfo status) {
        // Progress is shown and then hidden in both branches before the outcome is reported.
        ProgressHelper.show();
        if(status.hasException()){
            ProgressHelper.hide();
            AlertTemplate.handleException(getContext(),status.exception);
        }else{
            ProgressHelper.hide();
            // Only the first entry of getResult() is read, so the array must hold at least one
            // entry. Its amount goes to onIdChanged before onRefresh is called.
            presenter.onIdChanged(calcResult.getResult()[0].getAmount());
            presenter.onRefresh();
        }
    }
}
