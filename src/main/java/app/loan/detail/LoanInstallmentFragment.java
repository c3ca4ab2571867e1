/*
 * Shows the loan result's repayment entries in one vertical list, through an InstallmentAdapter
 * given the repayment array and the currency code from the loan details. onCreate reads
 * "mLoanDetail" from the arguments and registers this fragment with its own notifier. onCreateView
 * inflates fragment_loan_installment, and onViewCreated fires the notifier so onViewChanged can
 * wire the list. The root view is kept in rootView2 and cleared in onDestroyView.
 */
package app.loan.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.Prefs;
import ui.list.BottomSpacingDecoration;
import ui.list.OffsetDecoration;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutLoanDetailsPaymentResult;

import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoanInstallmentFragment extends LoanDetailBase implements HasViews, OnViewChangedListener {

    public LoanInstallmentFragment() {
        new HashMap<>();
    }

    /**
     * Needs loanDetail and its details to be non-null; the adapter is fed getRepayment(), the same
     * array the repayment screen uses.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        recycler = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_installment);

        installmentAdapter = new InstallmentAdapter(getContext(), loanDetail.getRepayment(), loanDetail.getDetails().getCcy());

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Two decorations stack, an offset of 10 with false and then a bottom spacing of 150; each
        // call adds both again to the list found in the current view.
        recycler.addItemDecoration(new OffsetDecoration(10, false));
        recycler.addItemDecoration(new BottomSpacingDecoration(150));
        recycler.setAdapter(installmentAdapter);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView2 is cleared first, so each call inflates a new layout that the fragment
        // manager, not this call, attaches.
        rootView2 = null;
        if (rootView2 == null) {
            rootView2 = inflater.inflate(
                    R.layout.fragment_loan_installment, container, false);
        }
        return rootView2;
    }

    @Override
    public void onDestroyView() {
        // After the base teardown, the root and list references are cleared so
        // internalFindViewById returns null and the dead views are not kept.
        super.onDestroyView();
        rootView2 = null;
        recycler = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // listeners registered while creating go to this fragment's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.scope);
        this.helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Only "mLoanDetail" is read here; a missing bundle or key leaves loanDetail unchanged,
        // and onViewChanged needs it set.
        Bundle extras = getArguments();
        if (extras != null && extras.containsKey("mLoanDetail")) {
            loanDetail = (OutLoanDetailsPaymentResult) extras.getSerializable("mLoanDetail");
        }
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.scope.notifyViewChanged(this);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return this.rootView2 == null ? null : (T) this.rootView2.findViewById(i);
    }

    /**
     * build() returns a new LoanInstallmentFragment, typed as LoanDetailBase, carrying the
     * builder's args bundle.
     */
    public static class Builder extends FragmentBuilder<Builder, LoanDetailBase> {
        @Override
        public LoanDetailBase build() {
            LoanInstallmentFragment fragment = new LoanInstallmentFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    public final OnViewChangedNotifier scope = new OnViewChangedNotifier();
    /**
     * Layout root for this fragment, null outside the span from onCreateView to onDestroyView.
     */
    public View rootView2;
}
