/*
 * Supplies the two tab pages of ScmTabsActivity: page 0 is a QR factor fragment and page 1 a
 * factor input fragment, each titled from localized strings looked up through the host activity.
 * TabClickHandler also calls getItem directly to get the fragments it places in the activity's
 * frame.
 */
package app.credit.scm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import app.util.AppHelper;

import app.payment.factor.FactorInputFragment;
import app.payment.factor.QrFactorFragment;

public class ScmPagerAdapter extends FragmentPagerAdapter
{
    public final ScmTabsActivity host;

    public ScmPagerAdapter(ScmTabsActivity host, final FragmentManager fm)
    {
        super(fm);
        this.host = host;
    }

    @Override
    public int getCount()
    {
        return 2;
    }

    /**
     * Reports the fixed page of each fragment: 0 for QrFactorFragment, 1 for FactorInputFragment.
     */
    @Override
    public int getItemPosition(final Object object)
    {
        if (object instanceof QrFactorFragment)
        {
            return 0;
        }
        if (object instanceof FactorInputFragment)
        {
            return 1;
        }
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(final int position)
    {
        // Titles are looked up through the host on every call; positions other than 0 and 1 fall
        // through to null.
        switch (position)
        {
            case 0:
                return AppHelper.getLocalizedString(host, "scm_factor_qr");

            case 1:
                return AppHelper.getLocalizedString(host, "scm_factor_input");
        }

        return null;
    }

    @Override
    public Fragment getItem(final int position)
    {
        // Every call builds a new fragment rather than returning a kept one; positions outside 0
        // and 1 give null.
        switch (position)
        {
            case 0:
                return new QrFactorFragment();

            case 1:
                return new FactorInputFragment();
        }

        return null;
    }
}
