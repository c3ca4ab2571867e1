/*
 * Lets the user enter a bill identifier by typing it or by scanning a barcode, then hands it to
 * the hosting BillPaymentActivity. onResume fills the title and the input from the arguments "p1"
 * and "p2" and opens the keyboard. A scan comes back through onActivityResult, which splits the
 * code into an identifier and a suffix, sets scanned and calls submitBillId. submitBillId then
 * picks the path: a scanned code sets both activity parameters and goes straight to step 2, while
 * other input submits only the second parameter.
 */
package app.transfer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import app.common.AlertTemplate;
import app.ui.BillPaymentActivity;
import app.util.AppHelper;
import app.view.ViewUtils;
import app.widget.ShowKeyboardRunnable;

import ir.lorvilor.www.fontcontrol.SpEditTextNumberPure;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.ScannerActivity;

public class BillIdScanFragment extends BaseFragment {
    public String billId;
    public String billSuffix;
    /**
     * Set only after a successful scan; it makes submitBillId pass the suffix on and skip
     * submitSecondParam.
     */
    public boolean scanned = false;
    public SpEditTextNumberPure billIdInput;
    public SpTextView titleView;
    public ImageView scanIcon;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getMainActivity().limitFontScale(getResources().getConfiguration());
        // Request code 1 matches the scanner launch below, so every relaunch returns here.
        if (requestCode == 1) {
            // -1 is Activity.RESULT_OK. The "result" extra is read first, and "SCAN_RESULT" is
            // used when it is absent or empty.
            if (resultCode == -1) {
                try {
                    String scanResult = data.getStringExtra("result");
                    if (scanResult == null || scanResult.equals("")) {
                        scanResult = data.getStringExtra("SCAN_RESULT");
                    }

                    this.scanned = true;
                    // The first 13 characters become the identifier and the rest the suffix. A
                    // 20-character code gives a 13-character id and a 7-character suffix, and a
                    // 13-character code gives an empty suffix. A shorter code, a null intent or a
                    // null result throws and ends in the invalid-barcode toast.
                    this.billId = scanResult.substring(0, 13);
                    this.billSuffix = scanResult.substring(13);
                    this.billIdInput.setText(this.billId);
                    this.submitBillId();
                } catch (Exception e) {
                    Toast.makeText(this.getContext(), AppHelper.getLocalizedString(this.getContext(), "barcode_notvalid"), Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == 1) {
                // Result code 1 starts the scanner again with the same request code.
                this.startActivityForResult(new Intent(this.getContext(), ScannerActivity.class), 1);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        ViewUtils.setArgumentText(this.getArguments(), "p1", this.getContext(), this.titleView);
        this.billIdInput.setText(AppHelper.localizeNumbers(this.getContext(), this.getArguments().getString("p2")));
        new Handler().postDelayed(new ShowKeyboardRunnable(this.billIdInput), 200L);
        this.billIdInput.setDoneListner(new IndexedCallbackAdapter(this));
    }

    public void submitBillId() {
        boolean ok = true;
        // Blank or whitespace-only input shows the invalid-bill alert and submits nothing.
        if (this.billIdInput.getText().toString().trim().equals("")) {
            AlertTemplate.showConnectionError(this.getContext(), null, AppHelper.getLocalizedString(this.getContext(), "invalid_bill_id"));
            ok = false;
        }

        if (ok) {
            BillPaymentActivity activity;
            if (this.getActivity() instanceof BillPaymentActivity) {
                activity = (BillPaymentActivity)this.getActivity();
                // billId is filled only by a scan, so typed input takes the last branch, which
                // submits the localized text of the input field.
                if (this.billId != null && !this.billId.equals("")) {
                    if (!this.scanned) {
                        activity.submitSecondParam(this.billId);
                    } else {
                        activity.secondParam = this.billId;
                        activity.thirdParam = this.billSuffix;
                        // Scanned codes skip submitSecondParam: both parameters are written
                        // directly and the step from factory index 2 is shown.
                        activity.showStep(activity.stepFactory.create(2));
                    }
                } else {
                    activity.submitSecondParam(AppHelper.localizeNumbers(this.getContext(), this.billIdInput.getValueString()));
                }
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bill_2_frg, container, false);
    }
}
