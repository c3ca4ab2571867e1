/*
 * Calls applyExpiry on the owning CardExpiryFragment2 when run, so that call can be posted to a
 * handler or view.
 */
package app.transfer.ui;

public class ViewRefreshRunnable implements Runnable {
    public final CardExpiryFragment2 owner;

    public ViewRefreshRunnable(CardExpiryFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        owner.applyExpiry();
    }
}
