/*
 * Holds one cheque holder in a transfer context: the same name, id code and int id type as
 * OutChqHolderConfirmInner, plus an int acceptTransfer code and a last action date kept as a
 * String. The two classes share no type besides OutInnerBase, so a change to one is not reflected
 * in the other.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutChqHolderTransferInner extends OutInnerBase {
    public String name;
    public String idCode;
    public int idType;
    public int acceptTransfer;
    public String lastActionDate;

    public int getAcceptTransfer() {
        return acceptTransfer;
    }

    public String getIdCode() {
        return idCode;
    }

    public int getIdType() {
        return idType;
    }

    public String getLastActionDate() {
        return lastActionDate;
    }

    public String getName() {
        return name;
    }

    public void setAcceptTransfer(int acceptTransfer) {
        this.acceptTransfer = acceptTransfer;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public void setLastActionDate(String lastActionDate) {
        this.lastActionDate = lastActionDate;
    }

    public void setName(String name) {
        this.name = name;
    }
}
