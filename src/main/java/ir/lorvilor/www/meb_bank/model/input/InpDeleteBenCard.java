/*
 * Request holding only the card string of the entry to delete.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpDeleteBenCard extends InpBase {

    public String card;

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }
}
