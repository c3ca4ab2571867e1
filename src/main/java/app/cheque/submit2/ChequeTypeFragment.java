/*
 * Hosts two tabs, by serial and by Sayad ID, in a ViewPager linked to a SmartTabLayout. On the
 * first tab it also shows a ChqSubmit21Fragment in fragment_frame. onResume rebuilds the adapter
 * and reattaches the listeners each time it runs, and the adapter creates the tab fragments
 * through the child fragment manager.
 */
package app.cheque.submit2;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import app.cheque.submit.ChequeSubmitView;
import app.transfer.ui.BaseFragment;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;

public class ChequeTypeFragment  extends BaseFragment {
    public ViewPager viewPager;
    public SmartTabLayout tabLayout;
    public TypePagerAdapter tabsAdapter = null;
    /**
     * Index of the selected tab. Only tab 0 leads onResume to place a fragment in fragment_frame.
     */
    public int currentTab = 0;

    /**
     * Builds a fresh adapter every time this runs. On the first tab, while fragment_frame is still
     * empty, it also places a new ChqSubmit21Fragment there under the tag "fragment1".
     */
    @Override
    public void onResume() {
        super.onResume();
        ChequeSubmitView activity =  ((ChequeSubmitView) getActivity());
        // The child fragment manager is used so that the tab pages belong to this fragment.
        tabsAdapter = new TypePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(tabsAdapter);
        tabLayout.setViewPager(viewPager);
        tabsAdapter.notifyDataSetChanged();

        tabLayout.setOnTabClickListener(new TabSelectListener(this));

        viewPager.addOnPageChangeListener(new PagerChangeListener(this));
        if (currentTab == 0 && ((ViewGroup) getView().findViewById(R.id.fragment_frame)).getChildCount() == 0) {
            ChqSubmit21Fragment firstStep = new ChqSubmit21Fragment();
            // This transaction uses the parent manager, so ChqSubmit21Fragment is placed beside
            // this fragment rather than inside the pager.
            FragmentTransaction ft = getParentFragmentManager().beginTransaction();
            ft.replace(R.id.fragment_frame, firstStep, "fragment1");
            // Because the transaction is on the back stack, a back press removes the fragment
            // again.
            ft.addToBackStack(null);
            // Allowing state loss lets the commit go through even after state was saved, at the
            // cost that the change may be lost on restore.
            ft.commitAllowingStateLoss();
        }
    }

    public class TypePagerAdapter extends FragmentPagerAdapter {
        public TypePagerAdapter(FragmentManager fm) {
            super(fm);
        }
        /**
         * The two pages never move, so a refresh keeps each where it is.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_UNCHANGED;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                return AppHelper.getLocalizedString(ChequeTypeFragment.this.getContext(), "chq_by_serial");
                case 1:
                return AppHelper.getLocalizedString(ChequeTypeFragment.this.getContext(), "chq_by_sayad");
            }
            // Positions other than 0 and 1 have no title.
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                return new ChqSubmit21Fragment();
                case 1:
                return new ChqSydFragment();
            }
            return null;
        }

        @Override
        public int getCount() {

            // Exactly two pages, matching the two cases in getItem and getPageTitle.
            return 2;
        }
    }
}
