/*
 * Abstract screen for managing the user's accounts. Each onResume requests accounts through
 * BankApi and hands the response to AccountListCallback, which fills accountContainer and
 * accountList using the two view factories defined here. onCreate sets the layout and toolbar and
 * installs AccountVisibilitySaver as listCallback.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.common.net.BankApi;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.FeatureType;
import com.jmedeisis.draglinearlayout.DragLinearLayout;

public abstract class AccountManagementActivity2 extends BaseActivity
{
    public LinearLayout accountContainer;
    /**
     * Null until the first successful account response; AccountListCallback then assigns a fresh
     * DragLinearLayout on each success.
     */
    public DragLinearLayout accountList;
    
    public AccountManagementActivity2() {
        this.accountList = null;
    }
    
    /**
     * Inflates one account row with its visibility checkbox preset. The viewGroup argument is not
     * used, and the row is inflated without a parent, so the caller must add it.
     */
    public final View createAccountInfoView(final ViewGroup viewGroup, final boolean isChecked) {
        final View accountInfoView = this.getLayoutInflater().inflate(R.layout.layout_account_info_manage, (ViewGroup)null);
        final CheckBox isVisible = (CheckBox) accountInfoView.findViewById(R.id.isvisible);
        isVisible.setChecked(isChecked);
        return accountInfoView;
    }
    
    /**
     * Inflates a section header row and sets its text; viewGroup is ignored here as well.
     */
    public final View createAccountTitleView(final ViewGroup viewGroup, final String title) {
        final View titleView = this.getLayoutInflater().inflate(R.layout.layout_account_info_manage_title, (ViewGroup)null);
        final SpTextView txtTitle = (SpTextView) titleView.findViewById(R.id.txtinfo);
        txtTitle.setText(title);
        return titleView;
    }
    
    @Override
    public void onCreate(final Bundle savedInstance) {
        super.onCreate(savedInstance);
        this.closeTopVisible = true;
        this.setContentView(R.layout.activity_account_management);
        // A failure while setting the title or toolbar is printed and swallowed, so the screen
        // still opens.
        try {
            this.titleText = this.getString(R.string.account_management);
            this.setupToolbar();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        this.listCallback = new AccountVisibilitySaver(this);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // beginDelayedFinish runs before the request on every resume, and the account fetch
        // repeats each time the screen returns to the foreground.
        this.beginDelayedFinish();
        BankApi.getAccounts((BaseActivity)this, FeatureType.DEFAULT, false, false, new AccountListCallback(this));
    }
}
