/*
 * Declares the host activity, adapter and recycler fields that the account-list subclass fills,
 * takes the adapter's listener type, and inflates the select-account layout into rootView.
 */
package app.advocacy.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.banking.mobile.client.ui.advocacy.AdvocacyAccountBaseActivity;
import app.advocacy.adapters.AccountSelectAdapter;
import app.transfer.ui.BaseFragment;

import ir.lorvilor.www.meb_bank.R;

public class AccountSelectAccountFragmentBase extends BaseFragment implements AccountSelectAdapter.AccountSelectListener {

    public AdvocacyAccountBaseActivity flowFragment;

    /**
     * A new adapter is created in each onViewChanged of the subclass.
     */
    public AccountSelectAdapter accountsAdapter;

    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView = inflater.inflate(R.layout.fragment_advocacy_account_select_account, container, false);
    }
}
