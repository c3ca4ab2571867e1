/*
 * Identifies an item by account, series and serial strings on top of InpBase.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpChqInquiry extends InpBase {

    public String account;

    /**
     * series is kept as a string, as is serial, so any leading zeros survive exactly as written.
     */
    public String series;

    public String serial;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }
}
