/*
 * Mutable holder for a cheque's IBAN and payment ID, shared with the host activity; set() turns
 * null into "" so both fields are never null.
 */
package cheque;

import java.io.Serializable;

public final class ChequePaymentInfo implements Serializable {
    public String iban = "";
    public String paymentId = "";

    public void set(String iban, String paymentId) {
        this.iban = iban == null ? "" : iban;
        this.paymentId = paymentId == null ? "" : paymentId;
    }
}
