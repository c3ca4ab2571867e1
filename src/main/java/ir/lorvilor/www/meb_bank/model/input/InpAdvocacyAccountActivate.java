/*
 * Bundles two long identifiers, orgId and licenseNo, and three strings, pass, accountNo and
 * actionType, on top of InpBase. Each field is public, and its getter and setter read or write it
 * directly, with no checks.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpAdvocacyAccountActivate extends InpBase {

    /**
     * orgId is a primitive long, as is licenseNo, so an unset value reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    public long orgId;

    public long licenseNo;

    public String pass;

    public String accountNo;

    public String actionType;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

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
