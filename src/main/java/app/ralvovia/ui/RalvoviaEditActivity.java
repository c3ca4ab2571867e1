/*
 * Host activity for the five-page edit flow: it shows one fragment at a time in R.id.container and
 * holds the values the pages collect. pagerAdapter serves as a page factory whose getItem also
 * records the current page in pageIndex, which onBackPressed uses to step back one page. Page 1
 * sets crgAccountNo and page 3 sets sheba and accountNo. The OTP page reads all three to build its
 * requests.
 */
package app.ralvovia.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.BaseActivity;
import ir.lorvilor.www.meb_bank.R;
import support.ui.ViewUtils;
import app.util.AppHelper;

public abstract class RalvoviaEditActivity extends BaseActivity {

    public String accountNo, sheba;
    public String pendingValue;
    public FragmentPagerAdapter pagerAdapter;
    /**
     * Updated by RalvoviaPagerAdapter.getItem whenever a page is created, not by showFragment.
     */
    public int pageIndex = 0;

    public String crgAccountNo;
    public RalvoviaEditActivity() {
        pagerAdapter = new RalvoviaPagerAdapter(this, getSupportFragmentManager());
    }

    public final void showFragment(Fragment frg) {
        // getItem returns null for an index outside 0 to 4, and that case is ignored here.
        if (frg == null) return;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        ViewUtils.replaceFragment(frg, supportFragmentManager.beginTransaction(), R.id.container, frg);
    }


    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setSheba(String shebaValue) {
        this.sheba = shebaValue;
    }

    public void setCrgAccountNo(String crgAccountNo) {

        this.crgAccountNo = crgAccountNo;
    }
    public void goToPage(int index) {
        showFragment(pagerAdapter.getItem(index));

    }

    @Override
    public void onBackPressed() {

        // From page 0 the default back behaviour runs; otherwise the previous page is rebuilt, so
        // back on page 4 shows page 3 and getItem sets pageIndex to 3.
        if (pageIndex - 1 < 0)
            super.onBackPressed();
        else
            showFragment(pagerAdapter.getItem(pageIndex - 1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_ralvovia_account);

        // On recreation the fragment manager restores the shown fragment, so the first page is
        // added only on a fresh start.
        if (savedInstanceState == null) {

            showFragment(pagerAdapter.getItem(pageIndex));


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception from the title lookup or toolbar setup is printed, and the activity keeps
        // running.
        try {
            titleText = AppHelper.getLocalizedString(this, "title_edit_ralvovia_account");
            setupToolbar();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
