/*
 * Holds a boxed rejectStatus flag and a signingToken string on top of InpBase, with two constants
 * naming the flag's values.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpFinishSignNeededProcess extends InpBase {
    public Boolean rejectStatus;
    public String signingToken;
    /**
     * REJECT and CONFIRM match the two boolean values of rejectStatus: true rejects and false
     * confirms.
     */
    public static final boolean REJECT = true;
    public static final boolean CONFIRM = false;

    /**
     * Starts rejectStatus at false, the CONFIRM value, so a fresh instance never reports null.
     * Because the field is boxed, setRejectStatus can still store null.
     */
    public InpFinishSignNeededProcess() {
        rejectStatus = false;
    }

    public Boolean getRejectStatus() {
        return rejectStatus;
    }

    public String getSigningToken() {
        return signingToken;
    }

    public void setRejectStatus(Boolean rejectStatus) {
        this.rejectStatus = rejectStatus;
    }

    public void setSigningToken(String signingToken) {
        this.signingToken = signingToken;
    }
}
