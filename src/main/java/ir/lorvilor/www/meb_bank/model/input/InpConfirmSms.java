/*
 * Holds three strings on top of InpBase: activationcode, localPass and publickey. Each is a public
 * field with a matching getter and setter, so writing either way changes the same value. Nothing
 * is checked or changed on the way in.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpConfirmSms extends InpBase {

    public String activationcode;
    public String localPass;
    public String publickey;

    public String getActivationcode() {
        return activationcode;
    }

    public String getLocalPass() {
        return localPass;
    }

    public String getPublickey() {
        return publickey;
    }

    public void setActivationcode(String activationcode) {
        this.activationcode = activationcode;
    }

    public void setLocalPass(String localPass) {
        this.localPass = localPass;
    }

    public void setPublickey(String publickey) {
        this.publickey = publickey;
    }
}
