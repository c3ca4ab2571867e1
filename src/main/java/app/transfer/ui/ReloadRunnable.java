/*
 * Runnable that, when run, asks the owning fragment to submit the CVV.
 */
package app.transfer.ui;

public class ReloadRunnable implements Runnable {

    public final CvvInputFragment owner;

    public ReloadRunnable(CvvInputFragment f) {
        this.owner = f;
    }

    @Override
    public void run() {
        owner.submitCvv();
    }
}
