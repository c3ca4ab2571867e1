/*
 * Merges one page of the tracking response into BaseTransactionsActivity. It first clears
 * isLoading, stops the refresh spinner and calls decrementPending on every call. It then reports
 * the error, shows the empty view for an empty first page, replaces the list with page 0, or
 * appends a later page to the adapter's list.
 */
package app.transaction.details;

import android.view.View;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.draft.adapter.TransactionTrackingAdapter;

import ir.lorvilor.www.meb_bank.model.output.OutTranTracking;
import ir.lorvilor.www.meb_bank.model.output.inner.OutTranTrackingInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.ArrayList;
import java.util.Collections;

public class TransactionsPageCallback implements ICallBack {

    public final int page;
    public final BaseTransactionsActivity activity;

    public TransactionsPageCallback(final BaseTransactionsActivity activity, final int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResult(Object resultData, ErrorInfo errorInfo) {
        final OutTranTracking mResult = (OutTranTracking) resultData;
        // Reset before any branch, so the scroll listener can request again even after a failed
        // page.
        activity.isLoading = false;                                             // cancel loading indicator
        activity.swipeRefresh.setRefreshing(false);
        activity.decrementPending();

        if (errorInfo.hasException()) {
            // A later page that failed is asked for again at the next scroll.
            if (page > 0) activity.page = page - 1;
            AlertTemplate.handleException(activity, errorInfo.exception);
        } else {
            // rootLayout is shown only when the first page is empty. An empty later page hides it
            // and adds nothing.
            if (mResult.getResult().length == 0 && page == 0) {                // list is empty
                activity.rootLayout.setVisibility(View.VISIBLE);
                if (activity.isRefreshing) {
                    activity.swipeRefresh.setRefreshing(false);
                }
            } else {
                activity.rootLayout.setVisibility(View.GONE);
                if (page == 0) {
                    if (activity.isRefreshing) {
                        activity.swipeRefresh.setRefreshing(false);
                    }
                }

                final OutTranTrackingInner[] results = mResult.getResult();
                // Only a result of exactly one element is applied; a result with several elements
                // changes no rows.
                if (results.length == 1) {
                    if (page == 0) {
                        // Page 0 replaces the activity's transactions list, while later pages are
                        // appended to adapterModel.transactions instead.
                        activity.transactions.clear();
                        Collections.addAll(activity.transactions, results[0].getTrans());
                        activity.adapterModel.notifyDataSetChanged();
                    } else {
                        final ArrayList<OutTranTrackingInner.TransBean> nextPage = new ArrayList<>();
                        Collections.addAll(nextPage, results[0].getTrans());
                        final TransactionTrackingAdapter adapter = activity.adapterModel;
                        final int oldSize = adapter.transactions.size();
                        // For example, 30 existing rows plus a page of 20 give oldSize 30 and
                        // newSize 50. The full notifyDataSetChanged that follows rebinds every row
                        // in any case.
                        adapter.transactions.addAll(nextPage);
                        final int newSize = adapter.transactions.size();
                        adapter.notifyItemRangeChanged(oldSize - 1, newSize, null);
                        activity.adapterModel.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
