/*
 * Bridges row button callbacks from BranchListAdapter to the static helpers on BranchListBase. It
 * forwards the clicked branch's phone number or latitude and longitude, together with the fragment
 * that owns the list.
 */
package app.branch.atmlist;

import ir.lorvilor.www.meb_bank.model.output.inner.OutBranchAtmInner;

public class BranchActionListener implements BranchListAdapter.OnBranchActionListener
{
    public final BranchListBase fragment;

    public BranchActionListener( BranchListBase fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onCallClicked( OutBranchAtmInner branch )
    {
        BranchListBase.dialPhone( fragment, branch.getPhone() );
    }

    @Override
    public void onNavigateClicked( OutBranchAtmInner branch )
    {
        BranchListBase.openNavigation( fragment, branch.getLat(), branch.getLon() );
    }
}
