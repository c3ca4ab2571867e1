/*
 * Registration request with account number, phone number, email address and postal code. Each is a
 * string stored unchecked by its setter, so format rules fall to the caller and an unset field
 * stays null.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpPolPayRegister extends InpBase {

    public String accountNo;
    public String phoneNumber;
    public String emailAddress;
    public String postalCode;

    public String getAccountNo() {
        return accountNo;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
