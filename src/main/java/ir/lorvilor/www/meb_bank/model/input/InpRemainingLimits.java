/*
 * Holds account, dest and type strings on top of InpBase. type is free text, so this class accepts
 * any value and enforces no allowed set.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpRemainingLimits extends InpBase {

    public String account;
    public String dest;
    public String type;

    public String getAccount() {
        return account;
    }

    public String getDest() {
        return dest;
    }

    public String getType() {
        return type;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public void setType(String type) {
        this.type = type;
    }
}
