/*
 * Holds a card string and a pass string on top of InpBase. Each has a getter and setter that store
 * the value as given.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpInactivePin2 extends InpBase {
    public String card;
    public String pass;

    public String getCard() {
        return card;
    }

    public String getPass() {
        return pass;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }
}
