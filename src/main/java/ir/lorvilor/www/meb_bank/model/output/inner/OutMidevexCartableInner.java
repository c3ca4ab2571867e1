/*
 * Holds one record of flat values: bank, branch and series codes, serial number, due date,
 * description, amount, identifier, IBAN, several int status and type codes, and two booleans. The
 * accessors only copy fields; none of them validates or derives a value.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import java.io.Serializable;

public class OutMidevexCartableInner extends OutInnerBase implements Serializable {

    public String bankCode;
    public String branchCode;
    public String seriesNo;
    /**
     * A double, while seriesNo is a String, so the two are compared in different ways.
     */
    public double serialNo;
    /**
     * Kept as a string; nothing here parses it.
     */
    public String dueDate;
    public String description;
	public int blockStatus;
    /**
     * Boxed, so a missing amount is null rather than 0.
     */
    public Long amount;
    public String sayadId;
    /**
     * The int codes here are 0 when never set.
     */
    public int currency;
    public int chequeType;
    public int chequeMedia;
    /**
     * An int, not a boolean, so it can hold values beyond 0 and 1.
     */
    public int locked;
    public String bankName;
    public int chequeStatus;
    public int guaranteeStatus;
    public String reason;
    public boolean shared;
    public String fromIban;
    /**
     * Read through getIsForceInquiry21 and written through setForceInquiry21. Bean naming gives
     * the getter the property isForceInquiry21 and the setter the property forceInquiry21, so
     * renaming either accessor changes what property tools see.
     */
    public boolean isForceInquiry21;


    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public boolean getIsForceInquiry21() { return isForceInquiry21; }

    public void setForceInquiry21(boolean isForceInquiry21){
        this.isForceInquiry21 = isForceInquiry21;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getSeriesNo() {
        return seriesNo;
    }

    public void setSeriesNo(String seriesNo) {
        this.seriesNo = seriesNo;
    }

    public double getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(double serialNo) {
        this.serialNo = serialNo;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getBlockStatus() {
        return blockStatus;
    }

    public void setBlockStatus(int blockStatus) {
        this.blockStatus = blockStatus;
    }

    public String getSayadId() {
        return sayadId;
    }

    public void setSayadId(String sayadId) {
        this.sayadId = sayadId;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public int getChequeType() {
        return chequeType;
    }

    public void setChequeType(int chequeType) {
        this.chequeType = chequeType;
    }

    public int getChequeMedia() {
        return chequeMedia;
    }

    public void setChequeMedia(int chequeMedia) {
        this.chequeMedia = chequeMedia;
    }

    public int getLocked() {
        return locked;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getChequeStatus() {
        return chequeStatus;
    }

    public void setChequeStatus(int chequeStatus) {
        this.chequeStatus = chequeStatus;
    }

    public int getGuaranteeStatus() {
        return guaranteeStatus;
    }

    public void setGuaranteeStatus(int guaranteeStatus) {
        this.guaranteeStatus = guaranteeStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Standard boolean accessor pair, so tools see the property shared.
     */
    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public String getFromIban() {
        return fromIban;
    }

    public void setFromIban(String fromIban) {
        this.fromIban = fromIban;
    }
}
