/*
 * Describes one entry of the signers array in InpChequeSubmitInner: an int legalStamp plus two
 * nested objects, a SignerEntity and a SignGrantorEntity, each holding idCode, idType, name and
 * shahabId strings. The outer object holds both nested objects by reference, and either one is
 * null until set.
 */
package ir.lorvilor.www.meb_bank.model.input.inner;

public class ChqSignersEntity {

    /**
     * legalStamp is a primitive int, so it reads 0 when the input never sets it, and that can't be
     * told apart from an explicit 0.
     */
    public int legalStamp;
    public SignGrantorEntity signGrantor;
    public SignerEntity signer;


    public ChqSignersEntity() { }

    public int getLegalStamp() {
        return legalStamp;
    }

    public SignGrantorEntity getSignGrantor() {
        return signGrantor;
    }

    public SignerEntity getSigner() {
        return signer;
    }

    public void setLegalStamp(int legalStamp) {
        this.legalStamp = legalStamp;
    }

    public void setSignGrantor(SignGrantorEntity signGrantor) {
        this.signGrantor = signGrantor;
    }

    public void setSigner(SignerEntity signer) {
        this.signer = signer;
    }

    /**
     * Static nested type, so it can be built as new ChqSignersEntity.SignerEntity() without an
     * outer instance.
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

    /**
     * Non-static inner type: each instance is bound to an enclosing ChqSignersEntity. Code outside
     * this class must create it as outer.new SignGrantorEntity(), and the instance keeps a hidden
     * reference to that outer object.
     */
    public class SignGrantorEntity {

        public String idCode;
        public String idType;
        public String name;
        public String shahabId;


        public SignGrantorEntity() { }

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
