/*
 * Abstract screen that lists accounts. onCreate sets the localized title and toolbar. Each
 * onResume empties the view and the list, then requests accounts; AccountsLoadCallback adds them
 * to accounts and notifies adapterModel. The view, adapter and holder fields are public and are
 * not assigned in this class.
 */
package app.transaction.details;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.net.BankApi;
import app.ui.BaseActivity;
import app.draft.adapter.AccountTrackingAdapter;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.model.input.FeatureType;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

import java.util.ArrayList;

public abstract class BaseAccountsActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public AccountTrackingAdapter adapterModel;
    public LinearLayoutManager layoutManager;
    public AccountsListHolder listHolder;
    public ArrayList<OutAccountInner> accounts = new ArrayList<>();

    //region UI Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleText = AppHelper.getLocalizedString(this, "tracking_transaction");
        setupToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing on every resume keeps the callback's appends from duplicating accounts when the
        // screen comes back.
        recyclerView.removeAllViews();
        accounts.clear();

        beginDelayedFinish();
        BankApi.getAccounts(this, FeatureType.DEFAULT, true, false, new AccountsLoadCallback(this));
    }

    //endregion
}
