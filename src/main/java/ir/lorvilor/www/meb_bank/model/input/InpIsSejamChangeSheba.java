/*
 * Holds accountNo, crgAccountNo and otp strings on top of InpBase. Each is a public field with a
 * getter and setter over the same value, and none is checked here.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpIsSejamChangeSheba extends InpBase {


    public String accountNo;
    public String crgAccountNo;

    public String otp;

    public String getAccountNo() {
        return accountNo;
    }

    public String getCrgAccountNo() {
        return crgAccountNo;
    }

    public String getOtp() {
        return otp;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setCrgAccountNo(String crgAccountNo) {
        this.crgAccountNo = crgAccountNo;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
