/*
 * Holds the details of one item that waits for signing. It has an id, account, name, amount,
 * description and payId, the attachment type, old and new phone numbers, and the cheque fields due
 * date, sayyad, serial, series and branch. It also has an array of OutMessageApprover entries.
 * Only amount is numeric, as a nullable Long; every other scalar field is a String.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutSignDetailInner extends OutInnerBase {

    public String id;
    public String account;
    public String name;
    /**
     * Boxed, so it is null when the item carries no amount.
     */
    public Long amount;
    public String desc;
    public String payId;
    public String attachmentType;
    /**
     * The old and new numbers are separate fields, and nothing here compares them or checks their
     * format.
     */
    public String oldPhoneNumber;
    public String newPhoneNumber;
    public String dueDate;
    /**
     * Kept as strings together with serial and series, with no validation here.
     */
    public String sayyad;
    public String serial;
    public String series;
    public String branch;
    /**
     * Stored and returned by reference with no copy, and null until set.
     */
    public OutMessageApprover[] approvers;

    public String getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public Long getAmount() {
        return amount;
    }

    public String getDesc() {
        return desc;
    }

    public String getPayId() {
        return payId;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public String getOldPhoneNumber() {
        return oldPhoneNumber;
    }

    public String getNewPhoneNumber() {
        return newPhoneNumber;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getSayyad() {
        return sayyad;
    }

    public String getSerial() {
        return serial;
    }

    public String getSeries() {
        return series;
    }

    public String getBranch() {
        return branch;
    }

    public OutMessageApprover[] getApprovers() {
        return approvers;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    public void setOldPhoneNumber(String oldPhoneNumber) {
        this.oldPhoneNumber = oldPhoneNumber;
    }

    public void setNewPhoneNumber(String newPhoneNumber) {
        this.newPhoneNumber = newPhoneNumber;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setSayyad(String sayyad) {
        this.sayyad = sayyad;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setApprovers(OutMessageApprover[] approvers) {
        this.approvers = approvers;
    }
}
