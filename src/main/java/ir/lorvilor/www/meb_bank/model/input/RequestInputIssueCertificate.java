/*
 * Pairs a csr string with a keyName string as one element of the request array in
 * InputIssueCertificateByTrackingCode; both start null.
 */
package ir.lorvilor.www.meb_bank.model.input;

import java.io.Serializable;

public class RequestInputIssueCertificate implements Serializable {

    public String csr;
    public String keyName;

    public RequestInputIssueCertificate() { }

    public String getCsr() {
        return csr;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setCsr(String csr) {
        this.csr = csr;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }
}
