/*
 * Asks for the transaction password before cancelling an advocacy account. Once the layout is set,
 * onViewChanged binds the password field and the fingerprint box, and sends the next button to
 * submitCancel and the keyboard action to onEditorAction. It then either passes the fingerprint
 * box to FingerprintAuthHelper or hides it. The fingerprint path is taken only when the preference
 * exists and is true and a stored value is found for the current session token.
 */
package ir.lorvilor.www.meb_bank.ui.advocacyAccount;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.FingerprintAuthHelper;
import app.prefs.Prefs;
import app.banking.mobile.client.ui.advocacy.AdvocacyAccountCancelActivity;
import app.banking.mobile.client.ui.advocacy.PassFillCallBack;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import app.util.AppHelper;

public final class AdvocacyAccountCancelTranPassActivity_ extends AdvocacyAccountCancelActivity
        implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier delegate = new OnViewChangedNotifier();

    public AdvocacyAccountCancelTranPassActivity_() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier parent = OnViewChangedNotifier.replaceNotifier(delegate);
        prefs = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(parent);

        setContentView( ir.lorvilor.www.meb_bank.R.layout.activity_advocacy_account_cancel_tran_pass );
    }


    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        delegate.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        delegate.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        delegate.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder)
    {
        // R.id.second_code must be in the layout: passField is dereferenced below without a null
        // check, unlike the next button.
        this.passField = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.second_code);
        this.formLayout = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.fingerprint_box);

        View submit = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.next);
        if (submit != null)
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvocacyAccountCancelTranPassActivity_.this.submitCancel();
                }
            });

        this.passField.setFocusable(true);
        // The keyboard action is forwarded unchanged, and the returned boolean tells the text view
        // whether the action was consumed.
        this.passField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                return AdvocacyAccountCancelTranPassActivity_.this.onEditorAction(textView, actionId, keyEvent);
            }
        });

        // offer fingerprint entry only when it is enabled and a stored value exists
        if (prefs.fingerprintEnabled().exists() && ((Boolean) prefs.fingerprintEnabled().get()).booleanValue()) {
            // Looked up by AppHelper.sessionToken; a null result skips the helper and falls
            // through to hiding the box.
            Object storedTransactionPassword = database.getHelper().findMciById(AppHelper.sessionToken, "");
            if (storedTransactionPassword != null)
            {
                String hint = AppHelper.getLocalizedString(this, "quavaria_dialog_login_title");
                // getOr(false) yields false when the preference has no value; the helper gets the
                // box and a PassFillCallBack on this activity, and updateVisibility sets the box's
                // state.
                new FingerprintAuthHelper(this, prefs.fingerprintEnabled().getOr(Boolean.valueOf(false)), hint, this.formLayout, new PassFillCallBack(this)).updateVisibility();
                // Returning skips the GONE below, which would otherwise hide the box the helper
                // has just set up.
                return;
            }
        }
        // Reached when the preference is missing or false, or when no stored value was found.
        this.formLayout.setVisibility(View.GONE);
    }
}
