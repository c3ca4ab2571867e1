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

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Asks for the second code, with fingerprint as an option, as part of the security-questions flow.
 */
public final class SecurityQuestionsTranPassActivity_
  extends SecurityQuestionsRequestActivity
  implements a, b
{

    private final c_2 injector = new c_2();

    public SecurityQuestionsTranPassActivity_() {
        new HashMap<>();
    }

    // Registers this activity for view binding while the base class is being created.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same swap and restore of c_2.b as in onCreate of the other activities.
        c_2 previous = c_2.b;
        c_2.b = injector;
        sessionChecker = new Prefs(this);
        c_2.b(this);
        super.onCreate(savedInstanceState);
        c_2.b = previous;
        // The layout is set only after super.onCreate has finished and c_2.b has been restored.
        setContentView(R.layout.activity_security_questions_tran_pass);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        return findViewById(id);
    }

    @Override
    public void I(a finder) {
        secondCodeInput = ((MAppCompatEditText) finder.z(R.id.second_code));
        fingerprintBox = ((LinearLayout) finder.z(R.id.fingerprint_box));
        {
            View view = finder.z(R.id.next);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Goes through super, so the base class's
                                                // submitPassword runs.
                                                SecurityQuestionsTranPassActivity_.super.submitPassword();
                                            }
                                        });
            }
            {
                secondCodeInput.setFocusable(true);
                // The return value of handleEditorAction decides whether the keyboard action is
                // consumed.
                secondCodeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                                              @Override
                                                              public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                                                  return SecurityQuestionsTranPassActivity_.this.handleEditorAction(v, actionId, event);
                                                              }
                                                          });
                // The fingerprint box stays visible only when this activity has a parent, both
                // fingerprint setting checks pass and a session token is read. In every other case
                // it is hidden.
                if ((getParent()!= null)&&((sessionChecker.useFingerprint().b())&&((Boolean) sessionChecker.useFingerprint().c())&&(secureStorage.get().getString(AppHelper.sessionToken, ""))!= null)) {
                    SecurityQuestionsCallback callback = new SecurityQuestionsCallback(this);
                    FingerprintAuthHelper fingerprintAuthHelper = new FingerprintAuthHelper(this, sessionChecker.useFingerprint().d(false), AppHelper.getLocalizedString(this, "quavaria_dialog_login_title"), fingerprintBox, callback);
                    fingerprintAuthHelper.updateVisibility();
                } else {
                    fingerprintBox.setVisibility(LinearLayout.GONE);
                }
            }
        }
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

}
