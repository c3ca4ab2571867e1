/*
 * Shows an array of cartable entries in a RecyclerView, one row per element. Each row shows the
 * bank name, the amount in rials, the sayad id and the due date, with digits localized. Row clicks
 * are forwarded with the adapter position to an optional listener. setItems swaps the whole array
 * and triggers a full rebind.
 */
package cheque.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMidevexCartableInner;

public class CartableAdapter  extends RecyclerView.Adapter{
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * When this is null, row clicks are ignored; the owner sets it directly after construction.
     */
    public OnItemClickListener itemClickListener;
    public OutMidevexCartableInner[] items;

    public CartableAdapter(OutMidevexCartableInner[] outMidevexCartableInnerArr, Context context2) {
        this.context = context2;
        this.items = outMidevexCartableInnerArr;
        this.inflater = LayoutInflater.from(context2);
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CartableViewHolder(this.inflater.inflate(R.layout.row_digital_cheq_holder_cartable, viewGroup, false));
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        CartableViewHolder cartableViewHolder = (CartableViewHolder) viewHolder;
        OutMidevexCartableInner item = this.items[i];
        cartableViewHolder.titleView.setText(item.getBankName());
        // The amount is grouped by formatDecimal and followed by a space and the normalized rial
        // label, then the whole string gets digit localization. getAmount() must be non-null,
        // because longValue() is called on it.
        cartableViewHolder.amountView.setText(AppHelper.localizeNumbers(this.context, AppHelper.formatDecimal(item.getAmount().longValue()) + " " + AppHelper.normalizeText(AppHelper.getString(R.string.rial))));
        cartableViewHolder.sayadIdView.setText(AppHelper.localizeNumbers(this.context, item.getSayadId()));
        cartableViewHolder.dateView.setText(AppHelper.localizeNumbers(this.context, item.getDueDate()));
    }


    public class CartableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView amountView;
        public TextView dateView;
        public TextView sayadIdView;
        public TextView titleView;


        public CartableViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.title);
            this.amountView = (TextView) view.findViewById(R.id.amount);
            this.sayadIdView = (TextView) view.findViewById(R.id.txtSayadId);
            this.dateView = (TextView) view.findViewById(R.id.date);
            // The holder itself is the click listener for the entire row view.
            view.setOnClickListener(this);
        }

        public void onClick(View view) {
            if (CartableAdapter.this.itemClickListener != null) {
                // getAdapterPosition() gives the row's current position, which can be NO_POSITION
                // while the row is being removed.
                CartableAdapter.this.itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public int getItemCount() {
        return this.items.length;
    }


    public void setItems(OutMidevexCartableInner[] outMidevexCartableInnerArr) {
        this.items = outMidevexCartableInnerArr;
        // A full notify is used because the entire array is replaced, so every row rebinds from
        // the new one.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }
}
