/*
 * Lists drafts in a RecyclerView, one row per OutDraftsInner, showing customer, service, date and
 * amount. When a row is tapped, a DraftClickListener holding that draft opens the detail screen
 * through the ActivityWrapper kept in the listener field. onCreateViewHolder inflates
 * adapter_list_draft into a DraftViewHolder, which onBindViewHolder then fills.
 */
package app.draft.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.draft.ActivityWrapper;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutDraftsInner;

import java.util.ArrayList;

public class DraftsAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<OutDraftsInner> items;
    /**
     * DraftClickListener reads this field when a row is tapped, so it must be non-null by then.
     */
    public ActivityWrapper listener;

    public DraftsAdapter(Context context, ArrayList<OutDraftsInner> items, ActivityWrapper listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder here returns only DraftViewHolder.
        DraftViewHolder draftViewHolder = (DraftViewHolder) holder;
        OutDraftsInner item = items.get(position);
        draftViewHolder.customer.setText(item.getCustomer());
        draftViewHolder.service.setText(item.getService());
        draftViewHolder.date.setText(AppHelper.localizeDigits(context, item.getDate()));


        // The amount is used as a string; a null value would throw at the contains checks below.
        String amount = item.getAmount();

        // The "irr" label is appended only if none of the three currency spellings is already
        // present, so a label is never added twice. Example: "1,000" becomes "1,000 " plus the
        // localized "irr" string.
        if (!(amount.contains("\u0631\u06CC\u0627\u0644") || amount.contains("IRR") || amount.contains("irr"))) {
            amount = new StringBuilder().append(amount).append(" ").append(AppHelper.getLocalizedString(context, "irr")).toString();
        }

        // replaceAll with the regex "\\n" removes every line feed, so the amount stays on one
        // line.
        draftViewHolder.amount.setText(AppHelper.localizeDigits(context, amount.replaceAll("\\n", "")));

        // END gravity is set only when AppHelper reports an "rtl" direction.
        if (AppHelper.getDirection().equals("rtl"))
            draftViewHolder.amount.setGravity(Gravity.END);

        // A new listener is attached on every bind, so a recycled row always opens the draft it
        // shows now.
        draftViewHolder.root.setOnClickListener(new DraftClickListener(this, item, position));

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_list_draft, parent, false);
        return new DraftViewHolder(view);
    }

}
