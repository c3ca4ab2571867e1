/*
 * Wraps an array of RequestReceivedCertConfirmation entries in a request field next to the InpBase
 * fields; the setter keeps the given array itself, not a copy.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InputReceivedCertConfirmation extends InpBase {

    public RequestReceivedCertConfirmation[] request;

    public InputReceivedCertConfirmation() { }

    public RequestReceivedCertConfirmation[] getRequest() {
        return request;
    }

    public void setRequest(RequestReceivedCertConfirmation[] request) {
        this.request = request;
    }
}
