/*
 * Toggles a row's swipe layout open or closed each time its card is tapped.
 */
package app.credit.scm.invoice;

import android.view.View;

public class InvoiceSwipeListener implements View.OnClickListener
{
    public final InvoiceViewHolder holder;

    public InvoiceSwipeListener(final InvoiceAdapter adapter, final InvoiceViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(final View v)
    {
        // Only a status whose text is "Close" opens the layout; any other status closes it.
        if (holder.swipeLayout.getOpenStatus().toString().equals("Close"))
        {
            holder.swipeLayout.open();
        }
        else
        {
            holder.swipeLayout.close();
        }
    }
}
