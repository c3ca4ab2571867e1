/*
 * Carries an array of OutChqConfirmInquiryInner, a noPayCert flag, a pass and an accountNo on top
 * of InpBase. This input type therefore embeds objects from the output model.
 */
package ir.lorvilor.www.meb_bank.model.input;

import ir.lorvilor.www.meb_bank.model.output.inner.OutChqConfirmInquiryInner;

public class InpChqAcceptOtherBanks extends InpBase {

    /**
     * getInquiryInner hands back the stored array itself, not a copy.
     */
    public OutChqConfirmInquiryInner[] inquiryInner;

    /**
     * noPayCert is a boxed Boolean, so it has three states: true, false, or null when never set.
     */
    public Boolean noPayCert;

    public String pass;

    public String accountNo;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public OutChqConfirmInquiryInner[] getInquiryInner() {
        return inquiryInner;
    }

    public void setInquiryInner(OutChqConfirmInquiryInner[] inquiryInner) {
        this.inquiryInner = inquiryInner;
    }

    public Boolean getNoPayCert() {
        return noPayCert;
    }

    public void setNoPayCert(Boolean noPayCert) {
        this.noPayCert = noPayCert;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }
}
