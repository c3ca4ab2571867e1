/*
 * Wraps an array of RequestInnerSendValidationInfo entries in a request field beside the InpBase
 * fields; the empty constructor leaves it null.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InputSendValidationInfo extends InpBase {

    public RequestInnerSendValidationInfo[] request;

    public InputSendValidationInfo() {

    }

    public RequestInnerSendValidationInfo[] getRequest() {
        return request;
    }

    public void setRequest(RequestInnerSendValidationInfo[] request) {
        this.request = request;
    }
}
