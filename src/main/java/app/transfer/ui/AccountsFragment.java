/*
 * Shows the saved account beneficiaries in a searchable list, with an empty state when there are
 * none. onCreateView inflates the layout and keeps its context. onViewCreated binds the views,
 * builds a BenefAdapter over the shared accounts list and hides the search box. Each onResume then
 * requests the "acct" beneficiaries, and showBeneficiaries refills that same list in place, so the
 * adapter never has to be rebuilt. Deleting takes two steps: confirmDeleteAccount shows a
 * confirmation dialog, and deleteAccount sends the request.
 */
package app.transfer.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;

import app.common.AlertDialogs;
import app.common.net.BankApi;
import app.draft.adapter.BenefAdapter;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutBenef;
import ir.lorvilor.www.meb_bank.model.output.inner.OutBenefInner;

import java.util.ArrayList;
import java.util.Collections;

public class AccountsFragment extends BaseScreenFragment {

  public LinearLayout listContainer;

  public ConstraintLayout emptyState;

  public RecyclerView recyclerView;

  public SearchView searchView;

  public Context context;

  /**
   * This is the same list object passed to BenefAdapter in onViewCreated, so it must be changed in
   * place with clear and addAll. If the field were given a new list, the adapter would keep
   * showing the old one.
   */
  public ArrayList<OutBenefInner> accounts = new ArrayList<>();
  public ArrayList<OutBenefInner> filteredAccounts = new ArrayList<>();

  public BenefAdapter adapter;
  public LinearLayoutManager layoutManager;
  public BenefAdapter.BenefCallback adapterListener;

  /**
   * Builds a confirm/cancel dialog from localized strings and passes the account and its adapter
   * position to BeneficiaryConfirmCallback, which receives the user's choice. If building the
   * dialog throws, the exception is printed and no dialog appears.
   */
  public static void confirmDeleteAccount(AccountsFragment fragment, OutBenefInner account, int position) {
    try {
      AlertDialogs.showCustomDialog(fragment.context, AppHelper.getLocalizedString(fragment.context, "confirm"),
          AppHelper.getLocalizedString(fragment.context, "cancel"),
          AppHelper.getLocalizedString(fragment.context, "warning"),
          AppHelper.getLocalizedString(fragment.context, "delete_account_item"),
          new BeneficiaryConfirmCallback(fragment, account, position));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Replaces the list contents with result.getResult() in server order and notifies the adapter.
   * It also reveals the search view that onViewCreated hid and dismisses the keyboard. A
   * NullPointerException, for example from a null result or from views that are not yet bound, is
   * printed and the empty/list switch below is skipped.
   */
  public static void showBeneficiaries(AccountsFragment fragment, OutBenef result) {
    try {
      fragment.accounts.clear();
      OutBenefInner[] items = result.getResult();
      Collections.addAll(fragment.accounts, items);
      fragment.adapter.notifyDataSetChanged();
      fragment.searchView.setVisibility(View.VISIBLE);
      fragment.hideKeyboard();
      // An empty result switches to the empty state. A non-empty result switches back to the list.
      if (fragment.accounts.size() <= 0) {
        fragment.emptyState.setVisibility(View.VISIBLE);
        fragment.listContainer.setVisibility(View.GONE);
      } else {
        fragment.emptyState.setVisibility(View.GONE);
        fragment.listContainer.setVisibility(View.VISIBLE);
      }
      fragment.accounts = fragment.accounts;
    } catch (NullPointerException ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Only the check is case-insensitive; the substring comes from the original text. For example,
   * "ir0123" and "IR0123" are both sent as "0123", and "0123" is sent unchanged. The account and
   * position go to BeneficiaryDeleteCallback for handling the reply.
   */
  public static void deleteAccount(AccountsFragment fragment, OutBenefInner account, int position) {
    // account numbers are sent without the IR prefix
    String accountNo = account.getBen().toUpperCase().startsWith("IR") ? account.getBen().substring(2) : account.getBen();
    BankApi.deleteBeneficiary(fragment.getContext(), "acct", accountNo, new BeneficiaryDeleteCallback(fragment, account, position));
  }

  /**
   * Each guard returns without doing anything when the fragment has no host activity, nothing has
   * focus, the input service is missing, or the focused view is not attached to a window.
   */
  @Override
  public void hideKeyboard() {
    if (getHostActivity() == null) {
      return;
    }
    View currentFocus = getHostActivity().getCurrentFocus();
    if (currentFocus == null) {
      return;
    }
    InputMethodManager imm = (InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm == null) {
      return;
    }
    if (currentFocus.getWindowToken() == null) {
      return;
    }
    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
  }

  /**
   * The context field is set here, from the inflated root. onViewCreated, onResume and the dialog
   * helpers all use it afterwards, so it must be set before them.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_accounts_beneficiary, root, false);
    context = rootView.getContext();

    return rootView;
  }

  // Requests the account beneficiaries again; BenefCallback fills the list.
  public final void refreshList() {
    showLoading();
    BankApi.getBeneficiary(context, "acct", 0, new BenefCallback(this));
  }

  /**
   * Reloads the list on every resume. setQuery with false clears the search text without
   * submitting it, so any earlier filter is dropped. This relies on searchView having been bound
   * in onViewCreated, which runs before onResume.
   */
  @Override
  public void onResume() {
    super.onResume();

    showLoading();
    BankApi.getBeneficiary(context, "acct", 0, new BenefCallback(this));
    searchView.setQuery("", false);
    searchView.setQueryHint(AppHelper.getLocalizedString(context, "search_query_hint"));
    hideKeyboard();
  }

  /**
   * Views are bound first because the adapter and listeners below use them. The search view stays
   * hidden until showBeneficiaries receives the first result.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    listContainer = getView().findViewById(R.id.container);
    emptyState = getView().findViewById(R.id.emptyState);
    recyclerView = getView().findViewById(R.id.recycler);
    searchView = getView().findViewById(R.id.search);

    adapterListener = new FragmentHostListener(this);

    layoutManager = new LinearLayoutManager(context);
    recyclerView.setLayoutManager(layoutManager);
    // Tells the RecyclerView that its own size does not change when items are added or removed.
    recyclerView.setHasFixedSize(true);

    adapter = new BenefAdapter(context, accounts, adapterListener);
    recyclerView.setAdapter(adapter);
    searchView.setVisibility(View.GONE);
    searchView.setOnQueryTextListener(new SearchQueryListener(this));
    attachScrollListeners();
  }
}
