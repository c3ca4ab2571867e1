/*
 * Holds one distributor entry for output: an id, an account number, a balance and a logo image.
 * Each field is public and also has a plain getter and setter.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutDistributorInner extends OutInnerBase {

    /**
     * A boxed Long, so it is null until set, while balance starts at 0.0.
     */
    public Long distributorId;
    public String accountno;
    public double balance;
    /**
     * The getter returns this same array and the setter keeps the caller's array, so an edit on
     * either side shows through the other.
     */
    public byte[] logo;

    public Long getDistributorId() {
        return distributorId;
    }

    public String getAccountno() {
        return accountno;
    }

    public double getBalance() {
        return balance;
    }

    public byte[] getLogo() {
        return logo;
    }

    public void setDistributorId(Long distributorId) {
        this.distributorId = distributorId;
    }

    public void setAccountno(String accountno) {
        this.accountno = accountno;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setLogo(byte[] logo) {
        this.logo = logo;
    }
}
