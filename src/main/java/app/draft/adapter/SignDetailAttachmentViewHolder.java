/*
 * Holds the views of a batch detail row and starts an attachment download when its file area is
 * tapped. SignDetailBatchAdapter fills the views and sets the tags of both the file layout and the
 * progress view to the item's id before wiring onAttachmentClick.
 */
package app.draft.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import app.transaction.details.TransactionDetailsActivity;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutSignDetailInner;

public class SignDetailAttachmentViewHolder extends RecyclerView.ViewHolder {

    public SpTextView beneficiaryText;
    public SpTextView accountText;
    public SpTextView amountText;
    public SpTextView payIdText;
    public SpTextView descText;
    public LinearLayout payIdLayout;
    public LinearLayout fileLayout;
    /**
     * Its tag carries the item id that is passed to downloadDocument, and the view itself is
     * handed over along with it.
     */
    public DonutProgress progress;

    public SignDetailAttachmentViewHolder(View view) {
        super(view);
        beneficiaryText = (SpTextView) view.findViewById(R.id.text_beneficiary);
        accountText = (SpTextView) view.findViewById(R.id.text_account);
        amountText = (SpTextView) view.findViewById(R.id.text_amount);
        payIdText = (SpTextView) view.findViewById(R.id.text_pay_id);
        descText = (SpTextView) view.findViewById(R.id.text_description);
        payIdLayout = (LinearLayout) view.findViewById(R.id.layout_pay_id);
        fileLayout = (LinearLayout) view.findViewById(R.id.layout_file);
        progress = (DonutProgress) view.findViewById(R.id.progress);
    }

    /**
     * Context must be a TransactionDetailsActivity, or the cast throws ClassCastException. The
     * tapped view's tag changes from the item id to "1" before the call, so later taps do nothing
     * until a rebind resets the tag.
     */
    public void onAttachmentClick(Context context, OutSignDetailInner signDetailInner, View v) {

        // A tag of "1" marks a download that was already started
        if (v.getTag() == null || !v.getTag().toString().equals("1")) {
            v.setTag("1");
            ((TransactionDetailsActivity) context).downloadDocument(v, progress, progress.getTag().toString(), signDetailInner.getAttachmentType());
        }

    }

}
