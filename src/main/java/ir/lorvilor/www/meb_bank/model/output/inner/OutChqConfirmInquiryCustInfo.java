/*
 * Holds identity fields for one customer: an id code, an int id type, a name and shahabId. Unlike
 * its sibling classes it does not extend OutInnerBase, and it has no behaviour beyond its
 * accessors.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutChqConfirmInquiryCustInfo{
    public String idCode;
    public int idType;
    public String name;
    public String shahabId;

    public String getIdCode() {
        return idCode;
    }

    public int getIdType() {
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

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShahabId(String shahabId) {
        this.shahabId = shahabId;
    }
}
