/*
 * Holds one card as received: card number, secret strings, account number, balance, currency,
 * credit, type, IBAN, an array of sub-balances, a last-transaction value and several flags. It
 * also holds a link back to its OutAccountInner, which is never read from or written to JSON.
 * OutAccountInner.getSelectedCardDetails finds a card by comparing its cardNo. The accessors only
 * copy fields.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

public class OutCardObjsInner extends OutInnerBase implements Serializable {

    /** The account that holds this card; set by the card screen, not sent by the server. */
    @JsonIgnore
    public OutAccountInner outAccountInner;

    public OutAccountInner getOutAccountInner() {
        return outAccountInner;
    }

    public void setOutAccountInner(OutAccountInner outAccountInner) {
        this.outAccountInner = outAccountInner;
    }

    public String displayName ;
    public String cardNo;
    /**
     * Both secrets are kept as strings, so any leading zeros survive.
     */
    public String cvv2;
    public String pin2;
    public String accountNo;
    /**
     * A double, while credit below is a String, so the two values cannot be combined without
     * converting one of them.
     */
    public double balance;
    public String currencyCode;
    public String credit;
    public String typeTitle;
    public String typeCode;
    public String iban;
    /**
     * Per-card balances as OutSubCardBalances entries, separate from the single balance field
     * above.
     */
    public OutSubCardBalances[] balances;
    /**
     * Boxed, so it is null when no value is present.
     */
    public Long lastTran;
    public boolean has2ndSecret;
    /**
     * The explicit false matches the Java default. The accessors are named isSubCard and
     * setSubCard, not after the field.
     */
    public boolean isSubCard=false;
    public boolean transactionable;
    /**
     * Three separate flags that no method combines; a caller must read each one it needs.
     */
    public boolean otpEnable;
    public boolean appOtpEnable;
    public boolean smsOtpEnable;

    public boolean isOtpEnable() {
        return otpEnable;
    }

    public void setOtpEnable(boolean otpEnable) {
        this.otpEnable = otpEnable;
    }

    public boolean isAppOtpEnable() {
        return appOtpEnable;
    }

    public void setAppOtpEnable(boolean appOtpEnable) {
        this.appOtpEnable = appOtpEnable;
    }

    public boolean isSmsOtpEnable() {
        return smsOtpEnable;
    }

    public void setSmsOtpEnable(boolean smsOtpEnable) {
        this.smsOtpEnable = smsOtpEnable;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isSubCard() {
        return isSubCard;
    }

    public void setSubCard(boolean subCard) {
        isSubCard = subCard;
    }

    public Long getLastTran() {
        return lastTran;
    }

    public void setLastTran(Long lastTran) {
        this.lastTran = lastTran;
    }

    /**
     * Returns the flag as stored.
     */
    public boolean isHas2ndSecret() {        return has2ndSecret;    }

    public void setHas2ndSecret(boolean has2ndSecret) {
        this.has2ndSecret = has2ndSecret;
    }

    /**
     * OutAccountInner.getSelectedCardDetails compares this value with equals, so it must be
     * non-null for each card in an account's list.
     */
    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public String getPin2() {
        return pin2;
    }

    public void setPin2(String pin2) {
        this.pin2 = pin2;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public double getBalance() {
        return balance;
    }

    public boolean isTransactionable() {
        return transactionable;
    }

    public void setTransactionable(boolean transactionable) {
        this.transactionable = transactionable;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    public String getTypeCode() {
        return typeCode;
    }


    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public OutSubCardBalances[] getBalances() {
        return balances;
    }

    public void setBalances(OutSubCardBalances[] balances) {
        this.balances = balances;
    }
}
