/*
 * Handles one draft-history response for the page number it was created with, updating the
 * DraftHistoryActivity that started the request. Before any branching, every response resets
 * endReached, stops the refresh spinner and calls decrementPending on the activity. An error shows
 * an alert, and an empty first page shows the empty layout. Otherwise, page 1 installs a new
 * adapter, a later non-empty page is appended to the existing adapter, and a later empty page sets
 * endReached.
 */
package app.draft;

import android.view.View;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.draft.adapter.OpenBankHistoryAdapter;

import ir.lorvilor.www.meb_bank.model.output.OutDraftHistory;
import ir.lorvilor.www.meb_bank.model.output.inner.OutDraftHistoryInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.ArrayList;
import java.util.Collections;

public class DraftHistoryCallBack implements ICallBack {
    public final DraftHistoryActivity activity;
    public final int page;

    public DraftHistoryCallBack(DraftHistoryActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResult(Object data, ErrorInfo response) {

        OutDraftHistory dataObject = (OutDraftHistory) data;
        // Cleared first so that only the empty-later-page branch below can leave it true after
        // this response.
        activity.endReached = false;
        activity.swipeRefresh.setRefreshing(false);
        activity.decrementPending();
        if (response.hasException()) {
            AlertTemplate.handleException(activity.context, response.exception);
        } else if (dataObject.getResult().length == 0 && page == 1){
            activity.emptyLayout.setVisibility(View.VISIBLE);
            if (activity.showRefresh) {
                activity.swipeRefresh.setRefreshing(false);
            }
        } else {
            activity.emptyLayout.setVisibility(View.GONE);
            if (page == 1){
                if (activity.showRefresh) {
                    activity.swipeRefresh.setRefreshing(false);
                }
            }
            OutDraftHistoryInner[] result = dataObject.getResult();
            // The first page replaces the adapter; later pages are appended, an empty later page marks the end.
            if (page == 1) {
                ArrayList<OutDraftHistoryInner> items = new ArrayList<>();
                Collections.addAll(items, result);
                activity.adapter = new OpenBankHistoryAdapter(activity.context, items, null);
                activity.recyclerView.setAdapter(activity.adapter);
            } else if (result.length != 0) {
                ArrayList<OutDraftHistoryInner> items = new ArrayList<>();
                Collections.addAll(items, result);
                // Appending relies on activity.adapter still holding the adapter created for page
                // 1; its items list is extended in place, and notifyDataSetChanged then redraws
                // the whole list.
                activity.adapter.items.addAll(items);
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.endReached = true;
            }
        }
    }
}
