/*
 * Request with an account string and an int value. As an int, value cannot exceed 2147483647, and
 * it is 0 unless set.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpLoanCalc extends InpBase {

    public String account;
    public int value;

    public String getAccount() {
        return account;
    }

    public int getValue() {
        return value;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
