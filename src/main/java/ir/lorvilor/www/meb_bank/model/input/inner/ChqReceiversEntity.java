/*
 * Holds idCode, idType, name and shahabId strings for one entry of the receivers array in
 * InpChequeSubmitInner. Its fields match ChqAccountOwnersEntity one for one, but the two are
 * separate types and neither can be assigned to the other.
 */
package ir.lorvilor.www.meb_bank.model.input.inner;

public class ChqReceiversEntity {

    public String idCode;
    public String idType;
    public String name;
    public String shahabId;

    public ChqReceiversEntity() { }

    public String getIdCode() {
        return idCode;
    }

    public String getIdType() {
        return idType;
    }

    public String getName() {
        return name;
    }

    public String getShahabId() {
        return shahabId;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShahabId(String shahabId) {
        this.shahabId = shahabId;
    }
}
