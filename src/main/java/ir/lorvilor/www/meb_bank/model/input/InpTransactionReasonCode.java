/*
 * Request data carrying one type string on top of InpBase, for a transaction reason code.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpTransactionReasonCode extends InpBase {

    public String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
