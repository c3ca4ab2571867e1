/*
 * Holds the source account, the target card account and card, an amount, two particulars texts, a
 * transaction id, a repayment type and a pass on top of InpBase. clone rebuilds an independent
 * object field by field, including five InpBase values.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpCreditCardRepay extends InpBase {

    /**
     * The string fields start as empty strings, so an untouched instance returns "" from its
     * getters rather than null. A getter returns null only after a setter has stored null.
     */
    public String fromAccount = "";
    public String toCrdAccount = "";
    public String toCrdCard = "";
    /**
     * This is a primitive double, so it defaults to 0.0, cannot be null and is copied by value in
     * clone.
     */
    public double outStandingAmt;
    public String fromParticulars = "";
    public String toParticulars = "";
    public String tranId = "";
    public String rePaymentType = "";
    public String pass = "";

    public String getFromAccount() {
        return fromAccount;
    }

    public String getFromParticulars() {
        return fromParticulars;
    }

    public double getOutStandingAmt() {
        return outStandingAmt;
    }

    public String getPass() {
        return pass;
    }

    public String getRePaymentType() {
        return rePaymentType;
    }

    public String getToCrdAccount() {
        return toCrdAccount;
    }

    public String getToCrdCard() {
        return toCrdCard;
    }

    public String getToParticulars() {
        return toParticulars;
    }

    public String getTranId() {
        return tranId;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setFromParticulars(String fromParticulars) {
        this.fromParticulars = fromParticulars;
    }

    public void setOutStandingAmt(double outStandingAmt) {
        this.outStandingAmt = outStandingAmt;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setRePaymentType(String rePaymentType) {
        this.rePaymentType = rePaymentType;
    }

    public void setToCrdAccount(String toCrdAccount) {
        this.toCrdAccount = toCrdAccount;
    }

    public void setToCrdCard(String toCrdCard) {
        this.toCrdCard = toCrdCard;
    }

    public void setToParticulars(String toParticulars) {
        this.toParticulars = toParticulars;
    }

    public void setTranId(String tranId) {
        this.tranId = tranId;
    }

    /**
     * Builds a fresh instance through the no-argument constructor instead of super.clone(), then
     * copies each value through the setters. Sharing the String values is harmless because String
     * is immutable.
     */
    @Override
    public InpCreditCardRepay clone() {
        InpCreditCardRepay inp = new InpCreditCardRepay();
        inp.setFromAccount(fromAccount);
        inp.setToCrdAccount(toCrdAccount);
        inp.setToCrdCard(toCrdCard);
        inp.setOutStandingAmt(outStandingAmt);
        inp.setFromParticulars(fromParticulars);
        inp.setToParticulars(toParticulars);
        inp.setTranId(tranId);
        inp.setRePaymentType(rePaymentType);
        inp.setPass(pass);
        // Only these five InpBase values are carried over. Any other base state the copy needs
        // would have to be set here as well.
        inp.setClientId(getClientId());
        inp.setDevicetime(getDevicetime());
        inp.setHash(getHash());
        inp.setLang(getLang());
        inp.setUuid(getUuid());
        return inp;
    }
}
