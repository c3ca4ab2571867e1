/*
 * Wraps one ResponseQueryValidation under response, giving a nested object. Both types extend
 * OutInnerBase and are Serializable.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutInnerBase;

import java.io.Serializable;

public class ResultQueryValidation extends OutInnerBase implements Serializable {
    public ResponseQueryValidation response;

    public ResponseQueryValidation getResponse() {
        return response;
    }

    public void setResponse(ResponseQueryValidation response) {
        this.response = response;
    }
}
