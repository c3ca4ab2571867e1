/*
 * Concrete ATM list fragment that inflates the location list layout and binds its views through
 * the AndroidAnnotations view-change pattern. onCreate registers the fragment with its own
 * notifier and onViewCreated fires that notifier. onViewChanged then finds the views, gives the
 * RecyclerView a linear layout and timed animations, and attaches the adapter and the filter
 * listener. onDestroyView drops the view references, so the null checks in the base class see no
 * views until the next bind.
 */
package app.branch.atmlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AtmListFragment extends AtmListBase implements HasViews, OnViewChangedListener
{
    public final OnViewChangedNotifier scopeHelper = new OnViewChangedNotifier( );

    public AtmListFragment( )
    {
        new HashMap<>();
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        // Swapping in scopeHelper makes the static register call below add this fragment to its
        // own notifier. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier oldScope = OnViewChangedNotifier.replaceNotifier(scopeHelper);
        this.helper = new Prefs( getActivity() );
        OnViewChangedNotifier.registerOnViewChangedListener( this );

        super.onCreate( savedInstanceState );

        OnViewChangedNotifier.replaceNotifier(oldScope);
    }

    public View rootView;
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        rootView = null;
        if ( rootView == null )
        {
            // A new view is inflated on every call, without attaching it to container, because the
            // fragment manager adds it itself.
            rootView = inflater.inflate( R.layout.fragment_location_list, container, false );
        }
        return rootView;
    }

    @Override
    public <T extends View> T internalFindViewById( int id )
    {
        // Returns null rather than throwing before onCreateView runs or after onDestroyView.
        return rootView == null ? null : rootView.findViewById( id );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        locationList = null;
        filterButton = null;
        filterText = null;
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState )
    {
        scopeHelper.notifyViewChanged( this );
    }

    @Override
    public void onViewChanged( HasViews viewFinder )
    {
        // These lookups go through internalFindViewById, so they only succeed after onCreateView
        // has set rootView.
        locationList = viewFinder.internalFindViewById( R.id.locationRecyclerView );
        filterButton = viewFinder.internalFindViewById( R.id.filterButton );
        filterText = viewFinder.internalFindViewById( R.id.filterText );

        // Initialize RecyclerView
        locationList.setLayoutManager( new LinearLayoutManager( getActivity() ) );

        // Setup ItemAnimator
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Durations are in milliseconds: adds and removes take 250, and moves and changes take
        // 300.
        itemAnimator.setAddDuration( 250 );
        itemAnimator.setRemoveDuration( 250 );
        itemAnimator.setMoveDuration( 300 );
        itemAnimator.setChangeDuration( 300 );
        locationList.setItemAnimator( itemAnimator );

        // The ATM variant passes true and routes row taps to dialPhone and openNavigation on this
        // fragment.
        adapter = new BranchListAdapter( branches, true, new AtmActionListener( this ) );
        locationList.setAdapter( adapter );

        // Setup filter button click listener
        if ( filterButton != null )
        {
            filterButton.setOnClickListener( new AtmFilterClickListener( this ) );

        }
    }
}
