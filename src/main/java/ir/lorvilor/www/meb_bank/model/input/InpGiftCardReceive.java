/*
 * Holds referenceNo and otp strings on top of InpBase. Both start as null and are stored unchanged
 * by their setters.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpGiftCardReceive extends InpBase{
    public String referenceNo;

    public String otp;

    public String getOtp() {
        return otp;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }
}
