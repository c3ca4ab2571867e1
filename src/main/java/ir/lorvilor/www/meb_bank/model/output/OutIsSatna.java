/*
 * Response data with two integer status codes, status and statusPol, on top of OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutIsSatna extends OutBase {

    /**
     * Primitive ints, so an unset code reads as 0.
     */
    public int status;
    public int statusPol;

    public int getStatus() {
        return status;
    }

    public int getStatusPol() {
        return statusPol;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusPol(int statusPol) {
        this.statusPol = statusPol;
    }
}
