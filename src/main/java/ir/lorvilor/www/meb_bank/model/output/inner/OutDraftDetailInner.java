/*
 * Holds the detail view of one draft: its id, customer, service and date, plus lists of name/value
 * parameters and of signature decisions. Each field is public and also has a getter and setter.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import java.util.List;

public class OutDraftDetailInner extends OutInnerBase {

    public int id;
    public String customer;
    public String service;
    /**
     * Kept as a String; nothing here parses or checks the format.
     */
    public String date;
    /**
     * The list is stored and returned as the same reference, with no copy, and stays null until
     * set.
     */
    public List<OutDraftParametersInner> parameters;
    /**
     * Holds OutDraftSignatureInner entries, one user and decision each. Stored and returned by
     * reference, and null until set.
     */
    public List<OutDraftSignatureInner> signatures;

    public int getId() {
        return id;
    }

    public String getCustomer() {
        return customer;
    }

    public String getService() {
        return service;
    }

    public String getDate() {
        return date;
    }

    public List<OutDraftParametersInner> getParameters() {
        return parameters;
    }

    public List<OutDraftSignatureInner> getSignatures() {
        return signatures;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setParameters(List<OutDraftParametersInner> parameters) {
        this.parameters = parameters;
    }

    public void setSignatures(List<OutDraftSignatureInner> signatures) {
        this.signatures = signatures;
    }
}
