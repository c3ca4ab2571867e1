/*
 * Lists the user's advocacy accounts and fetches them from the server each time the screen
 * resumes. The response of the advocacyAccountsInquiry call goes to
 * BankApi.enrichAdvocacyAccounts, with onInquiryResult as its callback. onInquiryResult passes the
 * array to showAccounts, which switches between the list and an empty view.
 */
package app.banking.mobile.client.ui.advocacy;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.common.net.ServerCallTask;
import app.advocacy.adapters.AdvocacyAccountsAdapter;
import app.advocacy.adapters.AdvocacyListener;
import app.ui.BaseActivity;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpEmpty;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsInquiryResult;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public abstract class AdvocacyAccountListActivity extends BaseActivity
        implements AdvocacyListener
{
    public RecyclerView accountsList;
    public LinearLayout emptyView;
    public AdvocacyAccountsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advocacy_account);

    }

    @Override
    public void onResume() {
        // The inquiry runs in onResume rather than onCreate, so the list reloads whenever the user
        // returns to this screen.
        super.onResume();
        titleText = AppHelper.getLocalizedString(this, "title_manage_advocacy_account");
        setupToolbar();
        ProgressHelper.show(AdvocacyAccountListActivity.this);
        // The task does not call onInquiryResult directly; it is handed to
        // BankApi.enrichAdvocacyAccounts together with the raw response and error info.
        ICallBack<OutAdvocacyAccountsInquiry> callBack = this::onInquiryResult;
        new ServerCallTask<>(AdvocacyAccountListActivity.this,
                OutAdvocacyAccountsInquiry.class, InpEmpty.class,
                "advocacyAccountsInquiry",
                (response, info) -> BankApi.enrichAdvocacyAccounts(callBack,
                        (OutAdvocacyAccountsInquiry) response, info),
                false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new InpEmpty());
    }



    public void onInquiryResult(final OutAdvocacyAccountsInquiry result, ErrorInfo info) {
        ProgressHelper.hide();
        if (info.hasException()) {
            AlertTemplate.handleException(
                    AdvocacyAccountListActivity.this,
                    info.exception);
        }
        if (!info.hasException()) {
            //set adapter
            showAccounts(result.getResult());
        }
    }

    /**
     * accountsList, emptyView and adapter are not assigned in this class and must be set before a
     * result arrives.
     */
    public final void showAccounts(OutAdvocacyAccountsInquiryResult[] result) {
        // A null or zero-length array shows the empty view instead of the list.
        if (result == null || result.length <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            accountsList.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            accountsList.setVisibility(View.VISIBLE);
            // The adapter's whole array is replaced, and notifyDataSetChanged redraws every row.
            adapter.accounts = result;
            adapter.notifyDataSetChanged();

        }
    }


}
