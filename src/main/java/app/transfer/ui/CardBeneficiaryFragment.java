/*
 * Lists saved card beneficiaries in a RecyclerView. onViewCreated binds the views, builds the
 * adapter over benefList and hides the search box. It then requests "card" beneficiaries from
 * BankApi through BenefCallback2. loadBeneficiaries refills benefList from that result, reveals
 * search, and switches to the empty state when nothing came back. confirmDelete opens a
 * confirmation dialog handled by BenefInnerCallback. The soft keyboard is suppressed in several
 * lifecycle steps.
 */
package app.transfer.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AlertDialogs;
import app.common.net.BankApi;
import app.draft.adapter.BenefCardAdapter;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutBenef;
import ir.lorvilor.www.meb_bank.model.output.inner.OutBenefInner;

import java.util.ArrayList;
import java.util.Collections;

public class CardBeneficiaryFragment extends BaseFragment {
    public BenefCardAdapter adapter;
    public LinearLayoutManager layoutManager;
    public ConstraintLayout emptyState;
    public ConstraintLayout container;
    public RecyclerView recycler;
    public SearchView searchView;
    public BenefCardAdapter.BenefCardListener itemListener;
    /**
     * Cleared and refilled in place rather than replaced, so the instance handed to the adapter in
     * onViewCreated stays the one that is updated.
     */
    public ArrayList<OutBenefInner> benefList = new ArrayList<>();
    /**
     * DeleteCardCallBack removes the deleted position from this list too whenever it is non-empty.
     */
    public ArrayList<OutBenefInner> filteredList = new ArrayList<>();
    /**
     * Taken from the inflated root in onCreateView. The adapter, dialogs and API request all use
     * it, so they depend on onCreateView having run first.
     */
    public Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_card_beneficiary, container, false);
        context = rootView.getContext();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getView is non-null here because onCreateView returned the inflated root.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        container = getView().findViewById(R.id.container);
        emptyState = getView().findViewById(R.id.emptyState);
        recycler = getView().findViewById(R.id.recycler);
        searchView = getView().findViewById(R.id.search);

        itemListener = new BeneficiaryListListener(this);
        layoutManager = new LinearLayoutManager(context);
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);

        adapter = new BenefCardAdapter(context, benefList, itemListener);
        recycler.setAdapter(adapter);

        // Search stays hidden until loadBeneficiaries reveals it after the first result.
        searchView.setVisibility(View.GONE);

        searchView.setOnQueryTextListener(new BeneficiarySearchListener(this));

        attachScrollListeners();
        triggerHostUpdate();

        // Sent only after the adapter is attached, so BenefCallback2 finds adapter and views ready
        // when the result arrives.
        BankApi.getBeneficiary(context, "card", 0, new BenefCallback2(this));

        searchView.setQueryHint(AppHelper.getLocalizedString(context, "search_query_hint"));
    }

    /**
     * No-argument hook called from CardBeneficiarySubFragment.onViewChanged. It does nothing here.
     */
    public void onActivityCreated() {
    }

    @Override
    public void hideKeyboard() {
        // Each missing piece (activity, focused view, input manager, window token) ends the method
        // quietly instead of throwing.
        if (getMainActivity() == null) return;
        View view = getMainActivity().getCurrentFocus();
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        if (view.getWindowToken() == null) return;
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The position is handed to BenefInnerCallback so the later deletion targets the same row. Any
     * exception while building the dialog is printed and no dialog appears.
     */
    public static void confirmDelete(CardBeneficiaryFragment fragment, OutBenefInner outBenefInner, int beneformPosition) {
        try {
            AlertDialogs.showCustomDialog(fragment.context,
                    AppHelper.getLocalizedString(fragment.context, "confirm"),
                    AppHelper.getLocalizedString(fragment.context, "cancel"),
                    AppHelper.getLocalizedString(fragment.context, "warning"),
                    AppHelper.getLocalizedString(fragment.context, "delete_card_item"),
                    new BenefInnerCallback(fragment, outBenefInner, beneformPosition));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refills the shared list and refreshes the adapter. For example, 3 results return early with
     * the list visible, while 0 results show emptyState and hide container. A null result array
     * makes Collections.addAll throw. That NullPointerException is caught, leaving benefList
     * empty.
     */
    public static void loadBeneficiaries(CardBeneficiaryFragment fragment, OutBenef outBenef) {
        try {
            fragment.benefList.clear();
            Collections.addAll(fragment.benefList, outBenef.getResult());
            fragment.adapter.notifyDataSetChanged();
            fragment.searchView.setVisibility(View.VISIBLE);
            fragment.hideKeyboard();
            if (fragment.benefList.size() > 0) return;
            fragment.emptyState.setVisibility(View.VISIBLE);
            fragment.container.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
