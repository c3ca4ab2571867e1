/*
 * Groups cheque series entries under an id, a series string, from/to bounds kept as strings and an
 * int media code. The entries are OutChequeSerieDetails objects held in an array, and each one
 * renders itself through its own toString.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutChqBookDtlsInner extends OutInnerBase {
    public String id;
    public String series;
    public String from;
    public String to;
    public int chequeMedia;
    /**
     * setDetails stores the caller's array reference, not a copy, so later changes to that array
     * show up here. The field stays null until it is set.
     */
    public OutChequeSerieDetails[] details;

    public int getChequeMedia() {
        return chequeMedia;
    }

    public OutChequeSerieDetails[] getDetails() {
        return details;
    }

    public String getFrom() {
        return from;
    }

    public String getId() {
        return id;
    }

    public String getSeries() {
        return series;
    }

    public String getTo() {
        return to;
    }

    public void setChequeMedia(int chequeMedia) {
        this.chequeMedia = chequeMedia;
    }

    public void setDetails(OutChequeSerieDetails[] details) {
        this.details = details;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
