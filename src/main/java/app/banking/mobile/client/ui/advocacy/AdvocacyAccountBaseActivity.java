/*
 * Drives a multi-step advocacy account flow inside one activity. AdvocacyTabAdapter builds the
 * page fragments and records the current page in pageIndex. showFragment swaps each page into
 * R.id.container, and onBackPressed steps back one page or leaves from the first. The public
 * fields hold the account, license and organisation inquiry that the pages fill in.
 * onActivateResult stores the server's id and join date, and showSuccessDialog then reads all of
 * them for the receipt.
 */
package app.banking.mobile.client.ui.advocacy;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import support.tools.view.utils.ViewUtils;
import app.util.AppHelper;

import app.ui.BaseActivity;
import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccounts;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsActivate;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsOrgInquiryInner;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsOrgLicense;

public abstract class AdvocacyAccountBaseActivity extends BaseActivity
{
    public OutAdvocacyAccounts accounts;
    public OutAdvocacyAccountsOrgLicense orgLicense;
    public OutAdvocacyAccountsOrgInquiryInner orgInquiry;
    public long resultId;
    public String joinDate;
    public FragmentPagerAdapter pagerAdapter;
    /**
     * Set by AdvocacyTabAdapter.getItem on each call, so it tracks the page most recently built.
     */
    public int pageIndex = 0;
    public String accountNo;

    public AdvocacyAccountBaseActivity() {
        pagerAdapter = new AdvocacyTabAdapter(this, getSupportFragmentManager());
    }


    public final void showFragment(Fragment newFragment) {
        // getItem returns null for positions outside 0 to 3, so such a request does nothing.
        if (newFragment != null) {

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            ViewUtils.replaceFragment(newFragment, transaction, R.id.container,
                    newFragment);

        }
    }

    public void onActivateResult(final OutAdvocacyAccountsActivate result, ErrorInfo info) {
        ProgressHelper.hide();
        if (info.hasException()) {
            AlertTemplate.handleException(
                    AdvocacyAccountBaseActivity.this,
                    info.exception);
        }
        if (!info.hasException()) {
            // Both values must be stored before showSuccessDialog runs, because it reads them for
            // the receipt's reference number and date.
            resultId = result.getResult().getId();
            joinDate = result.getResult().getJoinDate();

            showSuccessDialog();
            finish();

        }
    }

    public final void showSuccessDialog() {
        // Any exception while building the receipt, such as a field that is still unset, is only
        // printed; no receipt appears and onActivateResult still finishes the activity.
        try {
            AppHelper.showAdvocacyAccountReceipt(this, orgInquiry.getName() + "-" + orgLicense.getTitle(),
                    AppHelper.localizeNumbers(
                            AdvocacyAccountBaseActivity.this,
                            AppHelper.formatDecimal(orgLicense.getBlockAmount())
                                    + " " + AppHelper.currencyLabel(
                                    getString(R.string.rial))),
                    accounts.getAccountNumber(),
                    String.valueOf(resultId),
                    AppHelper.localizeNumbers(
                            AdvocacyAccountBaseActivity.this,
                            joinDate), null, false, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPage(int index) {
        showFragment(pagerAdapter.getItem(index));
    }

    @Override
    public void onResume() {
        super.onResume();
        titleText = AppHelper.getLocalizedString(this, "title_manage_advocacy_account");
        setupToolbar();
    }

    @Override
    public void onBackPressed() {
        // Leave on the first page, otherwise show the previous one
        int index = pageIndex;
        // Trace: pageIndex 0 gives -1 <= 0 and a decremented index of -1, so the activity leaves.
        // pageIndex 1 gives 0 <= 0 but an index of 0, so page 0 is shown. pageIndex 2 or more
        // fails the first test and shows the previous page.
        if (index - 1 <= 0 && --index != 0) {
            super.onBackPressed();
        } else {
            showFragment(pagerAdapter.getItem(pageIndex - 1));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the fragment manager restores the fragment already shown, so the first
        // page is added only on a fresh start.
        if (savedInstanceState == null) {
            showFragment(pagerAdapter.getItem(pageIndex));
        }

    }
}
