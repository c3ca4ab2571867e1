/*
 * Handles filter button taps on the ATM list by calling toggleNearMe on the fragment's host. The
 * host is read at click time and is null while the fragment is detached, so taps then do nothing.
 */
package app.branch.atmlist;

import android.view.View;

public class AtmFilterClickListener implements View.OnClickListener
{
    public final AtmListBase fragment;

    public AtmFilterClickListener( AtmListBase fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick( View v )
    {
        AtmListBase.AtmListHost host = fragment.host;

        if ( host != null )
        {
            ( ( BranchLocatorActivity ) host ).toggleNearMe();
        }
    }
}
