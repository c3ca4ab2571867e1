/*
 * Holds one entry of a cheque series: a status text and code, a number, a date kept both as a long
 * and as a string, and an amount kept as a String. Its toString decides what to show and prefers
 * the number over the status.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import java.io.Serializable;

public class OutChequeSerieDetails extends OutInnerBase implements Serializable {
    public String status;
    public String statusCode;
    public String datestr;
    public int no;
    /**
     * date and datestr are set separately, and nothing here keeps them in step.
     */
    public long date;
    public String amount;

    public String getAmount() {
        return amount;
    }

    public long getDate() {
        return date;
    }

    public String getDatestr() {
        return datestr;
    }

    public int getNo() {
        return no;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Returns the number as text when it is non-zero, and otherwise returns the status. For
     * example, no = 7 gives "7", no = 0 with status "x" gives "x", and no = 0 with a null status
     * returns null.
     */
    @Override
    public String toString() {
        if (getNo() != 0)
            return getNo() + "";
        else return getStatus();
    }

}
