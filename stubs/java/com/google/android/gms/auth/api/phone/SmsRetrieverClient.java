// Stand-in for com.google.android.gms.auth.api.phone.SmsRetrieverClient (play-services-auth-api-phone), which Maven Central does not serve.
package com.google.android.gms.auth.api.phone;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class SmsRetrieverClient {
    SmsRetrieverClient(Context context) {
    }

    /** Starts waiting for one SMS (see SmsRetriever.deliverSms); the task succeeds at once. */
    public Task<Void> startSmsRetriever() {
        SmsRetriever.startedAt = SystemClock.uptimeMillis();
        // Already complete on return, with no Play services check that could fail it.
        return Tasks.forResult(null);
    }
}
