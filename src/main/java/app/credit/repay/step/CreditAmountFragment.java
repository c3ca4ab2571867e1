/*
 * Amount-entry step of the repayment flow. It shows the source account, the target card and the
 * current outstanding total, lets the user type the amount or copy the full total, and validates
 * it before moving on to the password step. onCreate restores the request and account from the
 * arguments, and onCreateView inflates the layout. onViewCreated then triggers onViewChanged,
 * which binds the views, wires the clicks and starts the card-detail request whose callback fills
 * the views. cardDetail stays null until that response arrives, so copy and next have no effect
 * before then.
 */
package app.credit.repay.step;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.common.AlertTemplate;

import app.common.net.BankApi;

import app.prefs.Prefs;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpCreditCardRepay;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreditAmountFragment extends CreditDetailFragment implements HasViews, OnViewChangedListener {

    public View rootView;

    /**
     * This fragment's own notifier. onCreate installs it while the superclass runs, so listeners
     * registered then go to this fragment, and restores the previous one afterwards.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public CreditAmountFragment() {
        new HashMap<>();
    }

    /**
     * The returned builder's build() creates a CreditAmountFragment carrying the built arguments.
     */
    public static Builder newBuilder() {

        return new Builder();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        LinearLayout installmentLayout = viewFinder.internalFindViewById(R.id.installment_layout);
        amountInput = viewFinder.internalFindViewById(R.id.amount);
        fromAccountView = viewFinder.internalFindViewById(R.id.from);
        toAccountView = viewFinder.internalFindViewById(R.id.to);
        totalView = viewFinder.internalFindViewById(R.id.txt_total);
        nextButton = viewFinder.internalFindViewById(R.id.next);
        titleView = viewFinder.internalFindViewById(R.id.txt_title_total);

        // Fills the field with the full outstanding amount, localized. Before the detail arrives,
        // cardDetail is null and the resulting NullPointerException is caught, leaving the field
        // unchanged.
        View copy = viewFinder.internalFindViewById(R.id.img_copy);
        if (copy != null) {
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        amountInput.setText(AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(cardDetail.getTotalOutstanding())));
                    } catch (NullPointerException npe) {
                        npe.getMessage();
                    }

                }
            });
        }

        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    hideKeyboard();

                    // A click before the detail response arrives is ignored.
                    if (cardDetail == null) {
                        return;
                    }

                    // Every character except ASCII, Arabic-Indic and Extended Arabic-Indic digits
                    // is stripped, the rest converted to ASCII digits, then parsed. For example,
                    // "1,250,000" becomes 1250000. Empty or too-long input fails to parse, leaving
                    // 0, which is reported as a missing amount.
                    long amount = 0;
                    try {
                        amount = Long.valueOf(AppHelper.toEnglishDigits(getContext(), amountInput.getText().toString().replaceAll("[^0-9\u0660\u0661\u0662\u0663\u0664\u0665\u0666\u0667\u0668\u0669\u06f0\u06f1\u06f2\u06f3\u06f4\u06f5\u06f6\u06f7\u06f8\u06f9]", "")));
                    } catch (NumberFormatException e) {

                    }
                    // Checks run in order (zero, more than the outstanding total, more than the
                    // source balance) and the first failure shows its message. Example:
                    // outstanding 500000, balance 300000, amount 400000 passes the second check
                    // and fails the third.
                    if (amount == 0) {
                        AlertTemplate.showConnectionError(getContext(), null, AppHelper.getLocalizedString(getContext(), "enter_amount"));
                    } else if (amount > cardDetail.getTotalOutstanding()) {
                        AlertTemplate.showConnectionError(getContext(), null, AppHelper.getLocalizedString(getContext(), "amount_more_than_bill"));
                    } else if (amount > selectedAccount.getBalance()) {
                        AlertTemplate.showConnectionError(getContext(), null, AppHelper.getLocalizedString(getContext(), "amount_is_more_than_balance"));
                    } else {
                        // The amount is stored in the request so later steps see it, and
                        // CreditDetailCallback puts it back in the field if this step is shown
                        // again.
                        repayRequest.setOutStandingAmt(amount);
                        CreditPasswordFragment.CreditPasswordBuilder builder = CreditPasswordFragment.newBuilder();
                        builder.withRequest(repayRequest);
                        builder.withAccountInner(selectedAccount);
                        showNextStep(builder.build());
                    }
                }
            });
        }

        // Sent each time the view is created, so returning to this step fetches the detail again.
        // This uses the same "C" type as picker position 2.
        BankApi.getCreditCardDetails(getContext(), repayRequest.getToCrdCard(), "C", new CreditDetailCallback(this));

        // The title is set at once; the totals wait for the detail response.
        titleView.setText(AppHelper.getLocalizedString(getContext(), "credit_title_current_outstanding"));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        this.helper = new Prefs(this.getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The arguments are read before super.onCreate, so the fields are already set while it
        // runs. A missing key leaves its field as it was.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("mRequest")) {
                this.repayRequest = (InpCreditCardRepay) args.getSerializable("mRequest");
            }
            if (args.containsKey("outAccountInner")) {
                this.selectedAccount = (OutAccountInner) args.getSerializable("outAccountInner");
            }
        }

        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A fresh layout is inflated on every call; onViewChanged binds its views again.
        rootView = null;

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_credit_amount, container, false);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Views are nulled once the view is gone. A detail response arriving later meets these
        // nulls, and CreditDetailCallback's NullPointerException catch absorbs them.
        super.onDestroyView();
        this.rootView = null;
        this.amountInput = null;
        this.fromAccountView = null;
        this.toAccountView = null;
        this.totalView = null;
        this.nextButton = null;
        this.titleView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.injector.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before inflation and after onDestroyView, so lookups made then give null.
        View view = this.rootView;

        if (view == null) {
            return null;
        }

        return view.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<Builder, CreditDetailFragment> {
        @Override
        public CreditDetailFragment build() {
            CreditAmountFragment fragment = new CreditAmountFragment();
            fragment.setArguments(args);
            return fragment;
        }

    }
}
