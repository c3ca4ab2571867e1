package ir.lorvilor.www.meb_bank.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import d.h.e.e_2;

import app.common.ProgressHelper;
import app.prefs.Prefs;
import app.ui.AccountInfoActivity;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import n.a.a.d.d_2;
import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Binds the account-info rows, lets the account-number and sheba rows copy their text, and takes
 * "mAccountNo" from the launching intent.
 */
public final class AccountInfoActivity_
    extends AccountInfoActivity
    implements a, b
{

    public final c_2 injector = new c_2();

    public AccountInfoActivity_() {
        // allocated but never stored
        new HashMap<>();
    }

    @Override
    public void I(a finder) {
        accountNumberText = ((SpTextView) finder.z(R.id.text_view_account_no));
        shebaText = ((SpTextView) finder.z(R.id.text_view_sheba));
        openDateText = ((SpTextView) finder.z(R.id.text_view_opendate));
        branchText = ((SpTextView) finder.z(R.id.text_view_branch_code));
        branchNameText = ((SpTextView) finder.z(R.id.text_view_branch_name));
        balanceText = ((SpTextView) finder.z(R.id.text_view_available_balance));
        accountNumberRow = ((RelativeLayout) finder.z(R.id.layout_account_no));
        shebaRow = ((RelativeLayout) finder.z(R.id.layout_sheba));
        openDateRow = ((RelativeLayout) finder.z(R.id.layout_opendate));
        branchRow = ((RelativeLayout) finder.z(R.id.layout_branch_code));
        branchNameRow = ((RelativeLayout) finder.z(R.id.layout_branch_name));
        balanceRow = ((RelativeLayout) finder.z(R.id.layout_available_balance));
        // Only the account-number and sheba rows get click handlers; the other rows are bound for
        // display only.
        if (accountNumberRow!= null) {
            accountNumberRow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                  // Copies the text currently on screen, so it matches whatever the base class
                  // last set, then confirms with a localized message.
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
                  AppHelper.copyToClipboard(AccountInfoActivity_.this, shebaText.getText().toString());
                                            ProgressHelper.showMessage(AppHelper.getLocalizedString(AccountInfoActivity_.this, "account_info_activity_copy_to_clipboard"));
                }

            }
            );
        }
    }

    /**
     * The value is copied only when the key is present; missing extras or a missing key keep
     * accountNumber's current value, while a present key holding null stores null.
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
        c_2 previousViewInjector = c_2.b;
        // The previous c_2.b is restored after super.onCreate, so the swap must wrap only that
        // call.
        c_2.b = injector;
        super.sessionChecker = new Prefs(this);
        c_2.b(this);
        // Runs before super.onCreate so accountNumber is already set when the base onCreate runs.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        c_2.b = previousViewInjector;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.a(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading keeps accountNumber in step with a replacement intent; if the new intent
        // lacks the key, the old value stays.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public <T extends View> T z(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        a0();
        Y().m(layoutResID);
        injector.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        a0();
        Y().o(view, params);
        injector.a(this);
    }

    public static AccountInfoActivity_ .IntentBuilder newIntentBuilder(Context context) {
        return new AccountInfoActivity_ .IntentBuilder(context);
    }

    public static class IntentBuilder
        extends n.a.a.d.a<AccountInfoActivity_ .IntentBuilder>
    {

        public IntentBuilder(Context context) {
            super(context, AccountInfoActivity_ .class);
        }

        @Override
        public d_2 b(int requestCode) {
            Context context = a;
            if (context instanceof Activity) {
                e_2.m(((Activity) context), b, requestCode, null);
            } else {
                context.startActivity(b);
            }
            return new d_2(a);
        }

    }

}
