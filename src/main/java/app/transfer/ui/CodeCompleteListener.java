package app.transfer.ui;

import app.codeinput.u;

public class CodeCompleteListener implements u {
    public final OtpFragment owner;

    public CodeCompleteListener(OtpFragment owner) {
        this.owner = owner;
    }

    /**
     * Both arguments are ignored, so every completion submits the code.
     */
    @Override
    public void a(Object o, int i) {
        owner.submitCode();
    }
}
