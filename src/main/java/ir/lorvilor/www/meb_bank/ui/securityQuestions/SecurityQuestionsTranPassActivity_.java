/*
 * Screen that asks for the transaction password, with a fingerprint option. onCreate registers
 * this activity on its own notifier around base creation and then sets the layout. That triggers
 * onViewChanged, which binds the password field and fingerprint box. It also wires the next button
 * to the base submitPassword and the keyboard action to handleEditorAction. Finally it shows the
 * fingerprint box through FingerprintAuthHelper or hides it, depending on the stored setting and a
 * session lookup.
 */
package ir.lorvilor.www.meb_bank.ui.securityQuestions;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppHelper;

import app.common.FingerprintAuthHelper;
import app.prefs.Prefs;
import app.ui.securityquestions.SecurityQuestionsCallback;
import app.ui.securityquestions.SecurityQuestionsRequestActivity;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SecurityQuestionsTranPassActivity_
  extends SecurityQuestionsRequestActivity
  implements HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView overload. This activity is registered on it during onCreate, so
     * onViewChanged runs on every layout change.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public SecurityQuestionsTranPassActivity_() {
        new HashMap<>();
    }

    // Registers this activity for view binding while the base class is being created.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        // Assigned before super.onCreate; onViewChanged later reads its fingerprint setting.
        sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // The layout is set after the old notifier is restored. Binding still runs because the
        // setContentView overloads notify injector directly, and this activity stays registered on
        // it.
        setContentView(R.layout.activity_security_questions_tran_pass);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        passwordInput = ((MAppCompatEditText) finder.internalFindViewById(R.id.second_code));
        fingerprintBox = ((LinearLayout) finder.internalFindViewById(R.id.fingerprint_box));
        {
            View view = finder.internalFindViewById(R.id.next);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Calls the base class's submitPassword directly,
                                                // bypassing any override in this class.
                                                SecurityQuestionsTranPassActivity_.super.submitPassword();
                                            }
                                        });
            }
            {
                // Used with no null check, so the layout must contain R.id.second_code.
                passwordInput.setFocusable(true);
                passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                                              @Override
                                                              public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                                                  // Returns handleEditorAction's result, which decides
                                                                  // whether the keyboard action counts as handled.
                                                                  return SecurityQuestionsTranPassActivity_.this.handleEditorAction(v, actionId, event);
                                                              }
                                                          });
                // The fingerprint box stays visible only when both fingerprint setting checks pass
                // and a session token is read. In every other case it is hidden.
                if (((sessionChecker.fingerprintEnabled().exists())&&((Boolean) sessionChecker.fingerprintEnabled().get())&&(database.getHelper().findMciById(AppHelper.sessionToken, ""))!= null)) {
                    // The helper gets the stored flag, read with false as the default, a localized
                    // dialog title, the box and this callback; updateVisibility then decides how
                    // the box is shown.
                    SecurityQuestionsCallback callback = new SecurityQuestionsCallback(this);
                    FingerprintAuthHelper fingerprintAuthHelper = new FingerprintAuthHelper(this, sessionChecker.fingerprintEnabled().getOr(false), AppHelper.getLocalizedString(this, "quavaria_dialog_login_title"), fingerprintBox, callback);
                    fingerprintAuthHelper.updateVisibility();
                } else {
                    // GONE also removes the box's space from the layout.
                    fingerprintBox.setVisibility(LinearLayout.GONE);
                }
            }
        }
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

}
