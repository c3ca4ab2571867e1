/*
 * Hosts the two-page cheque transfer inquiry and keeps the shared sayadId and the current page
 * index. openPage asks the adapter for a new fragment, which also updates pageIndex, and
 * showFragment places it in R.id.container with sayadId in its arguments. Back navigation steps
 * one page down the same way.
 */
package app.cheque.transfer.inquiry;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import app.support.ViewUtils;
import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;

public abstract class LansaNexActivity extends BaseActivity {

    public FragmentPagerAdapter pagerAdapter;

    public int pageIndex = 0;
    public String sayadId = "";
    public boolean finishOnBack3 = false;

    public final void showFragment(Fragment fragment) {
        if (fragment == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putString("sayyadId", sayadId);
        fragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ViewUtils.replaceFragment(fragment, ft, R.id.container, fragment);
    }

    public LansaNexActivity() {
        pagerAdapter = new InquiryPagerAdapter(this, getSupportFragmentManager());
    }

    public void openPage(int index) {
        this.showFragment((Fragment) pagerAdapter.getItem(index));
    }

    @Override
    public void onBackPressed() {
        // Example: on page 0 index is -1 and the activity finishes as usual; on page 1 index is 0
        // and, unless finishOnBack3 is set, page 0 is shown again.
        int index = pageIndex - 1;
        if (index <= 0 && (index != 0 || finishOnBack3))
            super.onBackPressed();
        else
            showFragment((Fragment) pagerAdapter.getItem(pageIndex - 1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheque_inquiry);

        String SayadId = getIntent().getStringExtra("sayyadId");
        this.sayadId = SayadId;
        // A missing extra becomes the empty string, which SayadIdFragment treats as nothing to
        // prefill.
        if (sayadId == null)
            sayadId = "";

        // Only a fresh start opens a page; after recreation the fragment manager restores the
        // fragments it had.
        if (savedInstanceState == null) {
            this.openPage(this.pageIndex);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            this.titleText = AppHelper.getLocalizedString(this, "chq_inquiry_transfer");
            setupToolbar();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
