/*
 * One organisation in an org inquiry result, holding a customer id, a name, a numeric orgId and an
 * array of OutAdvocacyAccountsOrgLicense records. It forms the middle level of the result tree,
 * which runs from organisation to license to action.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutInnerBase;

public class OutAdvocacyAccountsOrgInquiryInner extends OutInnerBase {

    public String customerId;
    public OutAdvocacyAccountsOrgLicense[] license;
    public String name;
    /**
     * A primitive long, so an unset orgId reads as 0, which cannot be told apart from a real zero
     * id.
     */
    public long orgId;

    public String getCustomerId() {
        return customerId;
    }

    public OutAdvocacyAccountsOrgLicense[] getLicense() {
        return license;
    }

    public String getName() {
        return name;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setLicense(OutAdvocacyAccountsOrgLicense[] license) {
        this.license = license;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

}
