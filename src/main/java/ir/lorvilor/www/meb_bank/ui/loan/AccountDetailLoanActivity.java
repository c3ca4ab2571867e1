package ir.lorvilor.www.meb_bank.ui.loan;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.m;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import ir.lorvilor.www.fontcontrol.TextFormatter;
import ir.lorvilor.www.fontcontrol.TextLocalizer;
import ir.lorvilor.www.meb_bank.model.output.OutLoanDetailsPayment;
import ir.lorvilor.www.meb_bank.model.output.OutLoanDetailsPaymentResult;
import ir.lorvilor.www.meb_bank.networking.BankApi;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.BaseActivity;
import ir.lorvilor.www.meb_bank.ui.base.BaseFragment;
import ir.lorvilor.www.meb_bank.util.AlertTemplate;
import ir.lorvilor.www.meb_bank.util.ErrorBox;

/**
 * Two tabs for one loan. Tab 0 shows the details; tab 1 shows installments or repayments depending
 * on loanType.
 */
public class AccountDetailLoanActivity extends BaseActivity {

    private PagerAdapter pagerAdapter;
    String loanNumber;
    String loanType;
    private OutLoanDetailsPaymentResult loanDetails;

    ViewPager viewPager;

    SmartTabLayout tabLayout;

    ImageView hintImage;

    SwipeRefreshLayout refreshLayout;

    @Override
    public void onResume(){
        super.onResume();
        setTitleText(TextFormatter.format(this,loanNumber));
    }


    /**
     * Pull-to-refresh and the first load send the same request.
     */
    void initViews(){
        hintImage.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadLoanDetails();
            }
        });
        loadLoanDetails();
    }

    private void loadLoanDetails(){
        // The spinner is cleared in the callback on both success and error.
        refreshLayout.setRefreshing(true);
        BankApi.getLoanDetails(this, loanNumber, new ICallBack() {
            @Override
            public void response(Object result, ErrorBox errorBox) {
                handleLoanDetails((OutLoanDetailsPayment)result, errorBox);
            }

            public void handleLoanDetails(final OutLoanDetailsPayment loanDetailsPayment, ErrorBox errorBox){
                    refreshLayout.setRefreshing(false);
                    if(!errorBox.hasException()){

                        // A new adapter is built on each successful load, so both tabs get fresh
                        // fragments made from the new loanDetails.
                        loanDetails = loanDetailsPayment.getResult();
                        pagerAdapter = new TabPagerAdapter(f());
                        viewPager.setAdapter(pagerAdapter);
                        tabLayout.setViewPager(viewPager);



                    } else{
                        AlertTemplate.errorAlert(AccountDetailLoanActivity.this,errorBox.getException());
                    }
            }
        });
    }

    /**
     * Page count is fixed at 2, so getItem only ever sees positions 0 and 1. Any other position
     * would return null.
     */
    private class TabPagerAdapter extends m {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment f = null;
            switch (position) {
                case 0:
                    f = LoanAccountDetailsFragment_
                            .builder()
                            .loanDetails(loanDetails)
                            .loanType(loanType)
                            .build();
                    break;
                case 1:
                    // Only the exact, case-sensitive "INSTALLMENT" shows installments. Null or any
                    // other value shows repayments. The same test in getPageTitle must match, or
                    // the title and content will disagree.
                    if (loanType!=null && loanType.equals("INSTALLMENT")){
                        f = LoanInstallmentsFragment_
                                .builder()
                                .loanDetails(loanDetails)
                                .build();
                    }else{
                        f = LoanRepaymentsFragment_
                                .builder()
                                .loanDetails(loanDetails)
                                .build();
                    }
                    break;
            }
            return f;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return TextLocalizer.localize(AccountDetailLoanActivity.this,"loan_account_details");
                case 1:
                    if (loanType!=null && loanType.equals("INSTALLMENT")){
                        return TextLocalizer.localize(AccountDetailLoanActivity.this,"loan_account_installment");
                    }else{
                        return TextLocalizer.localize(AccountDetailLoanActivity.this,"loan_account_repayment");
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
