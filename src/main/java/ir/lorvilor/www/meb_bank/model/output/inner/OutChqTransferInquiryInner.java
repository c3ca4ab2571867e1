/*
 * A nested result of a cheque transfer inquiry, extending OutInnerBase. It holds the cheque's
 * identifiers and issuing bank, its amount and due date, status and reason texts, customer info,
 * the list of holders, and details of the current transfer. Every value is assigned and returned
 * as is, and no getter copies or derives anything.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import ir.lorvilor.www.meb_bank.model.input.inner.ChqReceiversEntity;

import java.util.List;

public class OutChqTransferInquiryInner extends OutInnerBase {

    /**
     * The cheque is identified both by sayadId and by the seriesNo and serialNo pair, all kept as
     * text. Nothing here keeps them consistent.
     */
    public String sayadId;
    public String seriesNo;
    public String serialNo;
    public String bankName;
    public String branchCode;
    /**
     * A boxed Long, so a missing amount stays null, and unboxing it into a long throws
     * NullPointerException.
     */
    public Long amount;
    /**
     * The due date is kept as text; no format is parsed or checked.
     */
    public String dueDate;
    public String description;
    /**
     * A primitive boolean, so it reads false when never set.
     */
    public boolean acceptable;
    /**
     * Status and reason arrive here only as strings; this type holds no matching codes for them.
     */
    public String chequeStatusString;
    public String reasonString;
    /**
     * Reuses the input-side ChqReceiversEntity type to hold customer data inside this response.
     */
    public ChqReceiversEntity custInfo;
    /**
     * getHolders returns this same list, so changing the list through the getter changes this
     * object. The list is null until set.
     */
    public List<OutChqHolderTransferInner> holders;
    public String curTransferDescription;
    /**
     * curTransferReason and curTransferReasonString are separate fields. The reason and its text
     * can be set independently, and nothing keeps them in step.
     */
    public String curTransferReason;
    public String curTransferReasonString;

    public String getSayadId() {
        return sayadId;
    }

    public String getSeriesNo() {
        return seriesNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public Long getAmount() {
        return amount;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getDescription() {
        return description;
    }

    public boolean isAcceptable() {
        return acceptable;
    }

    public String getChequeStatusString() {
        return chequeStatusString;
    }

    public String getReasonString() {
        return reasonString;
    }

    public ChqReceiversEntity getCustInfo() {
        return custInfo;
    }

    public List<OutChqHolderTransferInner> getHolders() {
        return holders;
    }

    public String getCurTransferDescription() {
        return curTransferDescription;
    }

    public String getCurTransferReason() {
        return curTransferReason;
    }

    public String getCurTransferReasonString() {
        return curTransferReasonString;
    }

    public void setSayadId(String sayadId) {
        this.sayadId = sayadId;
    }

    public void setSeriesNo(String seriesNo) {
        this.seriesNo = seriesNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAcceptable(boolean acceptable) {
        this.acceptable = acceptable;
    }

    public void setChequeStatusString(String chequeStatusString) {
        this.chequeStatusString = chequeStatusString;
    }

    public void setReasonString(String reasonString) {
        this.reasonString = reasonString;
    }

    public void setCustInfo(ChqReceiversEntity custInfo) {
        this.custInfo = custInfo;
    }

    public void setHolders(List<OutChqHolderTransferInner> holders) {
        this.holders = holders;
    }

    public void setCurTransferDescription(String curTransferDescription) {
        this.curTransferDescription = curTransferDescription;
    }

    public void setCurTransferReason(String curTransferReason) {
        this.curTransferReason = curTransferReason;
    }

    public void setCurTransferReasonString(String curTransferReasonString) {
        this.curTransferReasonString = curTransferReasonString;
    }
}
