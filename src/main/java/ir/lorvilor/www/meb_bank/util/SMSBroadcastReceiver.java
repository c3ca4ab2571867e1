/*
 * Turns the SMS retriever's result broadcast into one listener call. A success status passes the
 * message text, a timeout status calls onTimeOut, and any other status is ignored. Broadcasts with
 * another action, no listener, no extras or no status are dropped without a call.
 */
package ir.lorvilor.www.meb_bank.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS retriever broadcast and hands the message text, or the timeout, to the
 * listener set by the screen that started the retriever.
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {

    public interface Listener {
        default void onSMSReceived(String message) {
        }

        default void onTimeOut() {
        }
    }

    /**
     * Static, so every receiver instance shares it. The screen must set it before the broadcast
     * arrives, and nothing here clears it.
     */
    public static Listener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) || listener == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
            return;
        }
        if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            listener.onSMSReceived(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE));
        } else if (status.getStatusCode() == CommonStatusCodes.TIMEOUT) {
            listener.onTimeOut();
        }
    }
}
