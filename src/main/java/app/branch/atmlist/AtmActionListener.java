/*
 * Bridges row button callbacks from BranchListAdapter to the static helpers on AtmListBase. It
 * passes the clicked item's phone number or coordinates, together with the fragment that owns the
 * list.
 */
package app.branch.atmlist;

import ir.lorvilor.www.meb_bank.model.output.inner.OutBranchAtmInner;

public class AtmActionListener implements BranchListAdapter.OnBranchActionListener
{
    public final AtmListBase fragment;

    public AtmActionListener( AtmListBase fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onCallClicked( OutBranchAtmInner atm )
    {
        AtmListBase.dialPhone( fragment, atm.getPhone() );
    }

    @Override
    public void onNavigateClicked( OutBranchAtmInner atm )
    {
        AtmListBase.openNavigation( fragment, atm.getLat(), atm.getLon() );
    }
}
