/*
 * Holds three strings, status, idCardSerial and comments, and is nested under
 * ResultQueryValidation.response.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutInnerBase;

import java.io.Serializable;

public class ResponseQueryValidation extends OutInnerBase implements Serializable {
    /**
     * status is free text here: no set of allowed values is checked, so callers must compare the
     * string themselves.
     */
    public String status;
    public String idCardSerial;
    public String comments;

    public String getComments() {
        return comments;
    }

    public String getIdCardSerial() {
        return idCardSerial;
    }

    public String getStatus() {
        return status;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setIdCardSerial(String idCardSerial) {
        this.idCardSerial = idCardSerial;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
