/*
 * Lists saved beneficiaries with their title, formatted number and bank in a swipeable row. Each
 * bind wires two listeners built from the current item: BenefClickListener on the delete icon and
 * BenefToggleListener on the row body, which opens or closes the swipe layout. The itemView tag
 * holds six fields, each followed by '*': the number, the grouped number, the title, the bank,
 * then the localized grouped number twice. A '*' inside a title or bank would shift the fields for
 * anything that splits the tag.
 */
package app.draft.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutBenefInner;

import app.common.ViewUtils;

import app.util.AppHelper;

import java.util.ArrayList;

public class BenefAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<OutBenefInner> benefs;
    public BenefCallback callback;

    public BenefAdapter(Context context, ArrayList<OutBenefInner> benefs, BenefCallback callback) {
        this.context = context;
        this.benefs = benefs;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return benefs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        BenefViewHolder viewHolder = (BenefViewHolder) holder;
        OutBenefInner inner = benefs.get(position);

        viewHolder.titleText.setText(inner.getTitle());
        viewHolder.accountNoText.setText(AppHelper.formatAccountNumber(context, inner.getBen()));
        // The remaining-text view is used here to show the bank name.
        viewHolder.remainingTxt.setText(inner.getBank());

        // Listeners are rebuilt on every bind so a recycled row acts on the item it now shows.
        viewHolder.deleteIcon.setOnClickListener(new BenefClickListener(this, inner, viewHolder));
        viewHolder.layout.setOnClickListener(new BenefToggleListener(this, viewHolder));
        // The row's tag holds the beneficiary's fields joined by '*'
        viewHolder.itemView.setTag(inner.getBen() + "*" + AppHelper.formatCardGrouped(inner.getBen(), 1) + "*" + inner.getTitle() + "*"
                + inner.getBank() + "*" + AppHelper.localizeNumbers(context, AppHelper.formatCardGrouped(inner.getBen(), 1)) + "*"
                + AppHelper.localizeNumbers(context, AppHelper.formatCardGrouped(inner.getBen(), 1)) + "*");

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = ViewUtils.inflate(parent, R.layout.item_account_info_benef , parent, false);
        // The row's tag is set in onBindViewHolder.
        return new BenefViewHolder(view);
    }

    /**
     * Declares no methods; BenefClickListener casts the instance to FragmentHostListener instead,
     * so callers must pass an object implementing both.
     */
    public interface BenefCallback {
    }

}
