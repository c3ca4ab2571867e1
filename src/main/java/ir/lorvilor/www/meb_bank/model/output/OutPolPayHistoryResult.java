/*
 * Describes one payment history row, with account, customer and message identifiers. It has
 * getters only, so its fields are set by direct assignment to the public fields. Two derived
 * helpers turn the raw values into a display name and an active flag.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutPolPayHistoryResult extends OutBase {
    public Long id;
    public String accountNo;
    public String iban;
    public String customerId;
    public String nationalId;
    public String postalCode;
    public String customerFirstName;
    public String customerLastName;
    public String phoneNumber;
    public String emailAddress;
    public String msgId;
    public String referenceId;
    public String createdDatetime;
    public String status;

    public Long getId() {
        return id;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getIban() {
        return iban;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getNationalId() {
        return nationalId;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCustomerFirstName() {
        return customerFirstName;
    }

    public String getCustomerLastName() {
        return customerLastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getCreatedDatetime() {
        return createdDatetime;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Trims each name part, treating null as empty, then joins the parts with a space and trims
     * again. First " A " with a null last name gives "A", and when both parts are null or blank
     * the result is "-".
     */
    public String getFullName() {
        String fn = (customerFirstName != null ? customerFirstName : "").trim();
        String ln = (customerLastName != null ? customerLastName : "").trim();
        String fullName = (fn + " " + ln).trim();
        return fullName.length() == 0 ? "-" : fullName;
    }

    /**
     * Only a status of "A", in either case, counts as active; a null status gives false because
     * equalsIgnoreCase(null) returns false.
     */
    public boolean isActive() {
        return "A".equalsIgnoreCase(status);
    }
}
