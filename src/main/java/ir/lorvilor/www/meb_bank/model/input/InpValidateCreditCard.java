/*
 * Adds a single crdCard string to the InpBase fields, read and written directly or through its
 * accessors.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpValidateCreditCard extends InpBase {
    public String crdCard;

    public InpValidateCreditCard() { }

    public String getCrdCard() {
        return crdCard;
    }

    public void setCrdCard(String crdCard) {
        this.crdCard = crdCard;
    }
}
