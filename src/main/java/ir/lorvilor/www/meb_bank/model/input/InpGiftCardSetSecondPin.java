/*
 * Holds five strings on top of InpBase: pan, expDate, cvv2, newPin2 and otp. Every value, expDate
 * included, is kept as text, so no format, length or date check happens here. The setters store
 * whatever they receive, and the public fields can also be written directly.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpGiftCardSetSecondPin extends InpBase {
    public String pan;
    public String expDate;
    public String cvv2;
    public String newPin2;
    public String otp;

    public String getCvv2() {
        return cvv2;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getNewPin2() {
        return newPin2;
    }

    public String getOtp() {
        return otp;
    }

    public String getPan() {
        return pan;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public void setNewPin2(String newPin2) {
        this.newPin2 = newPin2;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }
}
