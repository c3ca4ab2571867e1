/*
 * Holds a pan and a fromDate and toDate pair on top of InpBase. The dates are plain strings, so
 * this class neither parses them nor checks that fromDate comes before toDate.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpGiftCardStatement extends InpBase {
    public String pan;
    public String fromDate;
    public String toDate;

    public String getFromDate() {
        return fromDate;
    }

    public String getPan() {
        return pan;
    }

    public String getToDate() {
        return toDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
