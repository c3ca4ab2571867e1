/*
 * Shows one loan account's details in two swipeable tabs, loaded from the bank and reloaded on
 * each pull-to-refresh. initViews starts the first load. loadLoanDetails turns the spinner on and
 * asks BankApi for the loan's payment details, and the reply reaches handleLoanDetails. On success
 * that method stores the result in loanDetails, bumps loadCount and installs a fresh
 * TabPagerAdapter, whose tabs read loanDetails and loanType when they build their fragments.
 * loanType decides whether the second tab shows installments or repayments.
 */
package app.bank.mobile.core.ui.loan;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.net.BankApi;
import app.loan.detail.LoanDetailFragment;
import app.loan.detail.LoanInstallmentFragment;
import app.loan.detail.LoanRepaymentFragment;
import app.transfer.ui.BaseFragment;
import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.model.output.OutLoanDetailsPayment;
import ir.lorvilor.www.meb_bank.model.output.OutLoanDetailsPaymentResult;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class AccountDetailLoanActivity extends BaseActivity {

    private PagerAdapter pagerAdapter;
    public String account;
    public String loanType;
    private OutLoanDetailsPaymentResult loanDetails;
    /**
     * Counts successful loads. Each new TabPagerAdapter copies it as its generation, so it must be
     * incremented before the adapter is built.
     */
    private int loadCount;

    public ViewPager pager;

    public SmartTabLayout tabLayout;

    public ImageView accountInfoButton;

    public SwipeRefreshLayout swipeRefresh;

    @Override
    public void onResume(){
        super.onResume();
        // Runs on every resume, so the title follows any change to account, with its digits
        // localized for display.
        titleText = AppHelper.localizeNumbers(this, account);
        setupToolbar();
    }


    void initViews(){
        accountInfoButton.setVisibility(View.GONE);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reruns the same request as the first load.
                loadLoanDetails();
            }
        });
        loadLoanDetails();
    }

    void loadLoanDetails(){
        // The spinner is switched on here and off only in handleLoanDetails, on both its success
        // and error paths.
        swipeRefresh.setRefreshing(true);
        BankApi.getLoanDetailsPayment(this, account, new LoanDetailsCallback(this));
    }

    /** Handles the loan details reply; LoanDetailsCallback passes each reply here. */
    public final ICallBack detailsCallback = new ICallBack() {
            @Override
            public void onResult(Object result, ErrorInfo errorBox) {
                handleLoanDetails((OutLoanDetailsPayment)result, errorBox);
            }

            public void handleLoanDetails(final OutLoanDetailsPayment loanDetailsPayment, ErrorInfo errorBox){
                    // Stopped before the branch so that a failed request does not leave the
                    // spinner running.
                    swipeRefresh.setRefreshing(false);
                    if(!errorBox.hasException()){

                        loanDetails = loanDetailsPayment.getResult();
                        // Incremented before the adapter is created, because TabPagerAdapter reads
                        // loadCount in its field initializer. The first success gives generation 1
                        // and the second gives generation 2.
                        loadCount++;
                        // Replacing the adapter with one whose item ids differ makes
                        // FragmentPagerAdapter create new fragments that carry the new
                        // loanDetails, instead of reusing the tagged old ones.
                        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
                        pager.setAdapter(pagerAdapter);
                        // Rebinding the tab strip to the pager picks up the new adapter's titles.
                        tabLayout.setViewPager(pager);



                    } else{
                        // On error the previous adapter and loanDetails stay as they were.
                        AlertTemplate.handleException(AccountDetailLoanActivity.this,errorBox.getException());
                    }
            }
        };

    private class TabPagerAdapter extends FragmentPagerAdapter {

        // Distinct per load so fragments tagged by an earlier adapter are not reused.
        private final int generation = loadCount;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public long getItemId(int position) {
            // Example: with generation 2 and getCount() 2, the tabs get ids 4 and 5, while
            // generation 1 gave 2 and 3, so ids never repeat across loads. The cast makes the
            // multiplication long.
            return (long) generation * getCount() + position;
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment f = null;
            // Only positions 0 and 1 occur because getCount is 2; any other position would return
            // null.
            switch (position) {
                case 0:
                    f = LoanDetailFragment
                            .newBuilder()
                            .arg("mLoanDetail", loanDetails)
                            .arg("mLoanType", loanType)
                            .build();
                    break;
                case 1:
                    // A null or any other loanType falls to the repayment tab, and the comparison
                    // is case-sensitive.
                    if (loanType!=null && loanType.equals("INSTALLMENT")){
                        f = LoanInstallmentFragment
                                .newBuilder()
                                .arg("mLoanDetail", loanDetails)
                                .build();
                    }else{
                        f = LoanRepaymentFragment
                                .newBuilder()
                                .arg("mLoanDetail", loanDetails)
                                .build();
                    }
                    break;
            }
            return f;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Must take the same branch as getItem so that the second tab's title matches its
            // fragment.
            switch (position) {
                case 0:
                    return AppHelper.getLocalizedString(AccountDetailLoanActivity.this,"loan_account_details");
                case 1:
                    if (loanType!=null && loanType.equals("INSTALLMENT")){
                        return AppHelper.getLocalizedString(AccountDetailLoanActivity.this,"loan_account_installment");
                    }else{
                        return AppHelper.getLocalizedString(AccountDetailLoanActivity.this,"loan_account_repayment");
                    }

                default:
                    return "";
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }


}
