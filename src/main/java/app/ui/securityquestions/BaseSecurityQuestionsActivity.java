/*
 * Abstract screen that shows the current security questions and reports the outcome of saving
 * answers. securityQuestionsResult, hintText and questionsContainer must already be set when
 * onCreate's body runs. It fills the hint with the question count and adds one card per question,
 * each holding the stored answer. onQuestionsSubmitted handles the save response.
 */
package app.ui.securityquestions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutSubmitSecurityQuestions;
import ir.lorvilor.www.meb_bank.model.output.inner.OutSecurityQuestionsInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutSecurityQuestionsListInner;

import java.util.regex.Pattern;

/**
 * Base class for displaying current security questions.
 */
public abstract class BaseSecurityQuestionsActivity extends BaseActivity {
    /** Question hint TextView. */
    public SpTextView hintText;
    /** Container for dynamically added question cards. */
    public LinearLayout questionsContainer;

    /** Result data from server. */
    public OutSecurityQuestionsInner securityQuestionsResult;

    /** Allowed answer characters: Latin and Arabic-script letters, digits, whitespace and hyphen. */
    public static final Pattern ALLOWED_NAME_PATTERN = Pattern.compile(
            "^[a-zA-Z0-9\u06f0-\u06f9\u0660-\u0669\u0621-\u063a\u0641-\u0652\u0670-\u06b2\u06ba-\u06be\u06c0-\u06ce\u06d0-\u06d3\u06d5\u06dc\u06df-\u06e8\u06ea-\u06ed\u06fa-\u06ff\u0750-\u077f\u08a0-\u08b4\u08d4-\u08e2\u08e3-\u08ff\ufb50-\ufbb1\ufbd3-\ufd3d\ufd50-\ufd8f\ufd92-\ufdc7\ufdf0-\ufdfb\ufe70-\ufe74\ufe76-\ufefc\\s-]+$"
    );

    /**
     * Handles the result of submitting the security question answers.
     *
     * @param output Result data from server.
     * @param error  Possible error.
     */
    public void onQuestionsSubmitted(OutSubmitSecurityQuestions output, ErrorInfo error) {
        ProgressHelper.hide();
        if (error.hasException()) {
            AlertTemplate.handleException(this, error.exception);
        } else {
            ProgressHelper.showMessage(
                    AppHelper.getLocalizedString(this, "security_questions_saved_successfully")
            );
            // finish runs only after a successful save, so a failed save leaves the answers on
            // screen for another attempt.
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_security_questions);

        // getQuestionsCount fills the placeholder in the localized hint, so that string must
        // contain a matching format specifier.
        hintText.setText(String.format(
                AppHelper.getLocalizedString(this, "hint_security_questions"),
                securityQuestionsResult.getQuestionsCount()));

        final LayoutInflater inflater = LayoutInflater.from(this);

        Pattern.compile("[\u0600-\u06ffa-zA-Z0-9\u06f0-\u06f9-]");

        for (OutSecurityQuestionsListInner question : securityQuestionsResult.getSecurityQuestions()) {
            // With attachToRoot false, the card gets the container's layout params without being
            // added; addView below attaches it.
            View cardView = inflater.inflate(
                    R.layout.item_question,
                    questionsContainer,
                    false
            );

            SpTextView questionText = cardView.findViewById(R.id.questionText);
            SpEditText answerInput = cardView.findViewById(R.id.answerInput);

            questionText.setText(question.getQuestion());
            answerInput.setText(question.getAnswer());
            // The question id is stored as the answer field's tag, so each field can be matched
            // back to its question.
            answerInput.setTag(question.getId());

            questionsContainer.addView(cardView);
        }
    }
}
