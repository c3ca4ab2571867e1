/*
 * Lists beneficiary accounts in swipeable rows showing title, localized number and bank. Each bind
 * fills the texts, stores a star-separated summary of the beneficiary as the row's tag, and wires
 * two listeners. Tapping the account area toggles the swipe layout, and tapping the delete icon
 * asks for delete confirmation through BenefAccountSelectListener. Only that delete listener reads
 * the listener given to the constructor.
 */
package app.draft.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;
import app.view.ViewUtils;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutBenefInner;

import java.util.ArrayList;

public class BenefAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public ArrayList<OutBenefInner> benefs;
    public Context context;
    /**
     * This must be a BenefAdapterListener at runtime, because BenefAccountSelectListener casts it
     * to that type to read its owner field.
     */
    public BenefAccountAdapter.BenefAccountListener listener;

    public BenefAccountAdapter(Context context, ArrayList<OutBenefInner> benefs, BenefAccountAdapter.BenefAccountListener listener) {
        this.context = context;
        this.benefs = benefs;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return benefs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BenefAccountViewHolder accountViewHolder = (BenefAccountViewHolder) holder;
        OutBenefInner benef = benefs.get(position);
        accountViewHolder.titleView.setText(benef.getTitle());
        accountViewHolder.accountNoView.setText(AppHelper.localizeNumbers(context, benef.getBen()));
        // The remaining_txt view shows the bank name here.
        accountViewHolder.remainingView.setText(benef.getBank());
        // The tag holds six fields, each followed by '*': the raw number, the grouped number, the
        // title, the bank, then the localized grouped number twice. For fields a, b, c, d, e, e it
        // is "a*b*c*d*e*e*". Setting it on every bind replaces a tag left from a recycled row.
        holder.itemView.setTag(benef.getBen() + "*" + AppHelper.formatCardGrouped(benef.getBen(), 1)
                + "*" + benef.getTitle() + "*" + benef.getBank() + "*"
                + AppHelper.localizeNumbers(context, AppHelper.formatCardGrouped(benef.getBen(), 1)) + "*"
                + AppHelper.localizeNumbers(context, AppHelper.formatCardGrouped(benef.getBen(), 1)) + "*");
        accountViewHolder.deleteView.setOnClickListener(new BenefAccountSelectListener(this, benef, accountViewHolder));
        accountViewHolder.accountLayout.setOnClickListener(new BenefAccountSwipeToggleListener(this, accountViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so viewType is always 0. The tag set below therefore
        // comes from the first beneficiary until onBindViewHolder overwrites it.
        View view = ViewUtils.inflate(parent, R.layout.item_account_info_benef, parent, false);
        // The tag is built from the item at index viewType
        view.setTag(benefs.get(viewType).getBen() + "*" + AppHelper.formatCardGrouped(benefs.get(viewType).getBen(), 1)
                + "*" + benefs.get(viewType).getTitle() + "*" + benefs.get(viewType).getBank() + "*"
                + AppHelper.localizeNumbers(context, AppHelper.formatCardGrouped(benefs.get(viewType).getBen(), 1)) + "*"
                + AppHelper.localizeNumbers(context, AppHelper.formatCardGrouped(benefs.get(viewType).getBen(), 1)) + "*");
        BenefAccountViewHolder holder = new BenefAccountViewHolder(view);
        return holder;
    }

    public interface BenefAccountListener {
    }
}
