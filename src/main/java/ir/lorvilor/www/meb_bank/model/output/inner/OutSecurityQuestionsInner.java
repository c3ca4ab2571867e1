/*
 * Holds a question count and an array of OutSecurityQuestionsListInner entries.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import java.io.Serializable;

public class OutSecurityQuestionsInner extends OutInnerBase implements Serializable {

    /**
     * The count is stored apart from the array and never checked against its length; as a
     * primitive int it is 0 when the key is missing.
     */
    public int questionsCount;

    public OutSecurityQuestionsListInner[] securityQuestions;

    public int getQuestionsCount() {
        return questionsCount;
    }
    public void setQuestionsCount(int questionsCount) {
        this.questionsCount = questionsCount;
    }
    public OutSecurityQuestionsListInner[] getSecurityQuestions() {
        return securityQuestions;
    }

    public void setSecurityQuestions(OutSecurityQuestionsListInner[] securityQuestions) {
        this.securityQuestions = securityQuestions;
    }

}
