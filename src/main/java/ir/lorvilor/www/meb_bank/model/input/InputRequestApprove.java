/*
 * Adds a single trackingCode string to the InpBase fields, accessible directly or through its
 * getter and setter.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InputRequestApprove extends InpBase {

    public String trackingCode;
    public InputRequestApprove() { }

    public String getTrackingCode() {
        return trackingCode;
    }

    public void setTrackingCode(String trackingCode) {
        this.trackingCode = trackingCode;
    }

}
