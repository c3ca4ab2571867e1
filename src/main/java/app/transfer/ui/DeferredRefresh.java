/*
 * Runnable that calls LoginFragment3.performLogin on its owner with true.
 */
package app.transfer.ui;

public class DeferredRefresh implements Runnable {
    public final LoginFragment3 owner;

    public DeferredRefresh(LoginFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LoginFragment3.performLogin(this.owner, true);
    }
}
