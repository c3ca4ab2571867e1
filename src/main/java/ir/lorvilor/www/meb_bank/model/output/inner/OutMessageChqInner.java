/*
 * Groups one message's header strings (account, type, typedesc, signType) with arrays of
 * OutMsgBill, OutMsgCheque, OutMsgLoan, OutMsgRejcheque and OutMsgTransactionChq items. It matches
 * OutMessageInner field for field, except that trans holds OutMsgTransactionChq, whose entries add
 * serial, series, sayyad, due date and approver data to each transaction. Serializable comes
 * through OutInnerBase.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutMessageChqInner extends OutInnerBase {
    public String account ;
    /**
     * Each array is null when its key is absent. The getters return the stored array itself, so
     * callers must null-check it, and any change to an element or slot is seen by everything else
     * that holds this object.
     */
    public OutMsgBill[] bills ;
    public OutMsgCheque[] chqs ;
    public String type ;
    public OutMsgLoan[] loans ;
    public String signType ;
    public String typedesc ;
    public OutMsgRejcheque[] rejchqs ;
    public OutMsgTransactionChq[] trans ;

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

    public OutMsgTransactionChq[] getTrans() {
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

    public void setTrans(OutMsgTransactionChq[] trans) {
        this.trans = trans;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypedesc(String typedesc) {
        this.typedesc = typedesc;
    }
}
