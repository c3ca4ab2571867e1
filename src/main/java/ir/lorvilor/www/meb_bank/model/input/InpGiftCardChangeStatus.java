/*
 * Holds newStatus, otp and referenceNo on top of InpBase, each behind a plain getter and setter.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpGiftCardChangeStatus extends InpBase{
    /**
     * newStatus is an int, so it reads 0 until set, and the setter accepts any int value without
     * checking it.
     */
    public int newStatus;
    public String otp;
    public String referenceNo;

    public int getNewStatus() {
        return newStatus;
    }

    public String getOtp() {
        return otp;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setNewStatus(int newStatus) {
        this.newStatus = newStatus;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }
}
