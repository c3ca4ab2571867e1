/*
 * Holds the result of a cheque confirmation inquiry: the cheque's identifying numbers, bank and
 * branch, amount and due date, status and type codes with their text forms, and nested customer,
 * signer and holder records. Every value is a public field with a matching accessor. Nothing
 * validates a field or derives one field from another, so a status code and its string form can
 * disagree unless whoever fills the object sets both.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import java.util.List;

public class OutChqConfirmInquiryInner extends OutInnerBase {
    public String currency;
    public String branchCode;
    public String seriesNo;
    public String serialNo;
    public String bankCode;
    public String bankName;
    /**
     * This is a boxed Long, unlike the int codes, so an amount that was never set stays null
     * instead of 0. Unboxing the result of getAmount into a long throws NullPointerException in
     * that case.
     */
    public Long amount;
    /**
     * The due date is kept as a String, and no parsing or format check happens here.
     */
    public String dueDate;
    public int chequeMedia;
    /**
     * acceptable, reason and reasonString are independent fields, so setting one does not change
     * the others.
     */
    public boolean acceptable;
    public String reason;
    /**
     * The setter for this field is named setForceInquiry21 and the getter is named
     * getIsForceInquiry21. Bean-style tools therefore derive a different property name from each,
     * and renaming either one changes which name they match.
     */
    public boolean isForceInquiry21;
    public OutChqConfirmInquiryCustInfo custInfo;
    /**
     * locked, chequeStatus, chequeType, guaranteeStatus and blockStatus are primitive ints. They
     * read 0 when never set, which looks the same as an explicit 0, and no range check is made on
     * them.
     */
    public int locked;
    public String fromIban;
    public String sayadId;
    public int chequeStatus;
    public String chequeStatusString;
    public int chequeType;
    public String description;
    /**
     * setSigners and setHolders store the given list reference itself, so later changes the caller
     * makes to the list show up here. Both lists are null until set.
     */
    public List<OutChqSignerInquiryInner> signers;
    public List<OutChqHolderConfirmInner> holders;
    public String reasonString;
    public int guaranteeStatus;
    public int blockStatus;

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

    public OutChqConfirmInquiryCustInfo getCustInfo() {
        return custInfo;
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

    public List<OutChqHolderConfirmInner> getHolders() {
        return holders;
    }

    public boolean getIsForceInquiry21() {
        return isForceInquiry21;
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

    public String getSayadId() {
        return sayadId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSeriesNo() {
        return seriesNo;
    }

    public List<OutChqSignerInquiryInner> getSigners() {
        return signers;
    }

    /**
     * This boolean getter uses the "is" prefix, which bean-style tools read as the property
     * acceptable, matching setAcceptable.
     */
    public boolean isAcceptable() {
        return acceptable;
    }

    public void setAcceptable(boolean acceptable) {
        this.acceptable = acceptable;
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

    public void setCustInfo(OutChqConfirmInquiryCustInfo custInfo) {
        this.custInfo = custInfo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setForceInquiry21(boolean forceInquiry21) {
        isForceInquiry21 = forceInquiry21;
    }

    public void setFromIban(String fromIban) {
        this.fromIban = fromIban;
    }

    public void setGuaranteeStatus(int guaranteeStatus) {
        this.guaranteeStatus = guaranteeStatus;
    }

    public void setHolders(List<OutChqHolderConfirmInner> holders) {
        this.holders = holders;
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

    public void setSayadId(String sayadId) {
        this.sayadId = sayadId;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSeriesNo(String seriesNo) {
        this.seriesNo = seriesNo;
    }

    public void setSigners(List<OutChqSignerInquiryInner> signers) {
        this.signers = signers;
    }
}
