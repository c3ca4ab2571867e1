/*
 * A flat OutBase reply that carries 21 public fields directly rather than in a nested result
 * object. It implements Serializable, and every field here is a String, a boxed Long or a
 * primitive, all of which Java serialization can write. Each getter and setter reads or writes its
 * field with no checks or conversion.
 */
package ir.lorvilor.www.meb_bank.model.output;

import java.io.Serializable;

@SuppressWarnings("deprecation")
public class OutChqStatus extends OutBase implements Serializable {
	/**
	 * A primitive long reads 0 when never set, so a real 0 can't be told apart from an absent
	 * value.
	 */
	public long	accountIsn;
	public String	accountNo;
	public String	bank;
	public String	branchName;
	public String	branchNameEn;
	public String	customerId;
	public String	depositedBranch;
	/**
	 * Kept as a String, like scheduleDate, so no date parsing or format check happens in this
	 * class.
	 */
	public String	depositedDate;
	public String	drawerName;
	public String	fromBankName;
	public String	fromBankNameEn;
	public String	fromBranch;
	/**
	 * Boxed Long, unlike the other numbers here, so it can be null, and unboxing a null into a
	 * long throws NullPointerException.
	 */
	public Long	instrumentAmount;
	/**
	 * This int and rn below both default to 0 when unset.
	 */
	public int		instrumentNo;
	public String	module;
	public String	remoteBranch;
	public int		rn;
	public String	scheduleDate;
	public String	scheme;
	public String	series;
	/**
	 * Starts as the empty string, so getOwclngStatus returns "" rather than null unless
	 * setOwclngStatus is given null.
	 */
	public String	owclngStatus	= "";

	public long getAccountIsn() {
		return accountIsn;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public String getBank() {
		return bank;
	}

	public String getBranchName() {
		return branchName;
	}

	public String getBranchNameEn() {
		return branchNameEn;
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getDepositedBranch() {
		return depositedBranch;
	}

	public String getDepositedDate() {
		return depositedDate;
	}

	public String getDrawerName() {
		return drawerName;
	}

	public String getFromBankName() {
		return fromBankName;
	}

	public String getFromBankNameEn() {
		return fromBankNameEn;
	}

	public String getFromBranch() {
		return fromBranch;
	}

	/**
	 * Returns the boxed value as is, so callers must handle null before doing arithmetic with it.
	 */
	public Long getInstrumentAmount() {
		return instrumentAmount;
	}

	public int getInstrumentNo() {
		return instrumentNo;
	}

	public String getModule() {
		return module;
	}

	public String getOwclngStatus() {
		return owclngStatus;
	}

	public String getRemoteBranch() {
		return remoteBranch;
	}

	public int getRn() {
		return rn;
	}

	public String getScheduleDate() {
		return scheduleDate;
	}

	public String getScheme() {
		return scheme;
	}

	public String getSeries() {
		return series;
	}

	public void setAccountIsn(long accountIsn) {
		this.accountIsn = accountIsn;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public void setBranchNameEn(String branchNameEn) {
		this.branchNameEn = branchNameEn;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public void setDepositedBranch(String depositedBranch) {
		this.depositedBranch = depositedBranch;
	}

	public void setDepositedDate(String depositedDate) {
		this.depositedDate = depositedDate;
	}

	public void setDrawerName(String drawerName) {
		this.drawerName = drawerName;
	}

	public void setFromBankName(String fromBankName) {
		this.fromBankName = fromBankName;
	}

	public void setFromBankNameEn(String fromBankNameEn) {
		this.fromBankNameEn = fromBankNameEn;
	}

	public void setFromBranch(String fromBranch) {
		this.fromBranch = fromBranch;
	}

	public void setInstrumentAmount(Long instrumentAmount) {
		this.instrumentAmount = instrumentAmount;
	}

	public void setInstrumentNo(int instrumentNo) {
		this.instrumentNo = instrumentNo;
	}

	public void setModule(String module) {
		this.module = module;
	}

	/**
	 * Accepts null and overwrites the "" default without a check.
	 */
	public void setOwclngStatus(String owclngStatus) {
		this.owclngStatus = owclngStatus;
	}

	public void setRemoteBranch(String remoteBranch) {
		this.remoteBranch = remoteBranch;
	}

	public void setRn(int rn) {
		this.rn = rn;
	}

	public void setScheduleDate(String scheduleDate) {
		this.scheduleDate = scheduleDate;
	}

	public void setScheme(String scheme) {
		this.scheme = scheme;
	}

	public void setSeries(String series) {
		this.series = series;
	}

}
