/*
 * Holds four strings, clientNo, idCode, idType and shahabId, each with a getter and setter. It
 * shares idCode, idType and shahabId with the other Chq types but carries clientNo where they
 * carry name; all four start null.
 */
package ir.lorvilor.www.meb_bank.model.input.inner;

public class ChqAgent {

    public String clientNo;
    public String idCode;
    public String idType;
    public String shahabId;

    public ChqAgent() { }

    public String getClientNo() {
        return clientNo;
    }

    public String getIdCode() {
        return idCode;
    }

    public String getIdType() {
        return idType;
    }

    public String getShahabId() {
        return shahabId;
    }

    public void setClientNo(String clientNo) {
        this.clientNo = clientNo;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setShahabId(String shahabId) {
        this.shahabId = shahabId;
    }
}
