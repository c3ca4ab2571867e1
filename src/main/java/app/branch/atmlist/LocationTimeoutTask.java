package app.branch.atmlist;

import android.location.LocationListener;
import android.location.LocationManager;

public class LocationTimeoutTask implements Runnable
{
    public final BranchLocatorActivity host;
    public final LocationListener[] listeners;
    public final LocationManager locationManager;

    public LocationTimeoutTask( BranchLocatorActivity host, LocationListener[] listeners, LocationManager locationManager )
    {
        this.host = host;
        this.listeners = listeners;
        this.locationManager = locationManager;
    }

    /**
     * This task and the matching listener both check and clear locationRequestPending, so
     * whichever runs first handles the request and the other returns.
     */
    @Override
    public void run()
    {
        // Check if request is still pending (not already handled by another listener)
        if ( !host.locationRequestPending )
        {
            // Request already handled, just return
            return;
        }

        // Mark request as handled
        host.locationRequestPending = false;

        // Stop listening for location updates
        try
        {
            // The slot is read when the task runs; a null slot means there is nothing to remove.
            if ( listeners[0] != null )
            {
                locationManager.removeUpdates( listeners[0] );
            }
        } catch ( Exception e )
        {
            e.printStackTrace();
        }

        // Clear user location
        host.clearUserLocation();
    }
}
