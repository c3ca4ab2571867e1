/*
 * Gathers one cheque's details: account and IBAN strings, bank and branch codes, an amount, int
 * codes for media, type and currency, a due date, identifiers such as sayadId, serialNo and
 * seriesNo, and arrays of owner, receiver and signer entities from the inner package. It extends
 * InpBase. Every field is public with a plain getter and setter, so nothing here validates values
 * or ties one field to another.
 */
package ir.lorvilor.www.meb_bank.model.input.inner;

import com.fasterxml.jackson.annotation.JsonInclude;

import ir.lorvilor.www.meb_bank.model.input.InpBase;

public class InpChequeSubmitInner extends InpBase {

    public String accountNo;
    /**
     * The owner, receiver and signer arrays are stored and returned by reference, so a caller that
     * changes an array after setting it also changes this object's contents.
     */
    public ChqAccountOwnersEntity[] accountOwners;
    /**
     * amount is a double, so fractions are allowed, and whole amounts above 2^53 can't all be held
     * exactly; an unset amount reads 0.0.
     */
    public double amount;
    public String bankCode;
    public String branchCode;
    /**
     * chequeMedia, chequeType and currency are bare int codes with no named constants here; an
     * unset code reads 0, which can't be told apart from an explicit 0.
     */
    public int chequeMedia;
    public int chequeType;
    public int currency;
    public String description;
    /**
     * dueDate is a boxed Long, so unlike the int codes it can be null; unboxing an unset dueDate
     * to long throws NullPointerException.
     */
    public Long dueDate;
    public String fromIban;
    public String pass;
    /**
     * Jackson leaves paymentId out of the serialized output when it is null, instead of writing a
     * null value.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public String paymentId;
    public String reason;
    public ChqReceiversEntity[] receivers;
    public String sayadId;
    public String serialNo;
    public String seriesNo;
    public ChqSignersEntity[] signers;
    public String toIban;

    public InpChequeSubmitInner() { }

    public String getAccountNo() {
        return accountNo;
    }

    public ChqAccountOwnersEntity[] getAccountOwners() {
        return accountOwners;
    }

    public double getAmount() {
        return amount;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public int getChequeMedia() {
        return chequeMedia;
    }

    public int getChequeType() {
        return chequeType;
    }

    public int getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public Long getDueDate() {
        return dueDate;
    }

    public String getFromIban() {
        return fromIban;
    }

    public String getPass() {
        return pass;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getReason() {
        return reason;
    }

    public ChqReceiversEntity[] getReceivers() {
        return receivers;
    }

    public String getSayadId() {
        return sayadId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSeriesNo() {
        return seriesNo;
    }

    public ChqSignersEntity[] getSigners() {
        return signers;
    }

    public String getToIban() {
        return toIban;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAccountOwners(ChqAccountOwnersEntity[] accountOwners) {
        this.accountOwners = accountOwners;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setChequeMedia(int chequeMedia) {
        this.chequeMedia = chequeMedia;
    }

    public void setChequeType(int chequeType) {
        this.chequeType = chequeType;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDueDate(Long dueDate) {
        this.dueDate = dueDate;
    }

    public void setFromIban(String fromIban) {
        this.fromIban = fromIban;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReceivers(ChqReceiversEntity[] receivers) {
        this.receivers = receivers;
    }

    public void setSayadId(String sayadId) {
        this.sayadId = sayadId;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSeriesNo(String seriesNo) {
        this.seriesNo = seriesNo;
    }

    public void setSigners(ChqSignersEntity[] signers) {
        this.signers = signers;
    }

    public void setToIban(String toIban) {
        this.toIban = toIban;
    }
}
