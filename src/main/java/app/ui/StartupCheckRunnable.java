/*
 * Runs the startup gate for the starter screen. A rooted device, then any emulator sign, then an
 * insecure device are checked in that order, and the first match shows its own warning and ends
 * startup there. Only when all three pass does it fill the shared AppHelper and AppState fields
 * and reset the startup counter. It then reads the debug setting, loads the configuration and
 * registers the device, whose callback routes to the next screen.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.scottyab.rootbeer.RootBeer;

import app.util.AppHelper;

import app.common.SystemProperties;
import ui.list.AppState;

import ir.lorvilor.www.meb_bank.ui.StarterActivity_;
import ir.lorvilor.www.meb_bank.util.Config;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;


import app.common.JalaliDate;

public class StartupCheckRunnable implements Runnable
{

    public final StarterActivity activity;

    public StartupCheckRunnable( final StarterActivity k )
    {
        activity = k;
    }

    @Override
    public void run()
    {

        StarterActivity instance = activity;

        // The operator name is read up front because it is one of the emulator signs tested below.
        String networkOperatorName = (( TelephonyManager ) instance.getSystemService( Context.TELEPHONY_SERVICE )).getNetworkOperatorName();

        RootBeer rootDetector = new RootBeer( instance.getBaseContext() );
        if ( rootDetector.isRooted() )
        {
            // The cast requires the runtime instance to be the StarterActivity_ subclass that
            // declares the warning methods.
            StarterActivity_ starterActivity = ( StarterActivity_ ) instance;
            starterActivity.showRootWarning();
        }
        // Emulator detection heuristics
        else if ( "Android".equals( networkOperatorName )
                || ( Build.BRAND.startsWith( "generic" ) && Build.DEVICE.startsWith( "generic") )
                || Build.FINGERPRINT.startsWith( "generic" )
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("sdk_google")
                || Build.PRODUCT.contains("google_sdk")
                || Build.PRODUCT.contains("sdk_x86")
                || Build.PRODUCT.contains("vbox86p")
                || Build.PRODUCT.contains("emulator")
                || Build.PRODUCT.contains("simulator"))
                || (Build.FINGERPRINT.startsWith("google/sdk_gphone_") && Build.FINGERPRINT.endsWith(":user/release-keys") && Build.MANUFACTURER.equals("Google")
                && Build.PRODUCT.startsWith("sdk_gphone_") && Build.BRAND.equals("google") && Build.MODEL.startsWith("sdk_gphone_"))
                || ( "QC_Reference_Phone" == Build.BOARD && !"Xiaomi".equals( Build.MANUFACTURER ) )
                || Build.HOST.startsWith("Build")
                || SystemProperties.get( "ro.kernel.qemu", "" ) == "1"
        )
        {
            StarterActivity_ starterActivity = ( StarterActivity_ ) instance;
            starterActivity.showEmulatorDialog();
        } else if ( !AppHelper.isDeviceSecure( instance ) )
        {
            // Reached only on a non-rooted device with no emulator sign.
            StarterActivity_ starterActivity = ( StarterActivity_ ) instance;
            starterActivity.showUnsecuredDialog();
        }
        else
        {
            // Session-wide values are set only after every check has passed.
            AppState.deviceInfo = AppHelper.randomUuid();

            // A weak reference keeps this global from holding the activity alive after it is
            // destroyed.
            AppHelper.currentActivity = new WeakReference<>( instance );
            instance.sessionChecker.startupCounter().put( 0 );
            AppHelper.appContext = instance.getApplicationContext();

            // On SDK 24 and above the method is looked up by name and invoked with a null
            // receiver, since it is static; any lookup or call failure is printed and startup goes
            // on.
            if ( Build.VERSION.SDK_INT >= 24 )
            {
                try
                {
                    Method m = StrictMode.class.getMethod( "disableDeathOnFileUriExposure" );
                    m.invoke( null );
                } catch ( Exception e )
                {
                    e.printStackTrace();
                }
            }

            try
            {
                AppHelper.pendingAction = instance.getPackageManager().getPackageInfo( instance.getPackageName(), 0 ).versionName.trim();
                AppHelper.statusText = "android";
                String secondStr = Build.VERSION.RELEASE;
                // Gives, for example, "30 (11)" for SDK level 30 with release "11".
                AppHelper.logTag = Build.VERSION.SDK_INT + " (" + secondStr + ")";
            } catch ( Exception e )
            {
                e.printStackTrace();
            }
            AppHelper.attemptCount = new JalaliDate().jalaliYear;
            String isDebug = Config.getConfigValue( "isdebug" );
            // True unless the setting is exactly N in any letter case: null, "Y" or "yes" give
            // true, and "n" gives false.
            if ( isDebug == null || !isDebug.toUpperCase().equals( "N" ) )
            {
                AppHelper.metricsLoaded = true;
            } else
            {
                AppHelper.metricsLoaded = false;
            }
            try
            {
                // A failing init is logged and does not stop device registration below.
                Config.init();
            } catch ( Exception e )
            {
                Log.e( "StarterActivity", "Init PropReader error; initConfig", e );
            }
            try
            {
                instance.registerDevice( ( route, status ) -> instance.routeToNextScreen( route, status ) );
            }
            catch ( PackageManager.NameNotFoundException e )
            {
                e.printStackTrace();
            }
        }
    }
}
