/*
 * Holds one account as received: number, balance, currency, IBAN, cards kept both as plain number
 * strings and as OutCardObjsInner objects, type strings and several flags. The caller picks a card
 * by storing its number in selectedCardNo. getSelectedCardDetails then looks that number up in
 * cardObjs, and toString shows it. No other method depends on the selection, and the setters do no
 * checks.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import java.io.Serializable;

public class OutAccountInner extends OutInnerBase implements Serializable {

    public String accountno;
    /**
     * Balance is a double, so amounts go through binary floating point.
     */
    public double balance;
    public String ccy;
    public String iban;
    /**
     * Card numbers as strings. The method below searches cardObjs only, never this array.
     */
    public String[] cards;
    public OutCardObjsInner[] cardObjs;
    public String typeAccount;
    public String typedesc;
    public String type;
    public boolean repayable;
    public boolean fav;
    public boolean hidden;
    public boolean supplyChain;
    public boolean transactionable;


    /**
     * The card number chosen for this account. Only toString and getSelectedCardDetails read it.
     */
    public String selectedCardNo;
    public String loanType;
    public double creditCardDebt;


    public String getSelectedCardNo() {
        return selectedCardNo;
    }

    public void setSelectedCardNo(String selectedCardNo) {
        this.selectedCardNo = selectedCardNo;
    }

    /**
     * Never returns null: with no card selected the result is the empty string, otherwise the
     * selected card number itself.
     */
    @Override
    public String toString() {
        if (getSelectedCardNo() == null)
            return "";

        return getSelectedCardNo();

    }

    public String getLoanType() {
        return loanType;
    }

    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    public double getCreditCardDebt() {
        return creditCardDebt;
    }

    public void setCreditCardDebt(double creditCardDebt) {
        this.creditCardDebt = creditCardDebt;
    }

    public String getAccountno() {
        return accountno;
    }

    public void setAccountno(String accountno) {
        this.accountno = accountno;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getCcy() {
        return ccy;
    }

    public void setCcy(String ccy) {
        this.ccy = ccy;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String[] getCards() {
        return cards;
    }

    public void setCards(String[] cards) {
        this.cards = cards;
    }

    public OutCardObjsInner[] getCardObjs() {
        return cardObjs;
    }

    public void setCardObjs(OutCardObjsInner[] cardObjs) {
        this.cardObjs = cardObjs;
    }

    public String getTypeAccount() {
        return typeAccount;
    }

    public void setTypeAccount(String typeAccount) {
        this.typeAccount = typeAccount;
    }

    public String getTypedesc() {
        return typedesc;
    }

    public void setTypedesc(String typedesc) {
        this.typedesc = typedesc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isRepayable() {
        return repayable;
    }

    public void setRepayable(boolean repayable) {
        this.repayable = repayable;
    }

    public boolean isFav() {
        return fav;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isSupplyChain() {
        return supplyChain;
    }

    public void setSupplyChain(boolean supplyChain) {
        this.supplyChain = supplyChain;
    }

    /**
     * Walks cardObjs in order and returns the first card whose cardNo equals selectedCardNo
     * exactly. It returns null when the selection is null or empty, or when no card matches. When
     * a card is selected, cardObjs and each card's cardNo must be non-null, because the loop
     * dereferences both. For example, selection "123" with cards "111" and "123" returns the
     * second card.
     */
    public OutCardObjsInner getSelectedCardDetails() {
        if (this.getSelectedCardNo() == null || this.getSelectedCardNo().equals("")) {
            return null;
        } else {
            for (OutCardObjsInner cardObjsInner : this.getCardObjs()) {
                if (cardObjsInner.getCardNo().equals(this.getSelectedCardNo())) {
                    return cardObjsInner;
                }
            }
        }
        return null;
    }

    public boolean isTransactionable() {
        return transactionable;
    }

    public void setTransactionable(boolean transactionable) {
        this.transactionable = transactionable;
    }
}
