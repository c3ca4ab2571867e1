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

import n.a.a.f.a;
import n.a.a.f.c_2;

public final class AtmListFragment extends AtmListBase implements a, n.a.a.f.b
{
    /**
     * Installed in c_2.b only while X runs; r0 passes this fragment to it.
     */
    public final c_2 scopeHelper = new c_2( );

    public AtmListFragment( )
    {
        new HashMap<>();
    }

    @Override
    public void X( Bundle savedInstanceState )
    {
        // The previous c_2.b is saved and restored after super.X, so the swap lasts only for this
        // call; helper is already set when super.X runs.
        c_2 oldScope = c_2.b;
        c_2.b = scopeHelper;
        this.helper = new Prefs( i() );
        c_2.b( this );

        super.X( savedInstanceState );

        c_2.b = oldScope;
    }

    public View rootView;
    @Override
    public View a0( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        rootView = null;
        if ( rootView == null )
        {
            rootView = inflater.inflate( R.layout.fragment_location_list, container, false );
        }
        return rootView;
    }

    @Override
    public <T extends View> T z( int id )
    {
        // Returns null while rootView is null, which is what c0 sets it back to.
        return rootView == null ? null : rootView.findViewById( id );
    }

    @Override
    public void c0() {
        super.c0();
        rootView = null;
        locationList = null;
        filterButton = null;
        filterText = null;
    }

    @Override
    public void r0( View view, Bundle savedInstanceState )
    {
        scopeHelper.a( this );
    }

    @Override
    public void I( a viewFinder )
    {
        // locationList is used below without a null check, so the layout must contain
        // locationRecyclerView; filterButton may be absent.
        locationList = viewFinder.z( R.id.locationRecyclerView );
        filterButton = viewFinder.z( R.id.filterButton );
        filterText = viewFinder.z( R.id.filterText );

        // Initialize RecyclerView
        locationList.setLayoutManager( new LinearLayoutManager( i() ) );

        // Setup ItemAnimator
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration( 250 );
        itemAnimator.setRemoveDuration( 250 );
        itemAnimator.setMoveDuration( 300 );
        itemAnimator.setChangeDuration( 300 );
        locationList.setItemAnimator( itemAnimator );

        // The ATM list passes true here; BranchListFragment passes false with its own listener.
        adapter = new BranchListAdapter( branches, true, new AtmActionListener( this ) );
        locationList.setAdapter( adapter );

        // Setup filter button click listener
        if ( filterButton != null )
        {
            filterButton.setOnClickListener( new AtmFilterClickListener( this ) );

        }
    }
}
