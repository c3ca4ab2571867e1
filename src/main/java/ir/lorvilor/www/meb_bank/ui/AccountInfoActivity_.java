/*
 * Shows an account's details and lets the user copy the account number or sheba text by tapping
 * its row. onCreate installs this activity's notifier, registers itself, and reads the
 * "mAccountNo" extra into accountNumber before the base onCreate runs. Setting a content view
 * triggers onViewChanged, which binds six text views, six row containers and two copy listeners.
 * setIntent reads the extras again. The nested IntentBuilder is how the detail screens launch this
 * activity.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import app.common.ProgressHelper;
import app.prefs.Prefs;
import app.ui.AccountInfoActivity;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountInfoActivity_
    extends AccountInfoActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public AccountInfoActivity_() {
        // allocated but never stored
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Binds one text view and one row container for each detail line. Only the account number
        // and sheba rows get click listeners.
        accountNumberText = ((SpTextView) finder.internalFindViewById(R.id.text_view_account_no));
        shebaText = ((SpTextView) finder.internalFindViewById(R.id.text_view_sheba));
        openDateText = ((SpTextView) finder.internalFindViewById(R.id.text_view_opendate));
        branchText = ((SpTextView) finder.internalFindViewById(R.id.text_view_branch_code));
        branchNameText = ((SpTextView) finder.internalFindViewById(R.id.text_view_branch_name));
        balanceText = ((SpTextView) finder.internalFindViewById(R.id.text_view_available_balance));
        accountNumberRow = ((RelativeLayout) finder.internalFindViewById(R.id.layout_account_no));
        shebaRow = ((RelativeLayout) finder.internalFindViewById(R.id.layout_sheba));
        openDateRow = ((RelativeLayout) finder.internalFindViewById(R.id.layout_opendate));
        branchRow = ((RelativeLayout) finder.internalFindViewById(R.id.layout_branch_code));
        branchNameRow = ((RelativeLayout) finder.internalFindViewById(R.id.layout_branch_name));
        balanceRow = ((RelativeLayout) finder.internalFindViewById(R.id.layout_available_balance));
        if (accountNumberRow!= null) {
            accountNumberRow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                  // Copies the text currently shown on screen, not the accountNumber field, then
                  // shows the localized confirmation looked up by key.
                  AppHelper.copyToClipboard(AccountInfoActivity_.this, accountNumberText.getText().toString());
                                            ProgressHelper.showMessage(AppHelper.getLocalizedString(AccountInfoActivity_.this, "account_info_activity_copy_to_clipboard"));
                }

            }
            );
        }
        if (shebaRow!= null) {
            shebaRow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                  // Same flow as the account number row, using the sheba text view.
                  AppHelper.copyToClipboard(AccountInfoActivity_.this, shebaText.getText().toString());
                                            ProgressHelper.showMessage(AppHelper.getLocalizedString(AccountInfoActivity_.this, "account_info_activity_copy_to_clipboard"));
                }

            }
            );
        }
    }

    /**
     * Leaves accountNumber untouched when the intent has no extras or lacks the key. A value read
     * earlier therefore survives a later intent without "mAccountNo".
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mAccountNo")) {
                accountNumber = (extras_.getString("mAccountNo"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this activity's notifier is the current one while the base class initialises
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(injector);
        super.sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so accountNumber is already set when the base class
        // initialises.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so accountNumber follows the replacement intent. Views already on
        // screen are not refreshed here.
        readIntentExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    /**
     * Callers add extras through get() on the returned builder and then call start(), as the
     * detail screens do.
     */
    public static AccountInfoActivity_ .IntentBuilder newIntentBuilder(Context context) {
        return new AccountInfoActivity_ .IntentBuilder(context);
    }

    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<AccountInfoActivity_ .IntentBuilder>
    {

        public IntentBuilder(Context context) {
            super(context, AccountInfoActivity_ .class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            Context context = this.context;
            if (context instanceof Activity) {
                // Passes null options, so no transition bundle is applied.
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, null);
            } else {
                // A non-Activity context cannot receive a result, so requestCode is dropped here.
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

    }

}
