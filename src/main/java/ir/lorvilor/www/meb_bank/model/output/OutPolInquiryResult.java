/*
 * Holds the status, reference id and description of a Pol inquiry as text. It extends OutInnerBase
 * rather than OutBase and is marked Serializable.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutInnerBase;

import java.io.Serializable;

public class OutPolInquiryResult extends OutInnerBase implements Serializable {

    /**
     * The status is free text; no set of allowed values is enforced here.
     */
    public String status;
    public String referenceId;
    public String description;

    public String getStatus() {
        return status;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getDescription() {
        return description;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
