/*
 * Invoice adapter callback that keeps the fragment it serves, set once at construction.
 */
package app.payment.factor;

import app.credit.scm.invoice.InvoiceAdapter;

public class FactorListener implements InvoiceAdapter.InvoiceListener {
    public final FactorFragment host;

    public FactorListener(FactorFragment host) {
        this.host = host;
    }
}
