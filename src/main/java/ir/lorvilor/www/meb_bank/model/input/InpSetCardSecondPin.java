/*
 * Adds five card-related strings (pan, cvv2, expireDate, pass and newPin2) to the InpBase fields.
 * Every field is public and also has a plain getter and setter, so callers can fill it either way.
 * Nothing checks format or presence, and unset fields stay null.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpSetCardSecondPin extends InpBase {
    public String cvv2;
    public String expireDate;
    public String newPin2;
    public String pan;
    public String pass;

    public InpSetCardSecondPin() { }

    public String getCvv2() {
        return cvv2;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getNewPin2() {
        return newPin2;
    }

    public String getPan() {
        return pan;
    }

    public String getPass() {
        return pass;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setNewPin2(String newPin2) {
        this.newPin2 = newPin2;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }


}
