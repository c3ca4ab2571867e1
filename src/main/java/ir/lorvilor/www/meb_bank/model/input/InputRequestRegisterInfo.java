/*
 * Wraps an array of RequestRegisterInfo entries, each pairing a keyName with a PersonData, in a
 * request field beside the InpBase fields.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InputRequestRegisterInfo  extends InpBase {

    public RequestRegisterInfo[] request;

    public InputRequestRegisterInfo() { }

    public RequestRegisterInfo[] getRequest() {
        return request;
    }

    public void setRequest(RequestRegisterInfo[] request) {
        this.request = request;
    }
}
