/*
 * Screen for managing saved card beneficiaries. onCreate sets the layout and toolbar title and
 * installs a CheckedAccountsCallback as the list callback. Every onResume starts the delayed
 * finish and requests the card beneficiary list, which BenefListCallback draws into contentLayout
 * and dragLayout.
 */
package app.ui;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.common.net.BankApi;

import ir.lorvilor.www.meb_bank.R;
import com.jmedeisis.draglinearlayout.DragLinearLayout;

public abstract class AccountManagementActivity extends BaseActivity {
    public static boolean isRunning = false;
    public LinearLayout contentLayout;
    /**
     * Null until BenefListCallback builds the header group; after that it holds the draggable card
     * rows.
     */
    public DragLinearLayout dragLayout = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.closeTopVisible = true;
        setContentView(R.layout.activity_account_management);


        try {
            this.titleText = getString(R.string.stackholder_card_management);
            this.setupToolbar();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.listCallback = new CheckedAccountsCallback(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.beginDelayedFinish();
        BankApi.getBeneficiary(this, "card", 0, new BenefListCallback(this));
    }
}
