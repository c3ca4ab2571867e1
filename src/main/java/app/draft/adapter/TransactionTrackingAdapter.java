/*
 * Lists tracked transactions, one TransactInfoViewHolder row each, inflated from
 * layout_tran_track. Binding writes the date, description, type and amount with localized digits,
 * maps the status code to a localized label and a color, and sets a TransBeanClickListener holding
 * this adapter, the transaction and its bind position. Because holders are recycled, every status
 * branch sets both the text and the color, so nothing carries over from a previous row.
 */
package app.draft.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.transaction.details.TrackingListHolder;
import app.util.AppHelper;
import app.view.ViewUtils;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutTranTrackingInner;

import java.util.ArrayList;

public class TransactionTrackingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<OutTranTrackingInner.TransBean> transactions;
    public Context context;
    public TrackingListHolder listener;


    public TransactionTrackingAdapter(Context context, ArrayList<OutTranTrackingInner.TransBean> transactions, TrackingListHolder listener) {
        this.context = context;
        this.transactions = transactions;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransactInfoViewHolder transactInfoViewHolder = (TransactInfoViewHolder) holder;
        OutTranTrackingInner.TransBean transBean = transactions.get(position);
        // The color is reset to black on each bind, since a recycled holder may keep an earlier
        // color.
        ViewUtils.setTextColorRes(context, R.color.meb_black, transactInfoViewHolder.remainingTxt);
        transactInfoViewHolder.remainingTxt.setTextR(null);
        // remainingTxt receives the localized date, while remainingText, a separate view, receives
        // the amount further down.
        transactInfoViewHolder.remainingTxt.setText(AppHelper.localizeNumbers(context, transBean.getDatestr()));
        transactInfoViewHolder.titleText.setText(transBean.getDesc());
        transactInfoViewHolder.accountNoText.setText(transBean.getType());
        transactInfoViewHolder.ccText.setTextR("rial");
        transactInfoViewHolder.remainingText.setTextR(null);
        // The amount is formatted before its digits are localized, and the localized "rial" word
        // follows after one space.
        transactInfoViewHolder.remainingText.setText(AppHelper.localizeNumbers(context, AppHelper.formatDecimal(transBean.getAmount())) + " " + AppHelper.getLocalizedString(context, "rial"));
        // The status is upper-cased before matching, so "a" and "A" both select Approved. A
        // multi-word code such as "SYS CANCEL" must match exactly, space included.
        switch (transBean.getStatus().toUpperCase()) {
            case "A":
                //Approved
                transactInfoViewHolder.statusText.setText(AppHelper.getLocalizedString(context, "tran_approved"));
                ViewUtils.setTextColorRes(context, R.color.meb_green, transactInfoViewHolder.statusText);
                break;
            case "R":
                //Rejected
                transactInfoViewHolder.statusText.setText(AppHelper.getLocalizedString(context, "tran_rejected"));
                ViewUtils.setTextColorRes(context, R.color.meb_red, transactInfoViewHolder.statusText);
                break;
            case "SYS CANCEL":
                transactInfoViewHolder.statusText.setText(AppHelper.getLocalizedString(context, "tran_sys_cancel"));
                ViewUtils.setTextColorRes(context, R.color.meb_red, transactInfoViewHolder.statusText);
                break;
            case "U":
                //Uploaded
                transactInfoViewHolder.statusText.setText(AppHelper.getLocalizedString(context, "tran_upload"));
                ViewUtils.setTextColorRes(context, R.color.meb_gray_text_1, transactInfoViewHolder.statusText);
                break;
            default:
                // Other statuses containing "SMU" have it removed and the rest fills the tran_smu
                // format, e.g. "smu3" gives "3". Statuses matching nothing have their text cleared
                // and color reset.
                if (transBean.getStatus().toUpperCase().contains("SMU")) {
                    // contains finds SMU anywhere in the status, and replace removes every
                    // occurrence, so "XSMU2" gives "X2".
                    transactInfoViewHolder.statusText.setText(String.format(AppHelper.getLocalizedString(context, "tran_smu"), transBean.getStatus().toUpperCase().replace("SMU", "")));
                    ViewUtils.setTextColorRes(context, R.color.meb_gray_text_1, transactInfoViewHolder.statusText);
                } else {
                    transactInfoViewHolder.statusText.setText("");
                    ViewUtils.setTextColorRes(context, R.color.meb_black, transactInfoViewHolder.statusText);
                }
                break;
        }
        // The listener receives the bind-time position, not the click-time getAdapterPosition that
        // the beneficiary delete listeners use.
        transactInfoViewHolder.layout.setOnClickListener(new TransBeanClickListener(this, transBean, position));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflate(parent, R.layout.layout_tran_track, parent, false);
        TransactInfoViewHolder holder = new TransactInfoViewHolder(view);
        return holder;
    }
}
