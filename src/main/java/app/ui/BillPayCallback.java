/*
 * Receives the bill-payment reply, hides the progress indicator and branches on whether the call
 * failed. On failure it shows the exception alert and passes result and error on to the wrapped
 * callback, if one was given. On success it clears the API cache, derives a number from thirdParam
 * and shows the bill receipt. When fingerprint use is enabled, it also replaces the locally stored
 * code record for the current session. The wrapped callback is called only on failure.
 */
package app.ui;

import util.data.ViewUtils;
import app.util.AppHelper;

import app.common.net.BankApi;
import app.common.ErrorInfo;
import app.common.AlertTemplate;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.output.OutBillPay;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.sql.SQLException;

public class BillPayCallback implements ICallBack
{

    public final BillPaymentActivity activity;
    public final ICallBack callback;

    public BillPayCallback( final BillPaymentActivity billPaymentActivity, final ICallBack iCallBack )
    {
        this.activity = billPaymentActivity;
        this.callback = iCallBack;
    }

    @Override
    public void onResult( final Object rawResult, ErrorInfo info )
    {
        OutBillPay result = ( OutBillPay ) rawResult;
        // Progress is hidden first, so neither branch leaves the spinner showing.
        ProgressHelper.hide();
        if ( info.hasException() )
        {
            // Anything thrown while reading billType is caught here, so the alert and the
            // forwarding below still run.
            try
            {
                // Keep only Latin, Arabic-Indic and Persian digits
                Double enteredAmount = Double.valueOf( AppHelper.localizeDigits(
                        activity, ( activity.billType != null &&
                                !activity.billType.equals( "" ) ) ?
                                activity.billType.replaceAll( "[^0-9۰۱۲۳۴۵۶۷۸۹٠١٢٣٤٥٦٧٨٩]", "" ) :
                                ""
                ) );
                String str_message = info.getErrorMessage();
            } catch ( Exception e1 )
            {
                e1.printStackTrace();
            }
            AlertTemplate.handleException( activity, info.exception );
            if ( callback != null )
            {
                callback.onResult( result, info );
            }
        } else
        {
            // Stays 0 if trimming or parsing fails, so the receipt is still shown.
            int millis = 0;
            try
            {
                BankApi.clearCache();
                // Drops the last five characters before parsing, e.g. "4500000" becomes "45" and
                // millis 45000; a value shorter than five characters throws and is caught. The
                // trimmed string is written back to the activity.
                activity.thirdParam = activity.thirdParam.substring( 0, activity.thirdParam.length() - 5 );

                millis = Integer.valueOf( activity.thirdParam ) * 1000;
            } catch ( Exception e )
            {
                e.printStackTrace();
            }

            AppHelper.showBillReceipt( activity, result.getDate(), null, activity.billTitle, activity.secondParam, result.getTranid(), millis, activity.firstParam, false, true );
            BillPaymentActivity instance = activity;
            // get() is read only when the preference exists.
            if ( instance.sessionChecker.fingerprintEnabled().exists() && ( Boolean ) instance.sessionChecker.fingerprintEnabled().get() )
            {
                String numStr = String.valueOf( AppHelper.sessionToken );
                mci accountInfo = ViewUtils.createAccountInfo( numStr );
                ViewUtils.saveAccountInfo( instance.fourthParam, accountInfo, "tc" );
                try
                {
                    // Deleting every row with this session id before create keeps one record per
                    // session.
                    instance.database.getHelper().getMciDao().delete( instance.database.getHelper().getMciDao().queryForEq( "id", numStr ) );
                    instance.database.getHelper().getMciDao().create( accountInfo );
                } catch ( SQLException e )
                {
                    e.printStackTrace();
                }
            }
        }
    }
}
