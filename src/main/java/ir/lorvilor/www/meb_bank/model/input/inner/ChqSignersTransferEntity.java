/*
 * Describes one signer entry: an int legalStamp and a static nested SignerEntity carrying idCode,
 * idType, name and shahabId strings. It mirrors ChqSignersEntity without the grantor object. Its
 * SignerEntity is a distinct type from ChqSignersEntity.SignerEntity, even though their fields are
 * identical.
 */
package ir.lorvilor.www.meb_bank.model.input.inner;

public class ChqSignersTransferEntity {

    /**
     * legalStamp is a primitive int and reads 0 when never set.
     */
    public int legalStamp;
    public SignerEntity signer;

    public ChqSignersTransferEntity() { }

    public int getLegalStamp() {
        return legalStamp;
    }

    public SignerEntity getSigner() {
        return signer;
    }

    public void setLegalStamp(int legalStamp) {
        this.legalStamp = legalStamp;
    }

    public void setSigner(SignerEntity signer) {
        this.signer = signer;
    }

    /**
     * Static nested, so it can be created without a ChqSignersTransferEntity instance.
     */
    public static class SignerEntity {

        public String idCode;
        public String idType;
        public String name;
        public String shahabId;



        public SignerEntity() { }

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
}
