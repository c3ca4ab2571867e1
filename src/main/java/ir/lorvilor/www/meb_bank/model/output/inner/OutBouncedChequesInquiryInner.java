/*
 * Holds one item from an inquiry result: amounts, bank and branch codes and names, dates, currency
 * data, customer type, IBAN, an id, a serial and an array of reasons. The reasons are
 * OutBouncedChequesInquiryBouncedReason entries, so one item can carry several code and message
 * pairs. Every accessor only copies its field; nothing is computed or checked.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import java.io.Serializable;

public class OutBouncedChequesInquiryInner extends OutInnerBase implements Serializable {
    /**
     * Boxed Long, so an absent amount stays null rather than 0; callers must check for null before
     * unboxing.
     */
    public Long amount;
    /**
     * The int fields default to 0 when never set, so an unset value cannot be told apart from a
     * real 0.
     */
    public int channelKind;
    public Long bankCode;
    /**
     * Branches appear twice, as a code string and a separate name string, and nothing here keeps
     * the two in step.
     */
    public String branchOrigin;
    public String originBranchName;
    public String branchBounced;
    public String bouncedBranchName;
    public Long bouncedAmount;
    /**
     * Dates stay as strings; no parsing or ordering happens here.
     */
    public String bouncedDate;
    public String currencyCode;
    /**
     * Rate held as an int, so it has no fractional part.
     */
    public int currencyRate;
    public int customerType;
    public String deadlineDate;
    public String iban;
    /**
     * Boxed like the amounts, so it can be null.
     */
    public Long idCheque;
    public String serial;
    /**
     * May be null or empty; code that reads it must handle both cases.
     */
    public OutBouncedChequesInquiryBouncedReason[] bouncedReason;

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public int getChannelKind() {
        return channelKind;
    }

    public void setChannelKind(int channelKind) {
        this.channelKind = channelKind;
    }

    public Long getBankCode() {
        return bankCode;
    }

    public void setBankCode(Long bankCode) {
        this.bankCode = bankCode;
    }

    public String getBranchOrigin() {
        return branchOrigin;
    }

    public void setBranchOrigin(String branchOrigin) {
        this.branchOrigin = branchOrigin;
    }

    public String getOriginBranchName() {
        return originBranchName;
    }

    public void setOriginBranchName(String originBranchName) {
        this.originBranchName = originBranchName;
    }

    public String getBranchBounced() {
        return branchBounced;
    }

    public void setBranchBounced(String branchBounced) {
        this.branchBounced = branchBounced;
    }

    public String getBouncedBranchName() {
        return bouncedBranchName;
    }

    public void setBouncedBranchName(String bouncedBranchName) {
        this.bouncedBranchName = bouncedBranchName;
    }

    public Long getBouncedAmount() {
        return bouncedAmount;
    }

    public void setBouncedAmount(Long bouncedAmount) {
        this.bouncedAmount = bouncedAmount;
    }

    public String getBouncedDate() {
        return bouncedDate;
    }

    public void setBouncedDate(String bouncedDate) {
        this.bouncedDate = bouncedDate;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public int getCurrencyRate() {
        return currencyRate;
    }

    public void setCurrencyRate(int currencyRate) {
        this.currencyRate = currencyRate;
    }

    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public String getDeadlineDate() {
        return deadlineDate;
    }

    public void setDeadlineDate(String deadlineDate) {
        this.deadlineDate = deadlineDate;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public Long getIdCheque() {
        return idCheque;
    }

    public void setIdCheque(Long idCheque) {
        this.idCheque = idCheque;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public OutBouncedChequesInquiryBouncedReason[] getBouncedReason() {
        return bouncedReason;
    }

    public void setBouncedReason(OutBouncedChequesInquiryBouncedReason[] bouncedReason) {
        this.bouncedReason = bouncedReason;
    }
}
