/*
 * Request naming a card number and a password. Both are plain strings, stored as given with no
 * checks.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpBlockCard extends InpBase {
    public String card;
    public String pass;

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }
}
