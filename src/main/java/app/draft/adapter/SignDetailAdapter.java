/*
 * Shows the lines of a signed item and hands all per-row work to SignDetailViewHolder.bind, along
 * with the shared progress list and the type string. The type picks the layout variant inside
 * bind, so the same adapter serves ordinary transfers and gift card requests.
 */
package app.draft.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import app.common.ViewUtils;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutSignDetailInner;

import java.util.List;

public class SignDetailAdapter extends RecyclerView.Adapter {

    public Context context;
    public OutSignDetailInner[] details;
    public List<DonutProgress> progressList;
    /**
     * Compared in bind against "giftcard_issue" and "giftcard_update"; null or any other value
     * gives the standard layout.
     */
    public String type;

    public SignDetailAdapter(Context context, OutSignDetailInner[] list, List<DonutProgress> progressList, String type) {
        this.context = context;
        details = list;
        this.progressList = progressList;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return details.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SignDetailViewHolder) holder).bind(context, details[position], progressList, type);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SignDetailViewHolder(ViewUtils.inflate(parent, R.layout.layout_account_info_batch , parent, false));
    }

}
