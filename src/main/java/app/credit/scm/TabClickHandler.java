/*
 * Responds to taps on the tab strip by placing that tab's fragment into the host's fragment_frame
 * and pushing a back stack entry, using the tag "fragment1" that ScmTabsActivity also uses for the
 * first page.
 */
package app.credit.scm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import ir.lorvilor.www.meb_bank.R;

public class TabClickHandler implements SmartTabLayout.OnTabClickListener
{
    public final ScmTabsActivity host;

    public TabClickHandler(ScmTabsActivity host)
    {
        this.host = host;
    }

    @Override
    public void onTabClicked(final int currentPage)
    {
        Fragment fragment = null;
        String tag = null;

        // Needs host.pagerAdapter, which exists only after the host's onResume; only tab 1 writes
        // currentPage here, and tab 0 leaves it unchanged.
        if (currentPage == 0)
        {
            fragment = host.pagerAdapter.getItem(0);
            tag = "fragment1";

        }
        else if (currentPage == 1)
        {
            fragment = host.pagerAdapter.getItem(1);
            host.currentPage = 1;
            tag = "fragment2";
        }

        FragmentTransaction fragmentTransaction = host.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_frame, fragment, tag);
        // Every click pushes a back stack entry, even when the same tab is tapped again.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
