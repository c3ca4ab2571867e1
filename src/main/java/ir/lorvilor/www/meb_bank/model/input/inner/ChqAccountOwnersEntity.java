/*
 * Holds four strings (idCode, idType, name and shahabId) for one entry of the accountOwners array
 * in InpChequeSubmitInner. Here idType is a String, unlike the int idType of InpChqTransferInner's
 * nested types, so no numeric range applies.
 */
package ir.lorvilor.www.meb_bank.model.input.inner;

public class ChqAccountOwnersEntity {

    public String idCode;
    public String idType;
    public String name;
    public String shahabId;

    public ChqAccountOwnersEntity() { }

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
