/*
 * Holds the result of a cheque issuer inquiry: bank, branch, series and serial numbers, amount,
 * due date, type, media, status, lock, block and guarantee codes, and a list of receivers. It
 * carries nearly the same cheque fields as OutChqConfirmInquiryInner. In place of customer, signer
 * and holder records it has receivers typed by ChqReceiversEntity from the input model package, so
 * that input type's shape is also part of this output. The accessors only read and write the
 * public fields.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import ir.lorvilor.www.meb_bank.model.input.inner.ChqReceiversEntity;

import java.util.List;

public class OutChqIssuerInquiryInner extends OutInnerBase {
    public String bankCode;
    public String bankName;
    public String branchCode;
    public String seriesNo;
    public String serialNo;
    public String currency;
    /**
     * This is a boxed Long, so the amount stays null when never set, while every int code here
     * defaults to 0. Unboxing the result of getAmount into a long throws NullPointerException when
     * it is null.
     */
    public Long amount;
    /**
     * The due date is kept as a String, and no date parsing happens here.
     */
    public String dueDate;
    public int chequeType;
    public String sayadId;
    public int chequeMedia;
    public String fromIban;
    public int chequeStatus;
    /**
     * chequeStatusString and reasonString are separate from chequeStatus and reason, and nothing
     * here keeps a code and its text in step.
     */
    public String chequeStatusString;
    public String description;
    public String reason;
    public String reasonString;
    /**
     * setReceivers stores the caller's list reference, not a copy, so later edits to that list
     * appear here. The list is null until set.
     */
    public List<ChqReceiversEntity> receivers;
    /**
     * locked, blockStatus and guaranteeStatus are plain int codes with no range check here, so any
     * int value is accepted.
     */
    public int locked;
    public int blockStatus;
    public int guaranteeStatus;

    public Long getAmount() {
        return amount;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public int getBlockStatus() {
        return blockStatus;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public int getChequeMedia() {
        return chequeMedia;
    }

    public int getChequeStatus() {
        return chequeStatus;
    }

    public String getChequeStatusString() {
        return chequeStatusString;
    }

    public int getChequeType() {
        return chequeType;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getFromIban() {
        return fromIban;
    }

    public int getGuaranteeStatus() {
        return guaranteeStatus;
    }

    public int getLocked() {
        return locked;
    }

    public String getReason() {
        return reason;
    }

    public String getReasonString() {
        return reasonString;
    }

    public List<ChqReceiversEntity> getReceivers() {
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

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBlockStatus(int blockStatus) {
        this.blockStatus = blockStatus;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setChequeMedia(int chequeMedia) {
        this.chequeMedia = chequeMedia;
    }

    public void setChequeStatus(int chequeStatus) {
        this.chequeStatus = chequeStatus;
    }

    public void setChequeStatusString(String chequeStatusString) {
        this.chequeStatusString = chequeStatusString;
    }

    public void setChequeType(int chequeType) {
        this.chequeType = chequeType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setFromIban(String fromIban) {
        this.fromIban = fromIban;
    }

    public void setGuaranteeStatus(int guaranteeStatus) {
        this.guaranteeStatus = guaranteeStatus;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReasonString(String reasonString) {
        this.reasonString = reasonString;
    }

    public void setReceivers(List<ChqReceiversEntity> receivers) {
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
}
