// Stand-in for com.google.android.gms.auth.api.phone.SmsRetriever (play-services-auth-api-phone), which Maven Central does not serve and which needs Google Play services: it hands on an SMS text given to it.
package com.google.android.gms.auth.api.phone;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;

/**
 * On a phone, Play services broadcasts SMS_RETRIEVED_ACTION to the app with the text of a matching
 * SMS that arrives within five minutes of startSmsRetriever(). Here the SMS comes from whoever
 * plays the phone (a test, the start example), through deliverSms.
 */
public final class SmsRetriever {
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";

    static final long TIMEOUT_MS = 5 * 60 * 1000;

    /** uptime at which the last retriever was started, or -1 when none is waiting */
    static long startedAt = -1;

    private SmsRetriever() {
    }

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient(context);
    }

    /**
     * Hands an incoming SMS to the app: if a retriever is waiting (started less than five minutes
     * ago), broadcasts SMS_RETRIEVED_ACTION to the app's package with the message and a success
     * status, ends the wait and returns true; otherwise returns false and the SMS is not seen.
     */
    public static boolean deliverSms(Context context, String message) {
        // Nothing is broadcast when the five minutes pass; Play services instead sends
        // SMS_RETRIEVED_ACTION with a timeout status.
        if (startedAt < 0 || android.os.SystemClock.uptimeMillis() - startedAt > TIMEOUT_MS) {
            startedAt = -1;
            return false;
        }
        startedAt = -1;
        // Any text is delivered here; Play services only passes on an SMS that contains the app's
        // hash string.
        Intent intent = new Intent(SMS_RETRIEVED_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_SMS_MESSAGE, message);
        intent.putExtra(EXTRA_STATUS, Status.RESULT_SUCCESS);
        context.sendBroadcast(intent);
        return true;
    }
}
