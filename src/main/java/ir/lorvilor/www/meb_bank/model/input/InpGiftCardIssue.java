/*
 * Holds an account, a pass and an array of InpGiftCardsInner entries on top of InpBase.
 */
package ir.lorvilor.www.meb_bank.model.input;

import ir.lorvilor.www.meb_bank.model.input.inner.InpGiftCardsInner;

public class InpGiftCardIssue extends InpBase {
    public String pass;
    public String account;
    /**
     * The setter keeps the array reference it is given rather than a copy, so later writes to that
     * array's elements show through getGiftCards. The field is null until set.
     */
    public InpGiftCardsInner[] giftCards;

    public String getAccount() {
        return account;
    }

    public InpGiftCardsInner[] getGiftCards() {
        return giftCards;
    }

    public String getPass() {
        return pass;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setGiftCards(InpGiftCardsInner[] giftCards) {
        this.giftCards = giftCards;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }
}
