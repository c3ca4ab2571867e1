/*
 * Carries from, card, exp, cvv2 and pin2 as strings on top of InpBase. The accessors read and
 * write them with no checks.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpCardValidate extends InpBase {
    public String from;

    public String card;

    /**
     * exp is kept as text, so its format is whatever the caller supplies, leading zeros included.
     */
    public String exp;

    public String cvv2;

    public String pin2;

    public String getFrom() {
        return from;
    }

    public String getCard() {
        return card;
    }

    public String getExp() {
        return exp;
    }

    public String getCvv2() {
        return cvv2;
    }

    public String getPin2() {
        return pin2;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setPin2(String pin2) {
        this.pin2 = pin2;
    }
}
