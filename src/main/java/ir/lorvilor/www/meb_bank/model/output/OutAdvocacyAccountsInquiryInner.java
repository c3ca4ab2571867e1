/*
 * Serializable record that is the element type of OutAdvocacyAccountsInquiryResult.licenses. It
 * holds acceptance and cancellation flags, dates kept as Strings, a block amount, and license and
 * organisation identifiers. It extends OutInnerBase and adds only plain fields with getters and
 * setters, so nothing here checks, for example, that canceled and canceDate agree.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutInnerBase;

import java.io.Serializable;

public class OutAdvocacyAccountsInquiryInner extends OutInnerBase implements Serializable {

    public boolean accepted;
    /**
     * Dates in this class are plain Strings, and no format is parsed or checked.
     */
    public String acceptDate;
    /**
     * Held as a primitive long, so an absent value reads as 0 rather than null; licenseNo and
     * orgId behave the same way.
     */
    public long blockAmount;
    public String canceDate;
    public boolean canceled;
    public String id;
    /**
     * The field is named isCancelable, so its getter is getIsCancelable and its setter is
     * setCancelable; both read and write this one field.
     */
    public boolean isCancelable;
    public String joinedDate;
    public long licenseNo;
    public String licenseTitle;
    public long orgId;
    public String orgName;

    public String getAcceptDate() {
        return acceptDate;
    }

    public long getBlockAmount() {
        return blockAmount;
    }

    public String getCanceDate() {
        return canceDate;
    }

    public String getId() {
        return id;
    }

    public boolean getIsCancelable() {
        return isCancelable;
    }

    public String getJoinedDate() {
        return joinedDate;
    }

    public long getLicenseNo() {
        return licenseNo;
    }

    public String getLicenseTitle() {
        return licenseTitle;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setAcceptDate(String acceptDate) {
        this.acceptDate = acceptDate;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public void setBlockAmount(long blockAmount) {
        this.blockAmount = blockAmount;
    }

    public void setCanceDate(String canceDate) {
        this.canceDate = canceDate;
    }

    public void setCancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJoinedDate(String joinedDate) {
        this.joinedDate = joinedDate;
    }

    public void setLicenseNo(long licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setLicenseTitle(String licenseTitle) {
        this.licenseTitle = licenseTitle;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

}
