/*
 * Latitude and longitude are boxed Doubles, so either one can stay null when unset, which a
 * primitive double could not.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpBranchAtm extends InpBase {

    public Double lat;
    public Double lon;

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }
}
