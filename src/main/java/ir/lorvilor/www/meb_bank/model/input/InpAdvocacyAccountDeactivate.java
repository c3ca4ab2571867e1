/*
 * Holds orgId, licenseNo, pass and accountNo on top of InpBase. These are the same fields as
 * InpAdvocacyAccountActivate, without actionType.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpAdvocacyAccountDeactivate extends InpBase {

    /**
     * Both ids are primitive longs that default to 0, while the two strings default to null.
     */
    public long orgId;

    public long licenseNo;

    public String pass;

    public String accountNo;


    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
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
