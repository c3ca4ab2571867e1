/*
 * Describes one cheque book issue request: account and branch data, customer id, entry date,
 * leaves per book, reference id, rejection reason, scheme title and status. Every value is kept as
 * a string. The class extends OutInnerBase and implements Serializable.
 */
package ir.lorvilor.www.meb_bank.model.output;

import com.fasterxml.jackson.annotation.JsonProperty;

import ir.lorvilor.www.meb_bank.model.output.inner.OutInnerBase;

import java.io.Serializable;

public class OutResultMidevexChequeBookIssueRequests extends OutInnerBase implements Serializable {


    public String accountName;
    public String accountNo;
    public String branchCode;
    public String branchName;
    public String customerId;
    /**
     * entryDate is raw text that is not parsed here, so ordering requests by date needs a parse
     * first.
     */
    public String entryDate;
    /**
     * leavesPerBook is text here, while OutResultMidevexLeavesPerBook lists leaf counts as int, so
     * convert before comparing them.
     */
    public String leavesPerBook;
    public String referenceId;

    /**
     * Jackson reads the JSON key RejectReasonDesc, with a capital R, into this field; the other
     * fields carry no annotation, so they use their default names.
     */
    @JsonProperty(value = "RejectReasonDesc")
    public String rejectReasonDesc;

    public String schemeTitle;
    /**
     * status is free text and this class sets no allowed values, so comparisons must match the
     * exact strings received.
     */
    public String status;

    /**
     * The no-argument constructor leaves every field null until setters or direct assignment fill
     * it.
     */
    public OutResultMidevexChequeBookIssueRequests() {
    }

    public String getAccountName() {
        return this.accountName;
    }

    public String getAccountNo() {
        return this.accountNo;
    }

    public String getBranchCode() {
        return this.branchCode;
    }

    public String getBranchName() {
        return this.branchName;
    }

    public String getCustomerId() {
        return this.customerId;
    }

    public String getEntryDate() {
        return this.entryDate;
    }

    public String getLeavesPerBook() {
        return this.leavesPerBook;
    }

    public String getReferenceId() {
        return this.referenceId;
    }

    public String getRejectReasonDesc() {
        return this.rejectReasonDesc;
    }

    public String getSchemeTitle() {
        return this.schemeTitle;
    }

    public String getStatus() {
        return this.status;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    /**
     * setLeavesPerBook stores the text unchanged, and nothing checks that it parses as a number.
     */
    public void setLeavesPerBook(String leavesPerBook) {
        this.leavesPerBook = leavesPerBook;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setRejectReasonDesc(String rejectReasonDesc) {
        this.rejectReasonDesc = rejectReasonDesc;
    }

    public void setSchemeTitle(String schemeTitle) {
        this.schemeTitle = schemeTitle;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
