/*
 * Transaction-confirmation screen. onCreate sets the layout and the localized title.
 * onActivityResult ends this screen through finishWithActionAndPatch when a returning activity
 * reports State "finish".
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;

public abstract class ConfirmTransactionsActivity extends BaseActivity {

    public String signType = "";
    public LinearLayout container;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set view
        setContentView(R.layout.activity_notif__trans);
        titleText = AppHelper.getLocalizedString(this, "confirm_transactions");
        setupToolbar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result that comes back without an intent is ignored.
        if (intent == null) {
            return;
        }
        String action = intent.getStringExtra("action");
        String state = intent.getStringExtra("State");
        String patchNo = intent.getStringExtra("patchNo");

        // Neither requestCode nor resultCode is checked, so any returned intent whose "State"
        // extra (capital S) equals "finish" triggers this, with action and patchNo passed exactly
        // as read, possibly null.
        if (state != null && state.equals("finish"))
            finishWithActionAndPatch(action, patchNo);
    }
}
