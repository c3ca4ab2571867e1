/*
 * Request holding a card number with the new and old PIN2 values. The setters do no checking, so
 * length and digit rules belong to the caller.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpChangePin extends InpBase {
    public String cardNo;
    public String newPin2;
    public String oldPin2;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getNewPin2() {
        return newPin2;
    }

    public void setNewPin2(String newPin2) {
        this.newPin2 = newPin2;
    }

    public String getOldPin2() {
        return oldPin2;
    }

    public void setOldPin2(String oldPin2) {
        this.oldPin2 = oldPin2;
    }
}
