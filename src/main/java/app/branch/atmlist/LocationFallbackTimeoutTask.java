package app.branch.atmlist;

import android.location.LocationListener;
import android.location.LocationManager;

import app.common.ProgressHelper;

/**
 * Fallback timeout: if no fix came first, it hides the progress indicator, stops updates and
 * reports that no location is available.
 */
public class LocationFallbackTimeoutTask implements Runnable
{
    public final BranchLocatorActivity host;
    public final LocationListener[] listeners;
    public final LocationManager locationManager;

    public LocationFallbackTimeoutTask( BranchLocatorActivity host, LocationListener[] listeners, LocationManager locationManager )
    {
        this.host = host;
        this.listeners = listeners;
        this.locationManager = locationManager;
    }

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

        // Hide progress indicator
        ProgressHelper.hide();

        // Stop listening for location updates
        try
        {
            // Read when the task runs; null means no listener to remove. Progress is already
            // hidden, so a removeUpdates failure still leaves it hidden.
            if ( listeners[0] != null )
            {
                locationManager.removeUpdates( listeners[0] );
            }
        } catch ( Exception e )
        {
            e.printStackTrace();
        }

        // Tell the user that no location is available
        host.showLocationNotAvailable();
    }
}
