/*
 * Holds one signer and that signer's decision, both as free strings, for a draft's signature list.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutDraftSignatureInner extends OutInnerBase {

    public String user;
    public String decision;

    public String getUser() {
        return user;
    }

    public String getDecision() {
        return decision;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setDecision(String decision) {
        this.decision = decision;
    }
}
