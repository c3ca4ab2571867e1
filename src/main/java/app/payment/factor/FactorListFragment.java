/*
 * Shows the payment request's invoices, lets the user add more through another activity, and moves
 * to step 2 once the total is non-zero and within the distributor balance. onCreate reads the
 * payment from the "mRequest" argument. onViewCreated then fires onViewChanged, which binds the
 * views and click handlers and calls viewCreated to build the list and the amount. submit copies
 * the adapter's invoices back into the payment before moving on.
 */
package app.payment.factor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.credit.scm.ScmPaymentStepsActivity;
import app.credit.scm.invoice.InvoiceAdapter;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpCcPayment;
import ir.lorvilor.www.meb_bank.model.input.inner.InpCcPaymentInvoice;
import ir.lorvilor.www.meb_bank.ui.credit.payment.ScmAddFactorActivity_;

import java.util.Arrays;
import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FactorListFragment extends FactorFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public FactorListFragment() {
        new HashMap<>();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        companyNameView = (SpTextView) hasViews.internalFindViewById(R.id.companyName);
        amountView = (SpTextView) hasViews.internalFindViewById(R.id.factorAmount);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler);
        // There are three click targets, and addFactor and addFactorBtn open the same activity.
        // Each target is null-checked, so a layout lacking one still binds.
        View nextButton = hasViews.internalFindViewById(R.id.next);
        View addFactorView = hasViews.internalFindViewById(R.id.addFactor);
        View addFactorButton = hasViews.internalFindViewById(R.id.addFactorBtn);
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submit();
                }
            });
        }
        if (addFactorView != null) {
            addFactorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addFactor();
                }
            });
        }
        if (addFactorButton != null) {
            addFactorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addFactorBtn();
                }
            });
        }
        // Runs only after binding, because viewCreated uses recyclerView, companyNameView and
        // amountView.
        viewCreated();
    }

    protected void viewCreated() {
        context = getContext();
        activity = (ScmPaymentStepsActivity) getActivity();

        // Copies any invoices already on the payment into the list; a null or empty array leaves
        // it unchanged.
        if(payment.getInvoices() != null && payment.getInvoices().length > 0){
            invoices.addAll(Arrays.asList(payment.getInvoices()));
        }
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The listener holds this fragment, so adapter callbacks can reach it.
        adapterListener = new FactorListener(this);
        adapter = new InvoiceAdapter(context, invoices, adapterListener, true);
        recyclerView.setAdapter(adapter);
        // companyNameView shows the distributor balance in localized digits with the "rial"
        // suffix.
        companyNameView.setText(AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(activity.distributor.getBalance())) + "  " + AppHelper.getLocalizedString(getContext(), "rial"));

        // The amount is recomputed from the adapter total rather than trusted from the payment,
        // then displayed.
        payment.setAmount(adapter.getTotalAmount());
        updateAmount();
    }

    /**
     * Checks run in order: a zero amount shows "empty_factor"; an amount above the balance shows
     * its own toast; otherwise the invoices are written back and the flow goes to step 2. A total
     * of 0 always stops at the first check.
     */
    void submit() {
        if (payment.getAmount().doubleValue() == 0) {
            Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "empty_factor"), Toast.LENGTH_LONG).show();
        } else if (payment.getAmount() > activity.distributor.getBalance()) {
            Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "factor_amount_is_more_than_balance"), Toast.LENGTH_LONG).show();
        } else {
            payment.setInvoices(adapter.invoices.toArray(new InpCcPaymentInvoice[adapter.invoices.size()]));
            goToStep(2);
        }
    }

    void addFactor(){
        // Started on the host activity with request code 72; FactorFragment.onActivityResult
        // expects the invoice under the "item" extra.
        getActivity().startActivityForResult(new Intent(getContext(), ScmAddFactorActivity_.class), 72);
    }

    void addFactorBtn(){
        getActivity().startActivityForResult(new Intent(getContext(), ScmAddFactorActivity_.class), 72);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier current while injecting
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        prefs = new Prefs(getActivity());
        // Registers while viewNotifier is current, so onViewCreated's notifyViewChanged reaches
        // onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args = getArguments();
        if (args != null && args.containsKey("mRequest")) {
            payment = (InpCcPayment) args.getSerializable("mRequest");
        }
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before this fragment's injection.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the inflated root for internalFindViewById.
        return contentView = super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the root and bound views; onViewChanged binds them again for a new view.
        contentView = null;
        companyNameView = null;
        amountView = null;
        recyclerView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fires onViewChanged, which binds the views and calls viewCreated.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }

    /**
     * build() returns a FactorListFragment carrying the collected arguments, such as "mRequest".
     */
    public static class Builder extends FragmentBuilder<Builder, FactorFragment> {
        @Override
        public FactorFragment build() {
            FactorListFragment fragment = new FactorListFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
