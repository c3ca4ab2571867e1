/*
 * A nested cheque detail entry, extending OutInnerBase, holding a number, sayadId, amount, date
 * text, status text and a status code.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutChqdtlsInner extends OutInnerBase {

    public String no;
    public String sayadId;
    /**
     * A boxed Double, so a missing amount stays null and throws NullPointerException on unboxing.
     */
    public Double amount;
    /**
     * The date is kept as text, and nothing here parses it.
     */
    public String datestr;
    public String status;
    /**
     * status and chequeStatusCode are independent strings; nothing here derives one from the
     * other.
     */
    public String chequeStatusCode;

    public String getNo() {
        return no;
    }

    public String getSayadId() {
        return sayadId;
    }

    public Double getAmount() {
        return amount;
    }

    public String getDatestr() {
        return datestr;
    }

    public String getStatus() {
        return status;
    }

    public String getChequeStatusCode() {
        return chequeStatusCode;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setSayadId(String sayadId) {
        this.sayadId = sayadId;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setChequeStatusCode(String chequeStatusCode) {
        this.chequeStatusCode = chequeStatusCode;
    }
}
