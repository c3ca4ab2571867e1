package app.ui.securityquestions;

import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import app.ui.BaseActivity;
import app.util.AppHelper;
import app.view.ViewUtils;

import org.androidannotations.api.builder.ActivityIntentBuilder;

import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.model.input.InpGetSecurityQuestions;
import ir.lorvilor.www.meb_bank.model.output.OutSecurityQuestions;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.securityQuestions.SecurityQuestionsActivity_;

/**
 * Base class containing an UI to input account password in order to retrieve current security questions.
 */
public abstract class SecurityQuestionsRequestActivity extends BaseActivity {
    /** Password input. */
    public MAppCompatEditText passwordInput;
    public LinearLayout fingerprintBox;


    /**
     * Handles the security questions response and opens the questions screen.
     *
     * @param output Result data from server.
     * @param error  Possible error.
     */
    public void onQuestionsReceived(OutSecurityQuestions output, ErrorInfo error) {
        // Progress is hidden first so the spinner goes away on both outcomes.
        ProgressHelper.hide();
        if (error.hasException()) {
            AlertTemplate.handleException(this, error.exception);
        }
        // Both checks read the same error, so exactly one branch runs.
        if (!error.hasException()) {
            // The server result goes into the "result" extra of the questions screen. This screen
            // then finishes, so it is not left on the back stack.
            final ActivityIntentBuilder<?> intent = SecurityQuestionsActivity_.createBuilder(this);
            intent.get().putExtra("result", output.getResult());
            intent.start();
            finish();
        }
    }

    //region Validation
    /**
     * Submits the password when the IME "done" action is triggered.
     */
    public boolean handleEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        // Returning true consumes the done action. Any other action returns false, so default
        // handling still applies.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitPassword();
            return true;
        }

        return false;
    }

    /**
     * Sends the input password to server and requests the security questions.
     */
    public void submitPassword() {
        boolean cancel = false;

        // With an empty password, the prompt is shown and no request is sent.
        if (ViewUtils.isEmpty(passwordInput)) {
            cancel = true;
            AlertTemplate.showConnectionError(
                    this,
                    null,
                    AppHelper.getLocalizedString(this, "enter_transaction_pass")
            );
        }

        if (!cancel) {
            // Convert digits
            final String password = AppHelper.toEnglishDigits(
                    this,
                    passwordInput.getText().toString()
            );

            // Progress is shown before the task starts, and onQuestionsReceived hides it.
            ProgressHelper.showProgress(this);

            final ICallBack<OutSecurityQuestions> callback = this::onQuestionsReceived;

            final InpGetSecurityQuestions request = new InpGetSecurityQuestions();
            request.setPass(password);

            // The thread pool executor lets this run alongside other AsyncTasks instead of
            // queueing on the serial default.
            new ServerCallTask<>(this, OutSecurityQuestions.class, InpGetSecurityQuestions.class,
                    "securityQuestions", callback, true
            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
        }
    }
    //endregion
}
