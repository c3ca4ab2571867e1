/*
 * Lists saved Sheba beneficiaries in a RecyclerView, with a search box and an empty-state view.
 * onViewCreated binds the views and the adapter and calls refreshList, which also runs on every
 * resume. refreshList requests the "sheba" list, and loadBeneficiaries refills the shared list
 * from a result and switches between the list and the empty view. Deletion starts with
 * confirmDelete, which shows a dialog; verifySheba sends the delete request, and both pass the
 * item and its position to their callbacks.
 */
package app.transfer.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AlertDialogs;
import app.common.net.BankApi;
import app.draft.adapter.BenefAccountAdapter;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutBenef;
import ir.lorvilor.www.meb_bank.model.output.inner.OutBenefInner;

import java.util.ArrayList;
import java.util.Collections;

public class ShebaBeneficiaryFragment extends BaseFragment {
    public Context context;
    public LinearLayout container;
    public ConstraintLayout emptyState;
    public RecyclerView recycler;
    public SearchView searchView;
    public BenefAccountAdapter.BenefAccountListener adapterListener;
    public LinearLayoutManager layoutManager;
    public BenefAccountAdapter adapter;
    /**
     * This list is handed to the adapter when the adapter is created. loadBeneficiaries clears and
     * refills it in place and then notifies the adapter, so the reference the adapter got stays
     * the same.
     */
    public ArrayList<OutBenefInner> beneficiaries = new ArrayList<>();
    public ArrayList<OutBenefInner> filteredBeneficiaries = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sheba_beneficiary, container, false);
        context = rootView.getContext();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are read through getView(), so this relies on onCreateView having returned the
        // root layout.
        container = (LinearLayout) getView().findViewById(R.id.container);
        emptyState = (ConstraintLayout) getView().findViewById(R.id.emptyState);
        recycler = (RecyclerView) getView().findViewById(R.id.recycler);
        searchView = (SearchView) getView().findViewById(R.id.search);
        adapterListener = new BenefAdapterListener(this);
        layoutManager = new LinearLayoutManager(context);
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        adapter = new BenefAccountAdapter(context, beneficiaries, adapterListener);
        recycler.setAdapter(adapter);

        // The search box stays hidden until loadBeneficiaries shows it with a result.
        searchView.setVisibility(View.GONE);
        searchView.setOnQueryTextListener(new BenefSearchListener(this));
        attachScrollListeners();

        refreshList();
    }

    public final void refreshList() {
        triggerHostUpdate();
        // Sends the "sheba" list request with BenefCallback3. The hint and keyboard steps below
        // run at once, without waiting for the response.
        BankApi.getBeneficiary(context, "sheba", 0, new BenefCallback3(this));
        searchView.setQueryHint(AppHelper.getLocalizedString(context, "search_query_hint"));
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    public static void verifySheba(ShebaBeneficiaryFragment host, OutBenefInner item, int position) {
        // A leading "IR" in any letter case is stripped, so "ir1234" and "IR1234" both send
        // "1234", and other values go unchanged. Despite the method name, this sends a delete
        // request.
        String shebaNo = item.getBen().toUpperCase().startsWith("IR") ? item.getBen().substring(2) : item.getBen();
        BankApi.deleteBeneficiary(host.getContext(), "sheba", shebaNo, new DeleteBenefCallback(host, item, position));
    }

    public static void confirmDelete(ShebaBeneficiaryFragment host, OutBenefInner item, int position) {
        try {
            // Shows a warning dialog with confirm and cancel labels, and BenefSelectCallback
            // receives the item and its position. An exception while building the dialog is
            // printed and dropped, so no dialog appears.
            AlertDialogs.showCustomDialog(
                host.context,
                AppHelper.getLocalizedString(host.context, "confirm"),
                AppHelper.getLocalizedString(host.context, "cancel"),
                AppHelper.getLocalizedString(host.context, "warning"),
                AppHelper.getLocalizedString(host.context, "delete_sheba_item"),
                new BenefSelectCallback(host, item, position)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideKeyboard() {
        // A missing activity, focused view, input manager or window token ends the method with no
        // effect, so it can be called before attach or when nothing has focus.
        if (getMainActivity() == null) return;
        View currentFocus = this.getMainActivity().getCurrentFocus();
        if (currentFocus == null) return;
        InputMethodManager imm = (InputMethodManager) getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        IBinder binderToken = currentFocus.getWindowToken();
        if (binderToken == null) return;
        imm.hideSoftInputFromWindow(binderToken, 0);
    }

    public static void loadBeneficiaries(ShebaBeneficiaryFragment host, OutBenef result) {
        try {
            // Clearing first makes each load replace the list. If the result or its array is null,
            // the throw comes after the clear and leaves the list empty.
            host.beneficiaries.clear();
            OutBenefInner[] itemsToAdd = result.getResult();
            Collections.addAll(host.beneficiaries, itemsToAdd);
            host.adapter.notifyDataSetChanged();

            host.searchView.setVisibility(View.VISIBLE);
            host.hideKeyboard();

            // An empty result switches to the empty-state view. A non-empty result switches back
            // to the list container.
            if (host.beneficiaries.size() <= 0) {
                host.emptyState.setVisibility(View.VISIBLE);
                host.container.setVisibility(View.GONE);
            } else {
                host.emptyState.setVisibility(View.GONE);
                host.container.setVisibility(View.VISIBLE);
            }

            host.beneficiaries = host.beneficiaries;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
