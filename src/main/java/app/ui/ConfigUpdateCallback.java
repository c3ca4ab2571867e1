/*
 * Reports the outcome of a server notification settings update: a failure shows the error message
 * on the host screen, and success shows a done dialog whose callback wraps this object.
 */
package app.ui;

import app.common.ErrorInfo;
import app.common.AlertTemplate;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.model.output.OutUpdateConfig;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ConfigUpdateCallback implements ICallBack
{
    public final ServerNotifSettingActivity host;

    public ConfigUpdateCallback( final ServerNotifSettingActivity serverNotifSettingActivity )
    {
        this.host = serverNotifSettingActivity;
    }

    @Override
    public void onResult( final Object rawResult, ErrorInfo info )
    {
        OutUpdateConfig result = ( OutUpdateConfig ) rawResult;
        if ( info.hasException() )
        {
            ProgressHelper.showError( host, info.getErrorMessage() );
        } else
        {
            AlertTemplate.showDoneDialog( host, new FinishOnResultCallback( this ) );
        }
    }
}
