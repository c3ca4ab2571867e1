/*
 * Adapter listener that keeps a reference to the distributor list fragment it was created for.
 */
package app.payment.factor;

import app.credit.scm.invoice.DistributorAdapter.DistributorListener;

public class DistributorListenerHolder implements DistributorListener {
    public final DistributesListBase fragment;

    public DistributorListenerHolder(DistributesListBase fragment) {
        this.fragment = fragment;
    }

}
