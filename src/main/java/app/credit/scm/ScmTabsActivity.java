/*
 * Hosts the two credit payment tabs: each resume builds a ScmPagerAdapter, binds it to the pager
 * and tab strip, and attaches a TabClickHandler and a PagerChangeListener that write back into
 * this activity's public fields. Tab clicks place fragments into a separate fragment_frame, and
 * resume seeds that frame with the QR fragment while the first page is current. Subclasses must
 * assign pager and tabLayout before onResume.
 */
package app.credit.scm;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.util.AppHelper;

import app.ui.BaseActivity;
import app.payment.factor.QrFactorFragment;

import ir.lorvilor.www.meb_bank.R;

public abstract class ScmTabsActivity extends BaseActivity
{
    public SmartTabLayout tabLayout;
    public ViewPager pager;
    public ScmPagerAdapter pagerAdapter = null;
    /**
     * Shared with PagerChangeListener and TabClickHandler; starting at 0 lets the first resume
     * seed the QR page.
     */
    public int currentPage = 0;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        titleText = AppHelper.getLocalizedString(this, "credit_payment");
        setupToolbar();
        // A new adapter replaces the previous one on every resume, so pagerAdapter is null only
        // before the first resume.
        pagerAdapter = new ScmPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(pager);
        pagerAdapter.notifyDataSetChanged();
        tabLayout.setOnTabClickListener(new TabClickHandler(this));
        pager.addOnPageChangeListener(new PagerChangeListener(this));

        // Only while page 0 is current and the frame is still empty does resume place a new
        // QrFactorFragment. It uses the same "fragment1" tag as TabClickHandler.
        if (currentPage == 0 && ((ViewGroup) findViewById(R.id.fragment_frame)).getChildCount() == 0)
        {
            Fragment fragment = new QrFactorFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_frame, fragment, "fragment1");
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
    }
}
