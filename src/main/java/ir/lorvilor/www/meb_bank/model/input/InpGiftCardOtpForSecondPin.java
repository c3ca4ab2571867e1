/*
 * Holds referenceNo and secondPin as plain strings on top of InpBase. Each has a getter and setter
 * that store and return the value unchanged.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpGiftCardOtpForSecondPin extends InpBase{
    public String referenceNo;
    public String secondPin;

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getSecondPin() {
        return secondPin;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public void setSecondPin(String secondPin) {
        this.secondPin = secondPin;
    }
}
