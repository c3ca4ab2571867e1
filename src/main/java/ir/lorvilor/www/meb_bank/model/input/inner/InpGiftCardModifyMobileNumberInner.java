/*
 * Serializable holder pairing a referenceNo with a mobileNo. Each is a public String with a plain
 * getter and setter and no validation, so either may be null.
 */
package ir.lorvilor.www.meb_bank.model.input.inner;

import java.io.Serializable;

public class InpGiftCardModifyMobileNumberInner implements Serializable {

    public String referenceNo;
    public String mobileNo;

    public String getMobileNo() {
        return mobileNo;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

}
