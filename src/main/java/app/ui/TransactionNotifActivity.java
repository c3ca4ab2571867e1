/*
 * Base screen for signing cheques that sets its layout and localized title. When a launched screen
 * returns data whose State is finish, it passes that result's action and patchNo to
 * finishWithActionAndPatch.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;

public abstract class TransactionNotifActivity extends BaseActivity {
    public LinearLayout container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notif__trans);
        titleText = AppHelper.getLocalizedString(this, "sign_cheque");
        setupToolbar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data, or with any State other than finish, are ignored.
        if (data == null)
            return;
        String action = data.getStringExtra("action");
        String result = data.getStringExtra("State");
        String patchNo = data.getStringExtra("patchNo");
        if (result != null && result.equals("finish")) {
            finishWithActionAndPatch(action, patchNo);
        }
    }

}
