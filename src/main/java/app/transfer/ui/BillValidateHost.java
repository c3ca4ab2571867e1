/*
 * Keeps one fixed BillPayFragment reference so it can be handed on and reached later.
 */
package app.transfer.ui;

/** The bill payment fragment whose pay request failed and whose bill is validated again. */
public class BillValidateHost {
    public final BillPayFragment fragment;

    public BillValidateHost(BillPayFragment fragment) {
        this.fragment = fragment;
    }
}
