/*
 * Drives the transaction-password step of an inquiry. It reads the query kind and account number
 * from the Intent, sets its own layout, and on binding wires the password field and next button to
 * submitInquiry. It also offers a fingerprint prompt only when the conditions in onViewChanged
 * hold. onCreate creates sessionChecker and registers this activity on its notifier before
 * anything triggers binding, because onViewChanged reads preferences through sessionChecker.
 * QueriesTranPassIntentBuilder supplies the "dest" and "accountNo" extras this screen reads.
 */
package ir.lorvilor.www.meb_bank.ui.queries;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import app.common.FingerprintAuthHelper;
import app.prefs.Prefs;
import app.transaction.base.BaseTransactionActivity;
import app.transaction.base.ChequeCallback;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QueriesTranPassActivity_ extends BaseTransactionActivity implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public QueriesTranPassActivity_() {
        new HashMap<>();
    }

    public static QueriesTranPassIntentBuilder newIntentBuilder(Context context) {
        return new QueriesTranPassIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The password field is used without a null check below, so the layout must contain
        // R.id.second_code; the fingerprint box and the next button are looked up from the same
        // layout.
        passwordInput = (MAppCompatEditText) finder.internalFindViewById(R.id.second_code);
        container = (LinearLayout) finder.internalFindViewById(R.id.fingerprint_box);
        View view0 = finder.internalFindViewById(R.id.next);
        if (null != view0) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping next and the editor action on the password field both route into the
                    // inherited inquiry flow.
                    QueriesTranPassActivity_.this.submitInquiry();
                }
            };
            view0.setOnClickListener(listener);
        }
        passwordInput.setFocusable(true);
        // Uses a method reference so the keyboard's action key is handled by the inherited
        // onPasswordEditorAction.
        passwordInput.setOnEditorActionListener(QueriesTranPassActivity_.this::onPasswordEditorAction);
        // The fingerprint box is shown only when the fingerprint preference is both enabled and
        // true. In every other case it is hidden. The value is cast to Boolean, so the preference
        // must hold a Boolean.
        if (sessionChecker.fingerprintEnabled().exists() && (Boolean) sessionChecker.fingerprintEnabled().get() && database.getHelper().findMciById(AppHelper.sessionToken, "") != null) {
            // A stored record for the current session token is a third requirement on top of the
            // preference. The helper receives the preference value (FALSE if absent), a localized
            // title, the box to manage and a ChequeCallback bound to this activity, and
            // updateVisibility decides how the box is shown.
            new FingerprintAuthHelper(this, sessionChecker.fingerprintEnabled().getOr(Boolean.FALSE),
                    AppHelper.getLocalizedString(QueriesTranPassActivity_.this, "quavaria_dialog_login_title"),
                    container, new ChequeCallback(this)
            ).updateVisibility();
        } else {
            // GONE rather than INVISIBLE, so the hidden fingerprint box takes no space in the
            // layout.
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Both extras are optional and each keeps its prior value when missing, for example a
     * replacement Intent with only "dest" leaves accountNo unchanged.
     */
    public final void readTranPassExtras() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey("dest")) {
                transactionType = args.getString("dest");
            }
            if (args.containsKey("accountNo")) {
                accountNo = args.getString("accountNo");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so transactionType and accountNo are set before
        // the base class runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        sessionChecker  = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readTranPassExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored, yet binding still fires because the
        // setContentView override notifies viewNotifier directly and this activity was registered
        // on it earlier.
        setContentView(R.layout.activity_advocacy_account_cancel_tran_pass);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readTranPassExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    public static class QueriesTranPassIntentBuilder extends ActivityIntentBuilder<QueriesTranPassIntentBuilder> {
        public QueriesTranPassIntentBuilder(Context context) {
            super(context, QueriesTranPassActivity_.class);
        }

        /**
         * Sets the query kind that readTranPassExtras copies into transactionType.
         */
        public QueriesTranPassIntentBuilder withDest(String dest) {
            intent.putExtra("dest", dest);
            return this;
        }

        public QueriesTranPassIntentBuilder withAccountNo(String accountNo) {
            intent.putExtra("accountNo", accountNo);
            return this;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // requestCode is honoured only when launched from an Activity; from any other context
            // the screen starts without a result.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }
}
