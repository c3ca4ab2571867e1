/*
 * Handles a sign-detail response for TransactionDetailsActivity. On error it closes the progress
 * display and reports the exception. On a non-null result it advances pageIndex and skips the
 * batch when its last entry's account equals the stored infoText. Otherwise it appends a new
 * fixed-height list of the entries under the transactions section and updates the heading count.
 * infoText acts as the marker that stops the same batch from being added twice.
 */
package app.transaction.details;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.draft.adapter.SignDetailBatchAdapter;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutSignDetail;
import ir.lorvilor.www.meb_bank.model.output.inner.OutSignDetailInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.adapter.CustomRecyclerView;

// Callback for sign detail
public class SignDetailCallback implements ICallBack {
    public final TransactionDetailsActivity activity;

    public SignDetailCallback(final TransactionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object resultData, ErrorInfo errorInfo) {
        final OutSignDetail mResult = (OutSignDetail) resultData;

        if (errorInfo.hasException()) {
            ProgressHelper.dismiss();
            ProgressHelper.hide();
            AlertTemplate.handleException(activity, errorInfo.exception);
        } else if (mResult != null) {// if result fetch success full then show details
            // pageIndex grows by one less than the number of entries, so 3 entries add 2 and a
            // single entry adds 0.
            activity.pageIndex += (mResult.getResult().length - 1);
            if (mResult.getResult().length > 0) {
                String newInfoText = mResult.getResult()[mResult.getResult().length - 1].getAccount();
                // A matching last account means this batch is already shown, so nothing is added
                // and decrementPending is not called.
                if (newInfoText.equals(activity.infoText)) {
                    return;
                }
                activity.infoText = newInfoText;
            }

            // Load transactions
            final OutSignDetailInner[] signDetailResults = mResult.getResult();

            final LinearLayout transactions = activity.transactionsSection.findViewById(R.id.content);

            // Set transaction count in heading
            final SpTextView caption = activity.transactionsSection.findViewById(R.id.title);
            // The heading is the localized transactions text followed by the localized count and
            // the singular word in parentheses. The count covers this response only, not blocks
            // added earlier.
            caption.setText(AppHelper.getLocalizedString(activity, "transactions")
                    + " (" + AppHelper.localizeNumbers(activity, signDetailResults.length + "")
                    + " " + AppHelper.getLocalizedString(activity, "transaction") + ")");


            try {
                if (mResult.getResult().length > 0) {
                    activity.infoText = mResult.getResult()[mResult.getResult().length - 1].getAccount();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // show seperator
            if (transactions.getChildCount() > 0) {
                transactions.getChildAt(transactions.getChildCount() - 1).findViewById(R.id.seprator)
                        .setVisibility(View.VISIBLE);
            }
            final SignDetailBatchAdapter adapter = new SignDetailBatchAdapter(activity, signDetailResults, activity.donutProgressList);

            final View recycler = activity.getLayoutInflater().inflate(R.layout.layout_recycler, null);
            final CustomRecyclerView recyclerView = recycler.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            // The fixed height of 600 pixels gives every added block the same height whatever its
            // entry count.
            recyclerView.getLayoutParams().height = 600;

            transactions.addView(recycler);
            activity.decrementPending();
        }
    }
}
