/*
 * Holds one record as plain values: two numeric ids, an organisation name, an account number, a
 * blocked amount, a licence number and title, and two date strings. Every field is public and also
 * has a getter and setter that copy the value with no checks or conversion. The class extends
 * OutInnerBase and is Serializable, so the fields can be written out and read back through Java
 * serialization.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import java.io.Serializable;

public class InpAdvocacyAccountReceiptInner extends OutInnerBase implements Serializable {
    public long orgId;
    public long respId;

    public String orgName;
    public String accountNo;
    /**
     * Whole-number amount in a long, so it carries no fractional part.
     */
    public long blockAmount;
    public long licenseNo;
    public String licenseTitle;
    /**
     * Both dates stay as strings exactly as set; nothing here parses or compares them, so any
     * format check belongs to the caller.
     */
    public String createDate;
    public String curDate;


    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public long getRespId() {
        return respId;
    }

    public void setRespId(long respId) {
        this.respId = respId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public long getBlockAmount() {
        return blockAmount;
    }

    public void setBlockAmount(long blockAmount) {
        this.blockAmount = blockAmount;
    }

    public long getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(long licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getLicenseTitle() {
        return licenseTitle;
    }

    public void setLicenseTitle(String licenseTitle) {
        this.licenseTitle = licenseTitle;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCurDate() {
        return curDate;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }
}
