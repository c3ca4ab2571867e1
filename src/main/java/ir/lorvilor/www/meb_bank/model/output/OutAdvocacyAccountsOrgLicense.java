/*
 * One license under an organisation, holding its actions array, blocking settings, minimum
 * balance, issue and expiry dates as Strings, and a mapedAccounts list. actions is an array, while
 * mapedAccounts is an ArrayList of OutAdvocacyAccounts. Its getter returns the stored list itself,
 * so any change a caller makes to that list shows up in this object.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutInnerBase;

import java.util.ArrayList;

public class OutAdvocacyAccountsOrgLicense extends OutInnerBase {

    public OutAdvocacyAccountsOrgAction[] actions;
    /**
     * A primitive boolean, false unless it is set.
     */
    public boolean blockAccount;
    /**
     * blockAmount and minAccountBalance are primitive longs, so absent values read as 0 rather
     * than null.
     */
    public long blockAmount;
    public String expireDate;
    /**
     * The field is named isCancelable, so the getter is getIsCancelable while the setter is
     * setCancelable; both touch this one field.
     */
    public boolean isCancelable;
    public String issueDate;
    public long licenseNo;
    public long minAccountBalance;
    public String title;
    /**
     * Null until setMapedAccounts is called.
     */
    public ArrayList<OutAdvocacyAccounts> mapedAccounts;

    public OutAdvocacyAccountsOrgAction[] getActions() {
        return actions;
    }

    public long getBlockAmount() {
        return blockAmount;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public boolean getIsCancelable() {
        return isCancelable;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public long getLicenseNo() {
        return licenseNo;
    }

    public ArrayList<OutAdvocacyAccounts> getMapedAccounts() {
        return mapedAccounts;
    }

    public long getMinAccountBalance() {
        return minAccountBalance;
    }

    public String getTitle() {
        return title;
    }

    public boolean isBlockAccount() {
        return blockAccount;
    }

    public void setActions(OutAdvocacyAccountsOrgAction[] actions) {
        this.actions = actions;
    }

    public void setBlockAccount(boolean blockAccount) {
        this.blockAccount = blockAccount;
    }

    public void setBlockAmount(long blockAmount) {
        this.blockAmount = blockAmount;
    }

    public void setCancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setLicenseNo(long licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setMapedAccounts(ArrayList<OutAdvocacyAccounts> mapedAccounts) {
        this.mapedAccounts = mapedAccounts;
    }

    public void setMinAccountBalance(long minAccountBalance) {
        this.minAccountBalance = minAccountBalance;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
