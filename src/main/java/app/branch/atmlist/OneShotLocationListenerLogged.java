package app.branch.atmlist;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import app.common.ProgressHelper;

/**
 * Paired with LocationFallbackTimeoutTask; unlike OneShotLocationListener it hides the progress
 * indicator and hands the fix to onLocationFound.
 */
public class OneShotLocationListenerLogged implements LocationListener
{
    public final BranchLocatorActivity host;
    public final Runnable timeoutTask;
    public final LocationManager locationManager;

    public OneShotLocationListenerLogged( BranchLocatorActivity host, Runnable timeoutTask, LocationManager locationManager )
    {
        this.host = host;
        this.timeoutTask = timeoutTask;
        this.locationManager = locationManager;
    }

    /**
     * This listener and the fallback both clear locationRequestPending before acting, so between
     * them the indicator is hidden at most once per request. The timeout must be on
     * host.mainHandler2 to be cancelled.
     */
    @Override
    public void onLocationChanged( Location location )
    {
        // Check if request is still pending (not already handled by fallback)
        if ( !host.locationRequestPending )
        {
            // Request already handled or timed out, ignore this update
            return;
        }

        // Mark request as handled
        host.locationRequestPending = false;

        // Hide progress indicator
        ProgressHelper.hide();

        // Cancel the timeout task since we got the result
        host.mainHandler2.removeCallbacks( timeoutTask );

        // Stop listening for location updates
        try
        {
            // A removeUpdates failure is only logged; onLocationFound still runs.
            locationManager.removeUpdates( this );
        } catch ( Exception e )
        {
            e.printStackTrace();
        }

        // Update the UI with the location
        host.onLocationFound( location );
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
