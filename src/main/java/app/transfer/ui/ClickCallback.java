/*
 * Listener for completed code input that ignores both values passed in and asks the owning
 * fragment to submit the CVV.
 */
package app.transfer.ui;

import app.codeinput.OnInputCompleteListener;

public class ClickCallback implements OnInputCompleteListener {

    public final CvvInputFragment owner;

    public ClickCallback(CvvInputFragment f) {
        this.owner = f;
    }

    @Override
    public void onComplete(Object param1, int param2) {
        owner.submitCvv();
    }
}
