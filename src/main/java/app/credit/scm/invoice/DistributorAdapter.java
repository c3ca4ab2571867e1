/*
 * Shows the distributors for the first payment step, one row per OutDistributorInner with its
 * account number, balance in rials and logo image. Rows are built through DistributorViewHolder.
 * Tapping a logo hands that row's distributor to a DistributorClickListener, which reads this
 * adapter's listener to find the list fragment and move on to the factor list.
 */
package app.credit.scm.invoice;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutDistributorInner;

import java.util.ArrayList;

public class DistributorAdapter extends RecyclerView.Adapter
{
    /**
     * Declares no methods; DistributorClickListener casts whatever is passed here to
     * DistributorListenerHolder, so callers must supply one.
     */
    public interface DistributorListener
    {
    }

    public Context context;
    public DistributorListener listener;
    public ArrayList<OutDistributorInner> distributors;

    public DistributorAdapter(Context context, ArrayList<OutDistributorInner> distributors, DistributorListener listener)
    {
        this.context = context;
        this.distributors = distributors;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_distributor, parent, false);
        return new DistributorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        DistributorViewHolder vh = (DistributorViewHolder)holder;
        OutDistributorInner distributor = distributors.get(position);
        String s;

        // Despite the field names, cardNumber receives the account number and cardName the
        // formatted balance followed by the localized word for rial.
        vh.cardNumber.setText(AppHelper.localizeNumbers(context, distributor.getAccountno()));
        s = AppHelper.formatDecimal(distributor.getBalance());
        vh.cardName.setText(AppHelper.localizeNumbers(context, s) + " " + AppHelper.getLocalizedString(context, "rial"));

        // A null logo throws when its length is read; the inner catch logs it and the image view
        // is left unchanged.
        try
        {
            String id = distributor.getDistributorId() + "";
            byte[] logo = distributor.getLogo();
            ImageView imageView = vh.logo;
            try
            {
                imageView.setImageBitmap(BitmapFactory.decodeByteArray(logo, 0, logo.length));
            }
            catch (Exception e)
            {
                Log.e("LoadBitmap", e.getMessage());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // A new listener is attached on every bind, so a recycled row always reports its current
        // distributor and position.
        vh.logo.setOnClickListener(new DistributorClickListener(this, distributor, position));
    }

    @Override
    public int getItemCount()
    {
        // The list passed to the constructor is kept by reference, so changes to it show up here
        // once the adapter is notified.
        return distributors.size();
    }
}
