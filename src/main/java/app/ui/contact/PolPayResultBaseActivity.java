/*
 * Base for the PolPay result screen opened after a successful register. Leaving it, including with
 * the back button, goes to PolPayManageActivity_ with refreshPolPayHistory set and then finishes
 * this screen.
 */
package app.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.ui.BaseActivity;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.polPay.PolPayManageActivity_;

public abstract class PolPayResultBaseActivity extends BaseActivity {
    public SpTextView titleText6;
    public SpTextView stepsText;

    public LinearLayout stepContainer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pol_pay_result);
    }

    public final void openManageActivity() {
        Intent intent = new Intent(this, PolPayManageActivity_.class);
        // CLEAR_TOP combined with SINGLE_TOP reuses an existing manage-screen instance in the task
        // and delivers this intent to its onNewIntent instead of creating a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("refreshPolPayHistory", true);
        startActivity(intent);
        finish();
    }


    @Override
    public void onBackPressed() {
        openManageActivity();
    }
}
