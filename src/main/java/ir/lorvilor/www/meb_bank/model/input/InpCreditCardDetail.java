/*
 * Holds a card number and a statement flag as plain strings on top of InpBase. No format or
 * allowed values are enforced here, and the setters store whatever they are given.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpCreditCardDetail extends InpBase {
    public String cardNumber;
    public String statementFlag;

    public String getCardNumber() {
        return cardNumber;
    }

    public String getStatementFlag() {
        return statementFlag;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setStatementFlag(String statementFlag) {
        this.statementFlag = statementFlag;
    }
}
