/*
 * Amount step of loan repayment: the user picks a number of installments or types an amount, and
 * Next checks it and opens the password step with the request. onCreate reads the request from the
 * "mRequest" argument and onCreateView inflates the layout. onViewCreated then makes the notifier
 * call onViewChanged, which binds views and wires the buttons. Binding also starts a loanCalc
 * quote in installment mode, plus two server calls whose callbacks fill debitAccount and
 * loanDetails later. Installment mode shows the wheel picker and quote; other types show a free
 * amount field and the total balance.
 */
package app.loan.repay;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import app.common.AlertTemplate;
import app.common.net.BankApi;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditTextNumber;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.FeatureType;
import ir.lorvilor.www.meb_bank.model.input.InpLoanRepay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoanAmountFragment extends LoanCalcFragment implements HasViews, OnViewChangedListener {

    /**
     * Notifier that collects this fragment as a listener in onCreate and fires onViewChanged once
     * the view exists.
     */
    public final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    private final Map<Class, Object> injectedMap = new HashMap();
    /**
     * Root of the inflated layout; view lookups go through it and return null while it is null.
     */
    public View rootView5;


    public LoanAmountFragment() {
    }

    public static LoanAmountFragment.LoanAmountFragmentBuilder newBuilder() {
        return new LoanAmountFragment.LoanAmountFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.noninstallmentLayout = (LinearLayout) finder.internalFindViewById(R.id.noninstallment_layout);
        this.totalText = (SpTextView) finder.internalFindViewById(R.id.txt_total);
        this.topLayout = (LinearLayout) finder.internalFindViewById(R.id.llTop);
        this.installmentLayout = (LinearLayout) finder.internalFindViewById(R.id.installment_layout);
        this.amountInput = (SpEditTextNumber) finder.internalFindViewById(R.id.amount);
        this.numberPicker = (WheelPicker) finder.internalFindViewById(R.id.wheel_number);
        this.amountsLayout = (LinearLayout) finder.internalFindViewById(R.id.ll_amounts);
        this.installmentAmountText = (SpTextView) finder.internalFindViewById(R.id.installment_amount);
        this.installmentDiscountText = (SpTextView) finder.internalFindViewById(R.id.installment_discount);
        this.fromText = (SpTextView) finder.internalFindViewById(R.id.from);
        this.remainingText = (SpTextView) finder.internalFindViewById(R.id.remaining);
        this.toText = (SpTextView) finder.internalFindViewById(R.id.to);
        this.nextButton = (SpButton) finder.internalFindViewById(R.id.next);
        View finderImgCopy = finder.internalFindViewById(R.id.img_copy);
        if (finderImgCopy != null) {
            // The copy icon fills the amount field with the request's full balance, formatted and
            // in local digits.
            finderImgCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        amountInput.setText(AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(request.getBalance())));
                    } catch (NullPointerException e) {
                        e.getMessage();
                    }
                }
            });
        }

        if (nextButton != null) {
            this.nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoanAmountFragment.this.hideKeyboard();
                    // Starts at 1, so the value is non-zero unless the parsing below yields 0.
                    long amount = 1;
                    if (request.getType().equals("INSTALLMENT")) {
                        // The wheel position is zero-based, so position 0 means one installment;
                        // the shown amount is the most recent loanCalc quote.
                        amount = numberPicker.getCurrentItemPosition() + 1;
                        request.setInstallmentShowAmount((long) installmentAmount);
                    } else {
                        try {
                            // Separators are stripped and local digits converted before parsing,
                            // so a field showing 1,500 in local digits parses as 1500.
                            String val = amountInput.getText().toString().replace(",", "");
                            amount = Long.valueOf(AppHelper.toEnglishDigits(getContext(), val));
                        } catch (NumberFormatException e) {
                            // Empty or non-numeric text becomes 0 and is reported below as a
                            // missing amount.
                            amount = 0;
                        }
                    }

                    // Only a parsed 0 or unparsable text reaches this branch; an installment count
                    // is always at least 1.
                    if (amount == 0) {
                        if (request.getType().equals("INSTALLMENT")) {
                            AlertTemplate.showConnectionError(getContext(), null, AppHelper.getLocalizedString(getContext(), "pl_select_number_of_installment"));
                        } else {
                            AlertTemplate.showConnectionError(getContext(), null, AppHelper.getLocalizedString(getContext(), "enter_amount"));
                        }
                    } else if (debitAccount != null && installmentAmount > debitAccount.getBalance()) {
                        AlertTemplate.showConnectionError(getContext(), null, AppHelper.getLocalizedString(getContext(), "amount_is_more_than_balance"));
                    } else if (amount <= request.getBalance()) {
                        request.setValue(amount);
                        // The builder only supplies an argument bundle; the fragment is created
                        // directly and given that bundle, so the password step reads the same
                        // "mRequest".
                        LoanRepayPasswordFragment.LoanRepayPasswordFragmentBuilder builder = LoanRepayPasswordFragment.newBuilder();
                        builder.args().putSerializable("mRequest", request);
                        LoanRepayPasswordFragment passwordFragment = new LoanRepayPasswordFragment();
                        passwordFragment.setArguments(builder.args());
                        navigateTo(passwordFragment);
                    } else {
                        AlertTemplate.showConnectionError(getContext(), null, AppHelper.getLocalizedString(getContext(), "amount_more_than_bill"));
                    }
                }
            });
        }
        // Requires a LoanStepActivity host; the cast fails for any other activity.
        this.host = (LoanStepActivity) this.getActivity();
        Typeface fontaa = Typeface.createFromAsset(getContext().getAssets(), "fonts/font1.ttf");
        this.numberPicker.setTypeface(fontaa);
        // The quote rows and the picker stay hidden until the first loanCalc response makes them
        // visible.
        this.amountsLayout.setVisibility(View.GONE);
        this.numberPicker.setVisibility(View.GONE);
        this.fromText.setText(AppHelper.localizeNumbers(this.getContext(), request.getDebit()));
        this.toText.setText(AppHelper.localizeNumbers(this.getContext(), request.getLoan()));
        // Reads host.selectedAccount, so the host must hold a selected account by the time this
        // step is shown.
        this.remainingText.setText(AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(host.selectedAccount.getBalance())) + " " + getString(R.string.rial));
        if (request.getType().equals("INSTALLMENT")) {
            this.noninstallmentLayout.setVisibility(View.GONE);
            this.installmentLayout.setVisibility(View.VISIBLE);
            this.topLayout.setVisibility(View.VISIBLE);
            this.numberPicker.setOnItemSelectedListener(new WheelSelectionListener(this));
            List<String> strings = new ArrayList<>();
            // Placeholder entries 1 and 2 only (i runs 1, 2). They stay disabled until
            // LoanDetailsCallBack swaps in 1 through the unpaid count and enables the wheel.
            for (int i = 1; i < 3; i++) {
                strings.add(AppHelper.localizeNumbers(getContext(), String.valueOf(i)));
            }
            // Asks for an initial quote for a single installment, matching the wheel's first
            // entry.
            requestLoanCalc(1);
            this.numberPicker.setData(strings);
            this.numberPicker.setEnabled(false);
        } else {
            noninstallmentLayout.setVisibility(View.VISIBLE);
            installmentLayout.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
            totalText.setText(AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(request.getBalance())) + " " + AppHelper.getLocalizedString(getContext(), "irr"));
        }
        // Both calls run asynchronously and their callbacks set debitAccount and loanDetails
        // later, so the Next checks use whatever has arrived by the time it is tapped.
        BankApi.getAccounts(this.getContext(), FeatureType.DEFAULT, false, false, new AccountsCallBack(this));
        BankApi.getLoanDetailsPayment(this.getContext(), request.getLoan(), new LoanDetailsCallBack(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier current while it registers, then restore the previous one.
        OnViewChangedNotifier oldStaticHelper = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        this.prefs = new Prefs(this.getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle data = getArguments();
        // The request is read before super.onCreate and before view binding, because onViewChanged
        // uses it at once.
        if (data != null && data.containsKey("mRequest")) {
            this.request = (InpLoanRepay) data.getSerializable("mRequest");
        }

        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldStaticHelper);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Cleared first, so every call inflates a new layout instead of reusing an earlier root.
        this.rootView5 = null;
        if (this.rootView5 == null) {
            this.rootView5 = layoutInflater.inflate(R.layout.fragment_loan_amount, viewGroup, false);
        }
        return this.rootView5;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping every view reference releases the old hierarchy; internalFindViewById returns
        // null until the next onCreateView.
        this.rootView5 = null;
        this.noninstallmentLayout = null;
        this.totalText = null;
        this.topLayout = null;
        this.installmentLayout = null;
        this.amountInput = null;
        this.numberPicker = null;
        this.amountsLayout = null;
        this.installmentAmountText = null;
        this.installmentDiscountText = null;
        this.fromText = null;
        this.remainingText = null;
        this.toText = null;
        this.nextButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fires onViewChanged on this fragment through the notifier it registered with in
        // onCreate.
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) (rootView5 == null? null : rootView5.findViewById(id));
    }

    public static class LoanAmountFragmentBuilder extends FragmentBuilder<LoanAmountFragmentBuilder, LoanCalcFragment> {
        @Override
        public LoanCalcFragment build() {
            // Gives the new fragment the builder's argument bundle, so a request put under
            // "mRequest" reaches onCreate.
            LoanAmountFragment fragment = new LoanAmountFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public LoanAmountFragmentBuilder() {
        }
    }
}
