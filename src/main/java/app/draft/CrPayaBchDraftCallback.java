/*
 * Shows the batch items of a draft's CrPayaBch detail response in the draft screen. If the result
 * carries an exception the shared alert handles it and the screen is left as it was. Otherwise the
 * download control becomes visible, the batch container is emptied, and a newly inflated vertical
 * recycler list with a BatchPayaAdapter over the items is added to it. It relies on public views
 * of the DraftDetailActivity it holds, which must already exist when the response comes back.
 */
package app.draft;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.draft.adapter.BatchPayaAdapter;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutDraftDetailsCrPayaBch;
import ir.lorvilor.www.meb_bank.model.output.inner.OutDrftDtlsInnerCrPayaBch;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.adapter.CustomRecyclerView;

import java.util.List;

public class CrPayaBchDraftCallback implements ICallBack {
    public final DraftDetailActivity fragment;

    public CrPayaBchDraftCallback(DraftDetailActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object data, ErrorInfo callbackResult) {
        // The cast precedes the error check, so any payload of another type throws here whichever
        // branch follows.
        OutDraftDetailsCrPayaBch response = (OutDraftDetailsCrPayaBch) data;

        if (callbackResult.hasException()) {
            AlertTemplate.handleException(fragment.context, callbackResult.exception);
        } else {

            OutDrftDtlsInnerCrPayaBch result = response.getResult();

            CustomRecyclerView recyclerView;
            fragment.downloadView.setVisibility(View.VISIBLE);

            LinearLayout layout = (LinearLayout) fragment.draftBatchView.findViewById(R.id.content);
            // The container is cleared on every successful response so only the newest list is
            // shown.
            layout.removeAllViews();

            List<OutDrftDtlsInnerCrPayaBch.ItemsBean> allItems = result.getItems();
            BatchPayaAdapter adapter = new BatchPayaAdapter(fragment, allItems);
            View view = fragment.getLayoutInflater().inflate(R.layout.layout_recycler, null);
            recyclerView = (CustomRecyclerView) view.findViewById(R.id.recycler_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            // This height is in pixels, not density-independent units, and is applied before the
            // view is added so the first layout pass uses it.
            recyclerView.getLayoutParams().height = 200;
            layout.addView(view);

        }
    }
}
