/*
 * Holds sayadId, idType, idCode, amount and dueDate on top of InpBase, with a plain getter and
 * setter for each that store and return the value unchanged.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpDynamicInfoInquiry extends InpBase {
    public String sayadId;
    public String idType;
    public String idCode;
    /**
     * The boxed Double and Long types let amount and dueDate stay null when not supplied. Unboxing
     * a null from getAmount or getDueDate into a primitive throws NullPointerException, so callers
     * must check first.
     */
    public Double amount;
    public Long dueDate;

    public Double getAmount() {
        return amount;
    }

    public Long getDueDate() {
        return dueDate;
    }

    public String getIdCode() {
        return idCode;
    }

    public String getIdType() {
        return idType;
    }

    public String getSayadId() {
        return sayadId;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setDueDate(Long dueDate) {
        this.dueDate = dueDate;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setSayadId(String sayadId) {
        this.sayadId = sayadId;
    }

}
