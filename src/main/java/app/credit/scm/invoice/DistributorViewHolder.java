/*
 * Caches the account number, balance and logo views of one item_distributor row, so
 * DistributorAdapter can bind them without searching the view tree again.
 */
package app.credit.scm.invoice;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class DistributorViewHolder extends RecyclerView.ViewHolder
{
    /**
     * cardNumber and cardName hold the account number and the balance respectively.
     */
    public SpTextView cardNumber;
    public SpTextView cardName;
    public ImageView logo;

    public DistributorViewHolder(View view)
    {
        super(view);
        cardNumber = view.findViewById(R.id.cardNo);
        cardName = view.findViewById(R.id.card_name);
        logo = view.findViewById(R.id.imgview);
    }
}
