/*
 * Handles a string status reply at startup: any value other than "ok", null included, closes the
 * starter screen, while "ok" registers the device and then routes to the next screen with the
 * route and status it reports.
 */
package app.ui;

import android.content.pm.PackageManager;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class LoginResultCallback implements ICallBack
{

    public final StarterActivity owner;

    public LoginResultCallback( final StarterActivity activity )
    {
        this.owner = activity;
    }

    @Override
    public void onResult( final Object rawResult, ErrorInfo info )
    {
        String userStatus = ((String) rawResult);
        if ( !"ok".equals( userStatus ) )
        {
            owner.finish();
        }
        else
        {
            try
            {
                owner.registerDevice( (route, status) -> owner.routeToNextScreen( route, status ) );
            }
            catch ( PackageManager.NameNotFoundException e )
            {
                e.printStackTrace();
            }
        }
    }
}
