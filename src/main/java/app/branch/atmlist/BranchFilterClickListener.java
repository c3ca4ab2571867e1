/*
 * Handles filter button taps on the branch list by calling toggleNearMe on the fragment's host.
 * The host is looked up at click time and is null after detach, so such taps are ignored.
 */
package app.branch.atmlist;

import android.view.View;

public class BranchFilterClickListener implements View.OnClickListener
{
    public final BranchListBase fragment;

    public BranchFilterClickListener( BranchListBase fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick( View v )
    {
        BranchListBase.BranchListHost host = fragment.host;

        if ( host != null )
        {
            ( ( BranchLocatorActivity ) host ).toggleNearMe();
        }
    }
}
