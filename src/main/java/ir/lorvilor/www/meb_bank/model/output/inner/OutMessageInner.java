/*
 * Has the same message layout as OutMessageChqInner, but its trans array holds plain
 * OutMsgTransaction entries. Its header strings and its arrays of bills, loans, OutMsgCheque and
 * OutMsgRejcheque items are only stored and returned; no accessor transforms or checks them.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutMessageInner extends OutInnerBase {

    public String type ;
    public String typedesc ;
    public String signType ;
    public OutMsgBill[] bills ;
    public OutMsgLoan[] loans ;
    public OutMsgCheque[] chqs ;
    public OutMsgRejcheque[] rejchqs ;
    /**
     * Choosing this class or OutMessageChqInner when reading a message decides the element type
     * Jackson builds for this array, so the extra fields of OutMsgTransactionChq can be reached
     * only through OutMessageChqInner.
     */
    public OutMsgTransaction[] trans ;
    public String account ;

    public String getAccount() {
        return account;
    }

    public OutMsgBill[] getBills() {
        return bills;
    }

    public OutMsgCheque[] getChqs() {
        return chqs;
    }

    public OutMsgLoan[] getLoans() {
        return loans;
    }

    public OutMsgRejcheque[] getRejchqs() {
        return rejchqs;
    }

    public String getSignType() {
        return signType;
    }

    public OutMsgTransaction[] getTrans() {
        return trans;
    }

    public String getType() {
        return type;
    }

    public String getTypedesc() {
        return typedesc;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBills(OutMsgBill[] bills) {
        this.bills = bills;
    }

    public void setChqs(OutMsgCheque[] chqs) {
        this.chqs = chqs;
    }

    public void setLoans(OutMsgLoan[] loans) {
        this.loans = loans;
    }

    public void setRejchqs(OutMsgRejcheque[] rejchqs) {
        this.rejchqs = rejchqs;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setTrans(OutMsgTransaction[] trans) {
        this.trans = trans;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypedesc(String typedesc) {
        this.typedesc = typedesc;
    }
}
