/*
 * Holds fromCard and toCard strings and a double amount on top of InpBase.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpHarim extends InpBase {

    public String fromCard;
    public String toCard;
    /**
     * amount is a primitive double, so it is 0.0 when unset. As binary floating point, it may not
     * hold decimal amounts exactly.
     */
    public double amount;

    public double getAmount() {
        return amount;
    }

    public String getFromCard() {
        return fromCard;
    }

    public String getToCard() {
        return toCard;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setFromCard(String fromCard) {
        this.fromCard = fromCard;
    }

    public void setToCard(String toCard) {
        this.toCard = toCard;
    }
}
