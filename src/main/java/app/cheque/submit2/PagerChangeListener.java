/*
 * Page change listener that records the selected page of the host ChequeTypeFragment's view pager
 * in host.currentTab. Scroll events are ignored.
 */
package app.cheque.submit2;

import androidx.viewpager.widget.ViewPager;

public class PagerChangeListener implements ViewPager.OnPageChangeListener {
        public PagerChangeListener(ChequeTypeFragment chequeTypeFragment) {
            host = chequeTypeFragment;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Do nothing.
        }

        @Override
        public void onPageSelected(int position) {
            host.currentTab = position;
            // For pages 0 and 1, the pager is set again to the page just selected; any other index
            // only updates currentTab.
            switch (position) {
                case 0:
                    host.viewPager.setCurrentItem(0);
                    break;
                case 1:
                    host.viewPager.setCurrentItem(1);
                    break;
                default:
                    // Do nothing.
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Do nothing.

        }
        public final ChequeTypeFragment host;
    }
