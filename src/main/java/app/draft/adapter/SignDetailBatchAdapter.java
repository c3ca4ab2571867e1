/*
 * Binds batch payment rows into SignDetailAttachmentViewHolder, showing each line's name, account,
 * amount with a rial label, and description. The pay id row and the attachment area appear only
 * when their fields are non-empty. For an attachment it tags views with the item id, appends the
 * progress view to the shared progress list, picks an icon from the file type and routes taps to
 * the holder's onAttachmentClick.
 */
package app.draft.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import app.common.ViewUtils;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutSignDetailInner;

import java.util.List;

public class SignDetailBatchAdapter extends RecyclerView.Adapter {

    public Context context;
    public OutSignDetailInner[] details;
    /**
     * Shared with the caller; every bind of a row that has an attachment appends that row's
     * progress view here.
     */
    public List<DonutProgress> progressList;

    public SignDetailBatchAdapter(Context context, OutSignDetailInner[] list, List<DonutProgress> progressList) {
        this.context = context;
        details = list;
        this.progressList = progressList;
    }

    @Override
    public int getItemCount() {
        return details.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Context context = this.context;
        OutSignDetailInner signDetailInner = details[position];
        List<DonutProgress> progressList = this.progressList;
        SignDetailAttachmentViewHolder viewHolder = (SignDetailAttachmentViewHolder) holder;

        viewHolder.beneficiaryText.setText(signDetailInner.getName());
        viewHolder.accountText.setText(AppHelper.localizeNumbers(context, signDetailInner.getAccount()));
        // The amount is taken as a double, formatted, localized, then followed by a space and the
        // rial label.
        viewHolder.amountText.setText(AppHelper.localizeNumbers(context, AppHelper.formatDecimal((signDetailInner.getAmount().doubleValue()))) + " "+
                AppHelper.currencyLabel(context.getString(R.string.rial)));
        viewHolder.descText.setText(signDetailInner.getDesc());

        // Visibility is set in both branches because rows are recycled and could otherwise keep a
        // previous line's state.
        if (signDetailInner.getPayId() != null && !signDetailInner.getPayId().isEmpty()) {
            viewHolder.payIdText.setText(signDetailInner.getPayId());
            viewHolder.payIdLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.payIdLayout.setVisibility(View.GONE);
        }

        if (signDetailInner.getAttachmentType() != null && !signDetailInner.getAttachmentType().isEmpty()) {

            // Both tags hold the id. onAttachmentClick passes the progress tag on to
            // downloadDocument and replaces the file layout tag with "1" once a download starts.
            viewHolder.fileLayout.setTag(signDetailInner.getId());
            viewHolder.progress.setTag(signDetailInner.getId());

            progressList.add(viewHolder.progress);

            // Lowercasing and trimming lets " PDF " match "pdf"; any type other than pdf, png or
            // jpg leaves the background as it was.
            String fileType = signDetailInner.getAttachmentType().toLowerCase().trim();

            switch (fileType) {
                case "pdf": viewHolder.progress.setBackgroundResource(R.drawable.pdf); break;
                case "png": viewHolder.progress.setBackgroundResource(R.drawable.png); break;
                case "jpg": viewHolder.progress.setBackgroundResource(R.drawable.jpg); break;
            }

            // The lambda captures this line and this holder, so the tap acts on the item bound
            // here.
            viewHolder.fileLayout.setOnClickListener(v -> viewHolder.onAttachmentClick(context, signDetailInner, v));

            viewHolder.fileLayout.setVisibility(View.VISIBLE);

        } else {
            viewHolder.fileLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SignDetailAttachmentViewHolder(ViewUtils.inflate(parent, R.layout.layout_account_info_batch , parent, false));
    }

}
