/*
 * Holds one receiver as a name, an id code and an id type, all three declared as Strings on one
 * line. Here idType is a String, whereas the holder and customer classes store it as an int, so
 * values do not move between them without conversion.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutChqReceiverInqInner extends OutInnerBase{
    public String receiverName,idCode,idType;

    public String getIdCode() {
        return idCode;
    }

    public String getIdType() {
        return idType;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }
}
