/*
 * Forwards completion of the code input to its OtpFragment owner's submitCode and ignores both
 * callback arguments.
 */
package app.transfer.ui;

import app.codeinput.OnInputCompleteListener;

public class CodeCompleteListener implements OnInputCompleteListener {
    public final OtpFragment owner;

    public CodeCompleteListener(OtpFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Object o, int i) {
        owner.submitCode();
    }
}
