/*
 * Holds loan, debit, type, pass and tranid strings plus the doubles value, balance and
 * installmentShowAmount on top of InpBase. clone rebuilds an independent instance through the
 * setters, so changing the copy leaves the original untouched.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpLoanRepay extends InpBase {

    public String loan;
    public String debit;
    /**
     * The three double fields default to 0.0 when never set, so an unset amount cannot be told
     * apart from an explicit zero.
     */
    public double value;
    public String type;
    public double balance;
    public double installmentShowAmount;
    public String pass;
    public String tranid;

    public double getBalance() {
        return balance;
    }

    public String getDebit() {
        return debit;
    }

    public double getInstallmentShowAmount() {
        return installmentShowAmount;
    }

    public String getLoan() {
        return loan;
    }

    public String getPass() {
        return pass;
    }

    public String getTranid() {
        return tranid;
    }

    public String getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setDebit(String debit) {
        this.debit = debit;
    }

    public void setInstallmentShowAmount(double installmentShowAmount) {
        this.installmentShowAmount = installmentShowAmount;
    }

    public void setLoan(String loan) {
        this.loan = loan;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setTranid(String tranid) {
        this.tranid = tranid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(double value) {
        this.value = value;
    }

    /**
     * Creates a new instance through the constructor instead of super.clone(). It copies all eight
     * of the class's own fields plus clientId, devicetime, hash, lang and uuid from InpBase. The
     * String values are shared, which is harmless because String is immutable, and the doubles are
     * copied by value.
     */
    @Override
    public InpLoanRepay clone() {
        InpLoanRepay inp = new InpLoanRepay();
        inp.setValue(value);
        inp.setBalance(balance);
        inp.setInstallmentShowAmount(installmentShowAmount);
        inp.setType(type);
        inp.setDebit(debit);
        inp.setLoan(loan);
        inp.setPass(pass);
        inp.setTranid(tranid);
        inp.setClientId(getClientId());
        inp.setDevicetime(getDevicetime());
        inp.setHash(getHash());
        inp.setLang(getLang());
        inp.setUuid(getUuid());
        return inp;
    }
}
