/*
 * One account's entry in an advocacy-accounts inquiry response. It holds the account number, type
 * and active plans as Strings, plus the licenses array of OutAdvocacyAccountsInquiryInner records
 * for that account.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutInnerBase;

public class OutAdvocacyAccountsInquiryResult extends OutInnerBase {

    public String accountNo;
    public String accountType;
    public String activePlans;
    /**
     * Defaults to null until it is set, so callers must check it before looping over it.
     */
    public OutAdvocacyAccountsInquiryInner[] licenses;

    public String getAccountNo() {
        return accountNo;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getActivePlans() {
        return activePlans;
    }

    public OutAdvocacyAccountsInquiryInner[] getLicenses() {
        return licenses;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setActivePlans(String activePlans) {
        this.activePlans = activePlans;
    }

    public void setLicenses(OutAdvocacyAccountsInquiryInner[] licenses) {
        this.licenses = licenses;
    }

}
