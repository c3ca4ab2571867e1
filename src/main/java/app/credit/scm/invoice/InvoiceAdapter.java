/*
 * Lists the invoices attached to a payment, each row showing a buyer name, serial number, amount
 * in rials and a slash-formatted date. InvoiceDeleteListener removes entries from the factor
 * fragment's adapter list and then uses getTotalAmount to recompute the payment amount. Rows are
 * inflated from a right-to-left or a left-to-right layout depending on the app direction.
 */
package app.credit.scm.invoice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.inner.InpCcPaymentInvoice;

import java.util.ArrayList;

public class InvoiceAdapter extends RecyclerView.Adapter
{
    /**
     * Declares no methods; InvoiceDeleteListener casts it to FactorListener, so callers must pass
     * one.
     */
    public interface InvoiceListener
    {
    }

    public Context context;
    public InvoiceListener listener;
    public ArrayList<InpCcPaymentInvoice> invoices;
    /**
     * When false, tapping a card does not toggle its swipe layout; the delete icon still gets its
     * listener.
     */
    public boolean deletable = true;

    public InvoiceAdapter(Context context, ArrayList<InpCcPaymentInvoice> invoices, InvoiceListener listener, boolean deletable)
    {
        this.context = context;
        this.invoices = invoices;
        this.listener = listener;
        this.deletable = deletable;
    }

    @Override
    public int getItemCount()
    {
        return invoices.size();
    }

    /**
     * Sums every invoice amount; an empty list gives 0.0, and amounts 1500 and 2500 give 4000.0.
     */
    public Double getTotalAmount()
    {
        Double total = 0d;

        for (InpCcPaymentInvoice o : invoices)
        {
            total += o.getAmount();
        }

        return total;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        View view;
        String direction = AppHelper.getDirection();
        // Any direction other than "rtl" uses the left-to-right layout.
        if (direction.equals("rtl"))
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scm_factor_rtl, parent, false);
        }
        else
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scm_factor, parent, false);
        }

        return new InvoiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        InvoiceViewHolder vh = (InvoiceViewHolder)holder;
        InpCcPaymentInvoice invoice = invoices.get(position);
        String s;

        // An empty name hides the whole buyer row, so no blank label is shown.
        if (!invoice.getName().isEmpty())
        {
            vh.buyerName.setText(invoice.getName());
            vh.buyerLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            vh.buyerLayout.setVisibility(View.GONE);
        }

        vh.serialNo.setText(AppHelper.localizeNumbers(context, invoice.getSerialNo()));

        s = AppHelper.formatDecimal(invoice.getAmount());
        vh.amount.setText(AppHelper.localizeNumbers(context, s) + " " + AppHelper.getLocalizedString(context, "rial"));

        s = "";
        // The date is split into four characters, two characters and the rest, so "12345678" shows
        // as "1234/56/78"; it needs at least six characters, and a null date shows as empty text.
        if (invoice.getDate() != null)
        {
            s = invoice.getDate().substring(0, 4) + "/";
            s += invoice.getDate().substring(4, 6) + "/";
            s += invoice.getDate().substring(6);
        }
        vh.date.setText(AppHelper.localizeNumbers(context, s));

        vh.delete.setOnClickListener(new InvoiceDeleteListener(this, invoice, vh));

        if (deletable)
        {
            vh.cardView.setOnClickListener(new InvoiceSwipeListener(this, vh));
        }
    }
}
