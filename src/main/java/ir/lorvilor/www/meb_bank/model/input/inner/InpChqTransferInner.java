/*
 * Gathers a sayadId, a toIban, a transferDate string, a description, an int acceptTransfer, one
 * holder, and lists of receivers and signers. The holder, receiver and signer types are declared
 * here as inner classes, and their idType is an int where the Chq entity classes use a String.
 * Signers nest one level deeper: each SignersEntity wraps a legalStamp and a SignerEntity. Unlike
 * InpChequeSubmitInner, it does not extend InpBase, and it uses Lists instead of arrays.
 */
package ir.lorvilor.www.meb_bank.model.input.inner;

import java.util.List;

public class InpChqTransferInner {
    /**
     * acceptTransfer is an int, so an unset value reads 0; this class defines no set of allowed
     * values.
     */
    public int acceptTransfer;
    public String description;
    public HolderEntity holder;
    /**
     * receivers and signers are Lists held by reference, and the getters return the same list, so
     * adding to it changes this object.
     */
    public List<ReceiversEntity> receivers;
    public String sayadId;
    public List<SignersEntity> signers;
    public String toIban;
    /**
     * transferDate is a plain string, while InpChequeSubmitInner keeps its dueDate as a Long; no
     * date format is checked here.
     */
    public String transferDate;

    public InpChqTransferInner() { }

    public int getAcceptTransfer() {
        return acceptTransfer;
    }

    public String getDescription() {
        return description;
    }

    public HolderEntity getHolder() {
        return holder;
    }

    public List<ReceiversEntity> getReceivers() {
        return receivers;
    }

    public String getSayadId() {
        return sayadId;
    }

    public List<SignersEntity> getSigners() {
        return signers;
    }

    public String getToIban() {
        return toIban;
    }

    public String getTransferDate() {
        return transferDate;
    }

    public void setAcceptTransfer(int acceptTransfer) {
        this.acceptTransfer = acceptTransfer;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHolder(HolderEntity holder) {
        this.holder = holder;
    }

    public void setReceivers(List<ReceiversEntity> receivers) {
        this.receivers = receivers;
    }

    public void setSayadId(String sayadId) {
        this.sayadId = sayadId;
    }

    public void setSigners(List<SignersEntity> signers) {
        this.signers = signers;
    }

    public void setToIban(String toIban) {
        this.toIban = toIban;
    }

    public void setTransferDate(String transferDate) {
        this.transferDate = transferDate;
    }

    /**
     * HolderEntity is a non-static inner class, so each instance needs an enclosing
     * InpChqTransferInner and is created as transfer.new HolderEntity(); it keeps a hidden
     * reference to that outer object.
     */
    public class HolderEntity {
        public String idCode;
        public int idType;
        public String shahabId;

        public HolderEntity() { }

        public String getIdCode() {
            return idCode;
        }

        public int getIdType() {
            return idType;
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

        public void setShahabId(String shahabId) {
            this.shahabId = shahabId;
        }
    }

    /**
     * ReceiversEntity is also inner and needs an enclosing InpChqTransferInner instance. Unlike
     * HolderEntity it carries a name, and its int idType reads 0 when unset.
     */
    public class ReceiversEntity {
        public String idCode;
        public int idType;
        public String name;
        public String shahabId;

        public ReceiversEntity() {
        }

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

    /**
     * SignersEntity is inner, and its own SignerEntity is inner to it, so building one signer
     * needs two enclosing objects: first outer.new SignersEntity(), then signers.new
     * SignerEntity().
     */
    public class SignersEntity {

        public int legalStamp;
        public SignerEntity signer;

        public SignersEntity() { }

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
         * This SignerEntity has no name field, unlike ChqSignersEntity.SignerEntity, and holds
         * idType as an int.
         */
        public class SignerEntity {

            public String idCode;
            public int idType;
            public String shahabId;

            public SignerEntity() { }

            public String getIdCode() {
                return idCode;
            }

            public int getIdType() {
                return idType;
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

            public void setShahabId(String shahabId) {
                this.shahabId = shahabId;
            }
        }
    }
}
