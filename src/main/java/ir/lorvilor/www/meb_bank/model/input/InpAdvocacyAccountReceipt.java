/*
 * Holds an accountNo with the orgId and licenseNo pair on top of InpBase. Unlike the activate and
 * deactivate inputs, it has no pass field.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpAdvocacyAccountReceipt extends InpBase {

    public String accountNo;

    /**
     * orgId defaults to 0 when never set, and so does licenseNo.
     */
    public long orgId;

    public long licenseNo;


    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public long getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(long licenseNo) {
        this.licenseNo = licenseNo;
    }
}
