/*
 * Holds pan, the current pin1, newPin1, cvv2 and expireDate as strings on top of InpBase, each
 * with a plain getter and setter.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpChangeCardFirstPin extends InpBase {


    public String pan;

    public String pin1;

    /**
     * Nothing here compares pin1 with newPin1 or enforces a length or format on either.
     */
    public String newPin1;

    public String cvv2;

    public String expireDate;


    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getPin1() {
        return pin1;
    }

    public void setPin1(String pin1) {
        this.pin1 = pin1;
    }

    public String getNewPin1() {
        return newPin1;
    }

    public void setNewPin1(String newPin1) {
        this.newPin1 = newPin1;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }
}
