/*
 * Builds a two-list loan detail screen from a serialized loan result passed in the fragment
 * arguments. onCreate reads the result and the loan type from the arguments and registers this
 * fragment with its own view-change notifier. onCreateView inflates the layout, and onViewCreated
 * fires the notifier, which calls onViewChanged to look up both lists and fill them. The top list
 * holds labelled loan fields, whose set depends on whether the type is "INSTALLMENT"; the bottom
 * list holds one date and amount row per payment. onDestroyView drops the view references, so
 * lookups return null until a new view is made.
 */
package app.loan.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;
import app.prefs.Prefs;
import ui.list.DetailItem;
import ui.list.KeyValueAdapter;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutLoanDetailsPaymentResult;
import ir.lorvilor.www.meb_bank.model.output.inner.OutLoanDetailsInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutLoanPayInner;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The fields recyclerDetail, recyclerPayment, loanType, loanDetail, detailAdapter, paymentAdapter
 * and helper used here are inherited from LoanFragmentBase; this class adds the notifier and the
 * root view.
 */
public final class LoanDetailFragment extends LoanFragmentBase implements HasViews, OnViewChangedListener {

    public LoanDetailFragment() {
        new HashMap<>();
    }

    /**
     * Runs after the view exists, through scope.notifyViewChanged in onViewCreated. It needs
     * loanType, loanDetail and loanDetail.getDetails() to be non-null, or the first dereference
     * throws NullPointerException. Each call builds new adapters and adds new divider decorations
     * to both lists.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // internalFindViewById returns null when rootView is null, so this lookup only works
        // between onCreateView and onDestroyView.
        recyclerDetail = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_detail);
        recyclerPayment = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_payment);

        // Only the exact, case-sensitive string "INSTALLMENT" picks the ten-row installment
        // layout; any other value, such as "installment", falls through to the non-installment
        // rows.
        if (loanType.equals("INSTALLMENT")) {

            // generate data
            ArrayList<DetailItem> detailItemList = new ArrayList<DetailItem>();

            OutLoanDetailsInner loanDetailData = loanDetail.getDetails();

            // Each row pairs a label from getLocalizedString with a value passed through
            // localizeNumbers so its digits match the locale; the false argument is the same for
            // every row in this class.
            String loanNumber = AppHelper.getLocalizedString(getContext(), "loan_number");
            String loanNo = AppHelper.localizeNumbers(getContext(), loanDetailData.getLoan());
            detailItemList.add(new DetailItem(loanNumber, loanNo, false));

            String baseAccount = AppHelper.getLocalizedString(getContext(), "loan_base_account");
            String baseAcc = AppHelper.localizeNumbers(getContext(), loanDetailData.getBaseAccount());
            detailItemList.add(new DetailItem(baseAccount, baseAcc, false));

            String startDate = AppHelper.getLocalizedString(getContext(), "loan_open_date");
            String startDt = AppHelper.localizeNumbers(getContext(), loanDetailData.getOpenDate());
            detailItemList.add(new DetailItem(startDate, startDt, false));

            String dueDate = AppHelper.getLocalizedString(getContext(), "loan_due_date");
            String exprDt = AppHelper.localizeNumbers(getContext(), loanDetailData.getExpiryDate());
            detailItemList.add(new DetailItem(dueDate, exprDt, false));

            String totalDisruption = AppHelper.getLocalizedString(getContext(), "loan_disbursement");
            // Amount text is the formatted decimal with localized digits, a space, then the
            // currency label from firstWords of the ccy code; every amount in this class uses this
            // same recipe.
            String totalLoan = AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(loanDetailData.getDisbursement())) + " " + AppHelper.currencyLabel(AppHelper.firstWords(loanDetailData.getCcy()));
            detailItemList.add(new DetailItem(totalDisruption, totalLoan, false));

            String status = AppHelper.getLocalizedString(getContext(), "loan_status");
            // Status goes in as received, without localizeNumbers, unlike the status row of the
            // other branch.
            String statusDetails = loanDetailData.getState();
            detailItemList.add(new DetailItem(status, statusDetails, false));

            String installCount = AppHelper.getLocalizedString(getContext(), "loan_count");
            String installmentNo = AppHelper.localizeNumbers(getContext(), loanDetailData.getTotalCount());
            detailItemList.add(new DetailItem(installCount, installmentNo, false));

            String paidInstallment = AppHelper.getLocalizedString(getContext(), "loan_paid_installments");
            // Paid and not-paid counts are turned into text with String.valueOf before digit
            // localization, while the total count is passed straight through.
            String payInstallmentNo = AppHelper.localizeNumbers(getContext(), String.valueOf(loanDetailData.getPaid()));
            detailItemList.add(new DetailItem(paidInstallment, payInstallmentNo, false));

            String nonPaidInstallment = AppHelper.getLocalizedString(getContext(), "loan_not_paid_installments");
            String nonPayInstallmentNo = AppHelper.localizeNumbers(getContext(), String.valueOf(loanDetailData.getNonPaid()));
            detailItemList.add(new DetailItem(nonPaidInstallment, nonPayInstallmentNo, false));

            String installmentPeriodLabel = AppHelper.getLocalizedString(getContext(), "loan_installment_period");
            // The payment period is shown as received, with no digit localization.
            String installmentPeriod = loanDetailData.getPaymentType();
            detailItemList.add(new DetailItem(installmentPeriodLabel, installmentPeriod, false));

            detailAdapter = new KeyValueAdapter(getContext(), detailItemList);


        } else {
            // generate data
            ArrayList<DetailItem> detailItemList = new ArrayList<DetailItem>();

            // Non-installment loans get no base account or installment counts; rows run number,
            // open date, due date, amount, status, optional shares, period, optional distributor.
            OutLoanDetailsInner loanDetailData = loanDetail.getDetails();

            // Loan Number
            String loanNumber = AppHelper.getLocalizedString(getContext(), "loan_number");
            String loanNo = AppHelper.localizeNumbers(getContext(), loanDetailData.getLoan());
            detailItemList.add(new DetailItem(loanNumber, loanNo, false));

            // Open Date
            String startDate = AppHelper.getLocalizedString(getContext(), "loan_open_date");
            String startDt = AppHelper.localizeNumbers(getContext(), loanDetailData.getOpenDate());
            detailItemList.add(new DetailItem(startDate, startDt, false));

            // Close Date
            String dueDate = AppHelper.getLocalizedString(getContext(), "loan_due_date");
            String closeDt = AppHelper.localizeNumbers(getContext(), loanDetailData.getExpiryDate());
            detailItemList.add(new DetailItem(dueDate, closeDt, false));

            // Total Amount
            String totalDisruption = AppHelper.getLocalizedString(getContext(), "loan_disbursement");
            String totalLoan = AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(loanDetailData.getDisbursement())) + " " + AppHelper.currencyLabel(AppHelper.firstWords(loanDetailData.getCcy()));
            detailItemList.add(new DetailItem(totalDisruption, totalLoan, false));

            // Status
            String status = AppHelper.getLocalizedString(getContext(), "loan_status");
            String statusDetails = AppHelper.localizeNumbers(getContext(), loanDetailData.getState());
            detailItemList.add(new DetailItem(status, statusDetails, false));

            // if Holder Share
            if (loanDetailData.getHolderShare() != 0) {
                // Share rows appear only for non-zero values: with a holder share of 0 and a bank
                // share of 500, only the bank share row is added.
                String holderShare = AppHelper.getLocalizedString(getContext(), "loan_customer_share");
                String holderShareAmount = AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(loanDetailData.getHolderShare())) + " " + AppHelper.currencyLabel(AppHelper.firstWords(loanDetailData.getCcy()));
                detailItemList.add(new DetailItem(holderShare, holderShareAmount, false));
            }

            // if Bank Share
            if (loanDetailData.getBankShare() != 0) {
                String bankShare = AppHelper.getLocalizedString(getContext(), "loan_bank_share");
                String bankShareAmount = AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(loanDetailData.getBankShare())) + " " + AppHelper.currencyLabel(AppHelper.firstWords(loanDetailData.getCcy()));
                detailItemList.add(new DetailItem(bankShare, bankShareAmount, false));
            }

            // Period
            String period = AppHelper.getLocalizedString(getContext(), "loan_noninstallment_period");
            String periodDetails = AppHelper.localizeNumbers(getContext(), loanDetailData.getPeriod());
            detailItemList.add(new DetailItem(period, periodDetails, false));

            // An empty distributor name leaves that row out, and a null name would throw here.
            // Both paths build the adapter from the same list, the second only after appending the
            // distributor row.
            if (loanDetailData.getDistributorName().equals("")) {
                detailAdapter = new KeyValueAdapter(getContext(), detailItemList);
            } else {
                String distributorName = AppHelper.getLocalizedString(getContext(), "loan_noninstallment_distributor_name");
                String distributorNameDetails = loanDetailData.getDistributorName();
                detailItemList.add(new DetailItem(distributorName, distributorNameDetails, false));

                detailAdapter = new KeyValueAdapter(getContext(), detailItemList);
            }

        }


        // Each list gets its own vertical LinearLayoutManager, and the divider takes its
        // orientation from that manager so lines fall between rows.
        LinearLayoutManager linearLayoutManagerDetail = new LinearLayoutManager(getContext());

        recyclerDetail.setLayoutManager(linearLayoutManagerDetail);
        recyclerDetail
                .addItemDecoration(new DividerItemDecoration(getContext(), linearLayoutManagerDetail.getOrientation()));
        recyclerDetail.setAdapter(detailAdapter);

        // Payment rows use the currency of the loan details, not a currency of their own.
        OutLoanPayInner[] loanPayData = loanDetail.getPayment();
        String ccyData = loanDetail.getDetails().getCcy();

        // generate data
        ArrayList<DetailItem> detailItemList = new ArrayList<DetailItem>();

        // One row per payment, with the localized date as the key and the amount as the value; an
        // empty payment array yields an empty list, while a null one throws.
        for (int i = 0; i < loanPayData.length; i++) {
            OutLoanPayInner loanPayInner = loanPayData[i];
            String loanPayDate = AppHelper.localizeNumbers(getContext(), loanPayInner.getDate());
            String loanPayAmount = AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(loanPayInner.getAmount())) + " " + AppHelper.currencyLabel(AppHelper.firstWords(ccyData));
            detailItemList.add(new DetailItem(loanPayDate, loanPayAmount, false));
        }

        paymentAdapter = new KeyValueAdapter(getContext(), detailItemList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        recyclerPayment.setLayoutManager(linearLayoutManager);
        recyclerPayment
                .addItemDecoration(new DividerItemDecoration(getContext(), linearLayoutManager.getOrientation()));
        recyclerPayment.setAdapter(paymentAdapter);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cleared before the check, so every call inflates a fresh
        // fragment_loan_detail layout; attachToRoot is false because the fragment manager adds the
        // returned view to the container.
        rootView = null;
        if (rootView == null) {
            rootView = inflater.inflate(
                    R.layout.fragment_loan_detail, container, false);
        }
        return rootView;
    }

    /**
     * Drops the root view and both list references once the view is destroyed, so
     * internalFindViewById returns null and the old views are not held while the fragment itself
     * lives on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        recyclerDetail = null;
        recyclerPayment = null;
    }

    /**
     * The previous notifier is restored last, after super.onCreate, so fragments created later
     * register with their own notifier instead of this one.
     */
    @Override
    public void onCreate(Bundle bundle) {
        // listeners registered while creating go to this fragment's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.scope);
        this.helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read before super.onCreate; a missing bundle or key leaves loanDetail or
        // loanType unchanged, and onViewChanged needs both to be set.
        Bundle extras = getArguments();
        if (extras != null) {
            if (extras.containsKey("mLoanDetail")) {
                // The cast throws ClassCastException if some other Serializable was stored under
                // this key.
                loanDetail = (OutLoanDetailsPaymentResult) extras.getSerializable("mLoanDetail");
            }
            if (extras.containsKey("mLoanType")) {
                loanType = extras.getString("mLoanType");
            }
        }
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // This notify call is what runs onViewChanged, so the lists are filled only after rootView
        // has been returned from onCreateView.
        this.scope.notifyViewChanged(this);
    }

    /**
     * The builder collects the arguments bundle, and build() attaches it to a new fragment.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Unchecked cast: the caller's target type decides T, so a wrong view type surfaces as a
     * ClassCastException where the caller uses the result.
     */
    @Override
    public <T extends View> T internalFindViewById(int i) {
        return this.rootView == null ? null : (T) this.rootView.findViewById(i);
    }

    /**
     * build() creates a LoanDetailFragment, returned as LoanFragmentBase, with the builder's args
     * bundle set as its arguments.
     */
    public static class Builder extends FragmentBuilder<Builder, LoanFragmentBase> {
        @Override
        public LoanFragmentBase build() {
            LoanDetailFragment fragment = new LoanDetailFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Per-instance notifier that receives the listener registered in onCreate and is fired from
     * onViewCreated.
     */
    public final OnViewChangedNotifier scope = new OnViewChangedNotifier();
    /**
     * Inflated layout root; null before onCreateView and after onDestroyView.
     */
    public View rootView;

}
