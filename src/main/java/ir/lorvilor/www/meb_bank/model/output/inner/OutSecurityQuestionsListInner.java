/*
 * Holds one security question entry as three strings: id, question text and answer.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutSecurityQuestionsListInner extends OutInnerBase {

    public String id;
    public String question;
    /**
     * Held as a plain String, with nothing here masking or transforming it.
     */
    public String answer;

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
