/*
 * Collects and submits the user's answers to security questions. onCreate makes this activity's
 * notifier the current one and registers the activity as its listener. It then loads the question
 * data from the "result" extra before the base class is created. Every setContentView overload
 * notifies that listener, which binds the hint text, the question container and the save button. A
 * save click checks each answer row. When enough rows are valid it sends their ids and answers to
 * the server on a background executor, and the reply goes to onQuestionsSubmitted. Otherwise it
 * marks the bad fields and shows an error dialog.
 */
package ir.lorvilor.www.meb_bank.ui.securityQuestions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import util.view.input.compat.ViewUtils;

import app.util.AppHelper;

import app.bank.mobile.core.common.DialogHelper;
import app.common.net.ServerCallTask;
import app.prefs.Prefs;
import app.ui.securityquestions.BaseSecurityQuestionsActivity;

import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpSecurityQuestions;
import ir.lorvilor.www.meb_bank.model.output.OutSubmitSecurityQuestions;
import ir.lorvilor.www.meb_bank.model.output.inner.OutSecurityQuestionsInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutSecurityQuestionsListInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SecurityQuestionsActivity_
  extends BaseSecurityQuestionsActivity
  implements HasViews, OnViewChangedListener
{

    /**
     * Each setContentView overload fires this notifier. The activity is registered on it in
     * onCreate, so it always triggers this activity's own onViewChanged.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public SecurityQuestionsActivity_() {
        new HashMap<>();
    }

    /**
     * Returns a builder aimed at this activity, so callers can add extras such as "result" before
     * starting it.
     */
    public static IntentBuilder createBuilder(Context context) {
        return new IntentBuilder(context);
    }

    // Registers this activity for view binding while the base class is being created.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes injector the current static notifier and returns the old one. The
        // registration two lines below therefore lands on injector, and the old notifier can be
        // restored afterwards.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        // Assigned before super.onCreate, so it is already set while the base class is created and
        // when onViewChanged runs.
        sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The extra is read before super.onCreate, so securityQuestionsResult is filled before any
        // layout set during base creation triggers binding.
        readResultExtra();
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so this activity's registration does not remain the
        // global current one.
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    /**
     * Notifies only after super has installed the layout, so onViewChanged can find the new views.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent replaces securityQuestionsResult only if it carries "result"; otherwise the
        // earlier value stays.
        super.setIntent(newIntent);
        readResultExtra();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        hintText = ((SpTextView) finder.internalFindViewById(R.id.hint_text));
        questionsContainer = ((LinearLayout) finder.internalFindViewById(R.id.container));
        View view = finder.internalFindViewById(R.id.save);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            SecurityQuestionsActivity_ activity = SecurityQuestionsActivity_.this;
                                            // answers gathers the valid rows. errors pairs each
                                            // invalid field with its message, and these are
                                            // applied only if the submission does not go ahead.
                                            ArrayList<OutSecurityQuestionsListInner> answers = new ArrayList<>();
                                            ArrayList<Pair<SpEditText, CharSequence>> errors = new ArrayList<>();
                                            // Each child of the container must hold an answerInput
                                            // whose String tag is the question id sent with the
                                            // answer.
                                            for (int i = 0; i < activity.questionsContainer.getChildCount(); i++) {
                                                SpEditText answerInput = (SpEditText) activity.questionsContainer.getChildAt(i)
                                                        .findViewById(R.id.answerInput);
                                                String answer = ViewUtils.getText(answerInput);
                                                String tag = (String) answerInput.getTag();
                                                // Clears the last error first, so a corrected field
                                                // loses its old message even if nothing else is
                                                // shown.
                                                answerInput.setError(null);
                                                // Length is checked before the pattern. For example,
                                                // "a" gets only the length error, while "ab" moves
                                                // on to the letters check.
                                                if (answer.length() < 2) {
                                                    errors.add(new Pair<>(answerInput, AppHelper.getLocalizedString(activity, "error_characters_length")));
                                                } else if (!BaseSecurityQuestionsActivity.ALLOWED_NAME_PATTERN.matcher(answer).matches()) {
                                                    errors.add(new Pair<>(answerInput, AppHelper.getLocalizedString(activity, "error_validation_letters")));
                                                } else {
                                                    OutSecurityQuestionsListInner inner = new OutSecurityQuestionsListInner();
                                                    inner.setId(tag);
                                                    inner.setAnswer(answer);
                                                    answers.add(inner);
                                                }
                                            }
                                            // Rows are compared by count, and invalid rows do not
                                            // block the send. With 4 rows, a question count of 3,
                                            // and 3 valid rows, 3 >= 3 holds: the three valid
                                            // answers are sent and the invalid row's error is
                                            // never shown.
                                            if (answers.size() >= activity.securityQuestionsResult.getQuestionsCount()) {
                                                OutSecurityQuestionsListInner[] answerArray = answers.toArray(new OutSecurityQuestionsListInner[0]);
                                                // Passes the server response and extra straight to
                                                // onQuestionsSubmitted.
                                                ICallBack<OutSubmitSecurityQuestions> callBack = (response, extra) -> activity.onQuestionsSubmitted(response, extra);
                                                InpSecurityQuestions questions = new InpSecurityQuestions();
                                                questions.setAnswers(answerArray);
                                                // Set up with the response and request classes and
                                                // the "securityQuestionsSubmitOrUpdate" operation
                                                // name; the request object is passed when the task
                                                // runs.
                                                AsyncTask task = new ServerCallTask<>(activity, OutSubmitSecurityQuestions.class, InpSecurityQuestions.class,
                                                        "securityQuestionsSubmitOrUpdate", callBack, true);
                                                InpSecurityQuestions[] params = {questions};
                                                // THREAD_POOL_EXECUTOR lets this call run in
                                                // parallel instead of waiting on AsyncTask's serial
                                                // executor.
                                                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
                                            } else {
                                                // Errors appear only on the failed path, and then
                                                // together with a dialog built from the localized
                                                // title, message and button strings.
                                                for (Pair<SpEditText, CharSequence> error : errors) {
                                                    error.first.setError(error.second);
                                                }
                                                DialogHelper.showMessage(activity, AppHelper.getLocalizedString(activity, "title_error_data_entering"),
                                                        AppHelper.getLocalizedString(activity, "content_error_data_entering"),
                                                        AppHelper.getLocalizedString(activity, "understand"));
                                            }
                                        }
                                    });
        }
    }

    /**
     * Overwrites securityQuestionsResult only when extras exist and contain "result"; otherwise
     * the field is left as it was.
     */
    public final void readResultExtra() {
        Bundle bundle_ = getIntent().getExtras();
        if (bundle_!= null) {
            if (bundle_.containsKey("result")) {
                this.securityQuestionsResult = ((OutSecurityQuestionsInner) bundle_.getSerializable("result"));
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

    /**
     * Builds the intent for this activity. Starting it for a result works only from an Activity
     * context.
     */
    public static class IntentBuilder
      extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder>
    {

        public IntentBuilder(Context context) {
            super(context, SecurityQuestionsActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            Context context = this.context;
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

    }

}
