/*
 * Holds one action String and an array of account numbers; instances fill the actions array of
 * OutAdvocacyAccountsOrgLicense. Unlike the response classes, it extends OutInnerBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutInnerBase;

public class OutAdvocacyAccountsOrgAction extends OutInnerBase {

    public String[] accountNumbers;
    public String action;

    public String[] getAccountNumbers() {
        return accountNumbers;
    }

    public String getAction() {
        return action;
    }

    public void setAccountNumbers(String[] accountNumbers) {
        this.accountNumbers = accountNumbers;
    }

    public void setAction(String action) {
        this.action = action;
    }

}
