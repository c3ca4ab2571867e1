/*
 * Removes one invoice when its delete icon is tapped, then refreshes the list and sets the payment
 * amount to the new invoice total on the factor fragment reached through the adapter's listener.
 */
package app.credit.scm.invoice;

import android.view.View;

import app.payment.factor.FactorFragment;
import app.payment.factor.FactorListener;

import ir.lorvilor.www.meb_bank.model.input.inner.InpCcPaymentInvoice;

public class InvoiceDeleteListener implements View.OnClickListener
{
    public final InvoiceAdapter adapter;
    public final InpCcPaymentInvoice invoice;
    public final InvoiceViewHolder holder;

    public InvoiceDeleteListener(final InvoiceAdapter adapter, InpCcPaymentInvoice invoice, final InvoiceViewHolder holder)
    {
        this.adapter = adapter;
        this.invoice = invoice;
        this.holder = holder;
    }

    @Override
    public void onClick(final View view)
    {
        InvoiceAdapter.InvoiceListener listener = adapter.listener;
        InpCcPaymentInvoice removed = invoice;
        holder.getAdapterPosition();
        // The adapter's listener must be a FactorListener; its host fragment owns the adapter and
        // payment changed below.
        FactorListener factorListener = (FactorListener)listener;

        // Drop the invoice from the list and recalculate the payment amount
        InvoiceAdapter invoiceAdapter = factorListener.host.adapter;
        // ArrayList.remove(Object) drops the first element equal to this invoice; removing it
        // before totalling keeps its amount out of the new payment amount.
        invoiceAdapter.invoices.remove(removed);
        invoiceAdapter.notifyDataSetChanged();
        FactorFragment factorFragment = factorListener.host;
        factorFragment.payment.setAmount(factorFragment.adapter.getTotalAmount());
        factorListener.host.updateAmount();
    }
}
