/*
 * Handles a tap on a draft row by opening DetailDraftActivity_ for that row's draft. The activity
 * is reached through the adapter's listener field.
 */
package app.draft.adapter;

import android.content.Intent;
import android.view.View;

import app.draft.ActivityWrapper;

import ir.lorvilor.www.meb_bank.model.output.inner.OutDraftsInner;
import ir.lorvilor.www.meb_bank.ui.open_bank.DetailDraftActivity_;

public class DraftClickListener implements View.OnClickListener {
    public final int position;
    public final OutDraftsInner item;
    public final DraftsAdapter adapter;

    public DraftClickListener(DraftsAdapter adapter, OutDraftsInner item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ActivityWrapper listener = adapter.listener;
        // The draft goes into the Intent under key "item", so the model type must fit one of
        // Intent's putExtra overloads.
        Intent intent = new Intent(listener.activity.context, DetailDraftActivity_.class).putExtra("item", item);
        // The result returns to the wrapped activity under request code 999, so its result
        // handling must check for that same code.
        listener.activity.startActivityForResult(intent, 999);
    }
}
