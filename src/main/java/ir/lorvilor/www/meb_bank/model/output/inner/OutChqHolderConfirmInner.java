/*
 * Holds one cheque holder as a name, an id code and an int id type. Its instances make up the
 * holders list of OutChqConfirmInquiryInner.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutChqHolderConfirmInner extends OutInnerBase {
    public String name;
    public String idCode;
    public int idType;

    public String getIdCode() {
        return idCode;
    }

    public int getIdType() {
        return idType;
    }

    public String getName() {
        return name;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public void setName(String name) {
        this.name = name;
    }
}
