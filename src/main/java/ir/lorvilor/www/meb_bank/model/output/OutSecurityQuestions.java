/*
 * A response extending OutBase with one OutSecurityQuestionsInner under result. The field is
 * public, so the getter and setter are only one way to reach it.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutSecurityQuestionsInner;

public class OutSecurityQuestions extends OutBase {

    public OutSecurityQuestionsInner result;

    public OutSecurityQuestionsInner getResult() {
        return result;
    }

    public void setResult(OutSecurityQuestionsInner result) {
        this.result = result;
    }
}
