/*
 * Keeps BeneficiaryActivity's header in step with the selected pager tab. For tabs 0, 1 and 2 it
 * records the tab index, shows or hides the add button and sets a localized title. Selecting tab 1
 * also schedules the add-account hint whenever AppHelper reports that hint as not yet shown.
 * Scroll callbacks are ignored.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.util.AppHelper;

public class PagerPageChangeListener implements ViewPager.OnPageChangeListener
{
    public final BeneficiaryActivity pager;

    public PagerPageChangeListener(final BeneficiaryActivity pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        // selectedTab is set before the switch, so any other position is still recorded but leaves
        // the button and title unchanged.
        this.pager.selectedTab = position;
        switch (position) {
            case 0: {
                // Tab 0 hides the add button; tabs 1 and 2 show it.
                this.pager.addButton.setVisibility(View.GONE);
                this.pager.cardTitle.setText((CharSequence) AppHelper.getLocalizedString(this.pager.context, "card"));
                break;
            }
            case 1: {
                this.pager.addButton.setVisibility(View.VISIBLE);
                this.pager.cardTitle.setText((CharSequence)AppHelper.getLocalizedString(this.pager.context, "account"));

                if (!AppHelper.isHintShown(this.pager.context, "ben_add_account")) {
                    // The hint is posted 200 ms after selection on the calling thread's looper.
                    final Handler mHandler2 = new Handler();
                    mHandler2.postDelayed((Runnable)new AddAccountHintRunnable(this.pager), 200L);
                    break;
                }
                break;
            }
            case 2: {
                this.pager.addButton.setVisibility(View.VISIBLE);
                this.pager.cardTitle.setText((CharSequence)AppHelper.getLocalizedString(this.pager.context, "sheba"));
                break;
            }
        }
    }
}
