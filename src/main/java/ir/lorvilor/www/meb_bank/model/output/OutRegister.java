/*
 * Response data for registration, carrying a uuid and a key string on top of OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutRegister extends OutBase {

    /**
     * Held as text; no UUID format is checked here.
     */
    public String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /** The server's RSA public key, AES-encrypted with the SMS activation code. */
    public String publickey;

    public String getPublickey() {
        return publickey;
    }

    public void setPublickey(String publickey) {
        this.publickey = publickey;
    }
}
