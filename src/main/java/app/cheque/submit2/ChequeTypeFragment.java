package app.cheque.submit2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import d.o.d.a;
import d.o.d.c1;
import d.o.d.g1;

import app.cheque.submit.ChequeSubmitView;
import app.transfer.ui.BaseFragment;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;

public class ChequeTypeFragment  extends BaseFragment {
    public ViewPager viewPager;
    public SmartTabLayout tabLayout;
    public TypePagerAdapter tabsAdapter = null;
    public int currentTab = 0;

    /**
     * Builds a fresh adapter every time this runs. On the first tab it also places a new
     * ChqSubmit21Fragment into fragment_frame under the tag "fragment1".
     */
    @Override
    public void n0() {
        super.n0();
        ChequeSubmitView activity =  ((ChequeSubmitView) i());
        tabsAdapter = new TypePagerAdapter(k());
        viewPager.setAdapter(tabsAdapter);
        tabLayout.setViewPager(viewPager);
        tabsAdapter.h();

        tabLayout.setOnTabClickListener(new TypeTabClickListener(this));

        viewPager.b(new TypePageChangeListener(this));
        if (currentTab == 0) {
            ChqSubmit21Fragment firstStep = new ChqSubmit21Fragment();
            g1 ft = new a(t_2);
            ft.j(R.id.fragment_frame, firstStep, "fragment1");
            ft.c(null);
            ft.d();
        }
    }

    public class TypePagerAdapter extends c1 {
        public TypePagerAdapter(FragmentManager fm) {
            super(fm);
        }
        /**
         * Every page reports currentTab as its position, whatever object is passed in.
         */
        @Override
        public int d(Object object) {
            return currentTab;
        }
        /**
         * These are the titles for the two tabs. Any other position has no title.
         */
        @Override
        public CharSequence e(int position) {
            switch (position) {
                case 0:
                return AppHelper.getLocalizedString(ChequeTypeFragment.this.l(), "chq_by_serial");
                case 1:
                return AppHelper.getLocalizedString(ChequeTypeFragment.this.l(), "chq_by_sayad");
            }
            return null;
        }

        @Override
        public Fragment m(int position) {
            switch (position) {
                case 0:
                return new ChqSubmit21Fragment();
                case 1:
                return new ChqSydFragment();
            }
            return null;
        }

        /**
         * This count must match the number of cases in e and m.
         */
        @Override
        public int c() {

            return 2;
        }
    }
}
