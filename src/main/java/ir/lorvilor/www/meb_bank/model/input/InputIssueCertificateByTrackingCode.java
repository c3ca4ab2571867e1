/*
 * Wraps an array of RequestInputIssueCertificate entries, each holding a csr and a keyName, in a
 * request field alongside the InpBase fields.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InputIssueCertificateByTrackingCode  extends InpBase {

    public RequestInputIssueCertificate[] request;

    public InputIssueCertificateByTrackingCode() { }

    public RequestInputIssueCertificate[] getRequest() {
        return request;
    }

    public void setRequest(RequestInputIssueCertificate[] request) {
        this.request = request;
    }
}
