/*
 * Holds the views of one invoice row, found once in whichever direction's layout was inflated, so
 * both layouts must carry these ids; InvoiceAdapter fills them and wires the delete and swipe
 * listeners.
 */
package app.credit.scm.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class InvoiceViewHolder extends RecyclerView.ViewHolder
{
    /**
     * Hidden when the invoice has no buyer name.
     */
    public LinearLayout buyerLayout;
    public SpTextView buyerName;
    public SpTextView serialNo;
    public SpTextView amount;
    public SpTextView date;
    public ImageView delete;
    /**
     * Opened and closed by InvoiceSwipeListener when cardView is tapped in a deletable list.
     */
    public SwipeLayout swipeLayout;
    public CardView cardView;

    public InvoiceViewHolder(View view)
    {
        super(view);
        buyerLayout = view.findViewById(R.id.llBuyer);
        buyerName = view.findViewById(R.id.txtBuyer);
        serialNo = view.findViewById(R.id.txtSerialNo);
        amount = view.findViewById(R.id.txtAmount);
        date = view.findViewById(R.id.txtDate);
        delete = view.findViewById(R.id.delete);
        swipeLayout = view.findViewById(R.id.swipeLayout);
        cardView = view.findViewById(R.id.cardView);
    }
}
