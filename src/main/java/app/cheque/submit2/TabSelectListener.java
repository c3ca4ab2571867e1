/*
 * Tab click listener that shows the matching fragment from the host's tabsAdapter in
 * fragment_frame. It uses the parent fragment manager and adds each change to the back stack, so
 * back returns to the previously shown tab.
 */
package app.cheque.submit2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import ir.lorvilor.www.meb_bank.R;

public class TabSelectListener implements SmartTabLayout.OnTabClickListener {
        public TabSelectListener(ChequeTypeFragment chequeTypeFragment) {
            host = chequeTypeFragment;
        }

        @Override
        public void onTabClicked(final int position)
        {
            Fragment currentShowing = null;
            String tag = null;
            // Tab 0 uses tag "fragment1" and tab 1 uses "fragment2"; only tab 1 updates
            // host.currentTab here.
            if (position == 0) {
                currentShowing = host.tabsAdapter.getItem(0);
                tag = "fragment1";
            } else if (position == 1) {
                currentShowing = host.tabsAdapter.getItem(1);
                host.currentTab = 1;
                tag = "fragment2";
            }

            FragmentTransaction xfaction = host.getParentFragmentManager().beginTransaction();
            xfaction.replace(R.id.fragment_frame, currentShowing, tag);
            xfaction.addToBackStack(null);
            xfaction.commit();
        }
        public final ChequeTypeFragment host;
    }
