/*
 * Wraps a remote IBinder as a ResultReceiverInterface whose asBinder returns that same binder.
 */
package os.result;

import android.os.IBinder;

/**
 * Proxy for {@link android.support.v4.os.IResultReceiver}
 */
public class ResultReceiverProxy implements ResultReceiverInterface {
    public IBinder remote;

    public ResultReceiverProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
