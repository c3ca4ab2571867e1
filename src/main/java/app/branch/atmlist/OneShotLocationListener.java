package app.branch.atmlist;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Accepts the first fix of a request, then stops updates; races LocationTimeoutTask through
 * host.locationRequestPending.
 */
public class OneShotLocationListener implements LocationListener
{
    public final BranchLocatorActivity host;
    public final Runnable timeoutTask;
    public final LocationManager locationManager;

    public OneShotLocationListener( BranchLocatorActivity host, Runnable timeoutTask, LocationManager locationManager )
    {
        this.host = host;
        this.timeoutTask = timeoutTask;
        this.locationManager = locationManager;
    }

    /**
     * The timeout is removed from host.mainHandler2, so it must have been posted there to be
     * cancelled.
     */
    @Override
    public void onLocationChanged( Location location )
    {
        // Check if request is still pending (not already handled by timeout)
        if ( !host.locationRequestPending )
        {
            // Request already handled or timed out, ignore this update
            return;
        }

        // Mark request as handled
        host.locationRequestPending = false;

        // Cancel the timeout task since we got the result
        host.mainHandler2.removeCallbacks( timeoutTask );

        // Stop listening for location updates
        try
        {
            // A removeUpdates failure is only logged; the fix still reaches onLocationForList.
            locationManager.removeUpdates( this );
        } catch ( Exception e )
        {
            e.printStackTrace();
        }

        // Handle the location fix
        host.onLocationForList( location );
    }

    @Override
    public void onStatusChanged( String provider, int status, Bundle extras )
    {
    }

    @Override
    public void onProviderEnabled( String provider )
    {
    }

    @Override
    public void onProviderDisabled( String provider )
    {
    }
}
