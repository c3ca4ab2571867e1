/*
 * Holds the data of a cheque process that needs a signature. It carries the cheque's identifying
 * strings, amount, due date, reason, description and a list of receivers. Receivers use the nested
 * ChequePerson type: a name and an id code. All fields are public with plain accessors.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import java.util.List;

public class OutFinishSignNeededProcessInner extends OutInnerBase {

    public String sayadId;
    public String seriesNo;
    public String serialNo;
    /**
     * A boxed Long, so null means no amount was set. Reading it into a primitive long throws
     * NullPointerException when it is null.
     */
    public Long amount;
    /**
     * Kept as a String with no parsing or format check here.
     */
    public String dueDate;
    public String reason;
    public String description;
    /**
     * Stored and returned by the same reference; null until set and never checked for duplicates.
     */
    public List<ChequePerson> receivers;

    public String getSayadId() {
        return sayadId;
    }

    public String getSeriesNo() {
        return seriesNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public Long getAmount() {
        return amount;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getReason() {
        return reason;
    }

    public String getDescription() {
        return description;
    }

    public List<ChequePerson> getReceivers() {
        return receivers;
    }

    public void setSayadId(String sayadId) {
        this.sayadId = sayadId;
    }

    public void setSeriesNo(String seriesNo) {
        this.seriesNo = seriesNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setReceivers(List<ChequePerson> receivers) {
        this.receivers = receivers;
    }

    /**
     * Holds one receiver: a name and an id code, both plain strings with no validation.
     */
    public static class ChequePerson extends OutInnerBase {

        public String name;
        public String idCode;

        public String getName() {
            return name;
        }

        public String getIdCode() {
            return idCode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIdCode(String idCode) {
            this.idCode = idCode;
        }
    }
}
