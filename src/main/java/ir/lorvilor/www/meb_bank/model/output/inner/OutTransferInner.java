/*
 * Holds the result message of a transfer as one string.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutTransferInner extends OutInnerBase {

    public String resultMessage;

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
