/*
 * Carries an answers array whose element type, OutSecurityQuestionsListInner, comes from the
 * output package. The setter keeps the caller's array reference rather than copying it.
 */
package ir.lorvilor.www.meb_bank.model.input;

import ir.lorvilor.www.meb_bank.model.output.inner.OutSecurityQuestionsListInner;

public class InpSecurityQuestions extends InpBase {
    public OutSecurityQuestionsListInner[] answers;

    public OutSecurityQuestionsListInner[] getAnswers() {
        return answers;
    }

    public void setAnswers(OutSecurityQuestionsListInner[] answers) {
        this.answers = answers;
    }
}
