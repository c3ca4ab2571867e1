/*
 * Holds a monthly summary: the month number, first and last date strings, and two totals, sumcr
 * and sumdr, as doubles.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutSummaryInner extends OutInnerBase {

    /**
     * An int that defaults to 0 when unset; no range check is made here.
     */
    public int month;
    public String firstDate;
    public String lastDate;
    /**
     * Both totals default to 0.0. Neither is derived here from any list of transactions.
     */
    public double sumcr;
    public double sumdr;

    public int getMonth() {
        return month;
    }

    public String getFirstDate() {
        return firstDate;
    }

    public String getLastDate() {
        return lastDate;
    }

    public double getSumcr() {
        return sumcr;
    }

    public double getSumdr() {
        return sumdr;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setFirstDate(String firstDate) {
        this.firstDate = firstDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public void setSumcr(double sumcr) {
        this.sumcr = sumcr;
    }

    public void setSumdr(double sumdr) {
        this.sumdr = sumdr;
    }
}
