/*
 * Binder interface for delivering a result code and optional Bundle, with a Stub on the receiving
 * side. Stub registers itself under its descriptor; asInterface returns that local object when
 * queryLocalInterface finds it and a ResultReceiverProxy otherwise. onTransact unpacks an incoming
 * send and hands it to the ResultReceiver behind the stub.
 */
package os.result;

import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

/**
 * Provides result callback for command invocation
 */
public interface ResultReceiverInterface extends IInterface {

    abstract class Stub extends Binder implements ResultReceiverInterface {

        private static final String DESCRIPTOR = "android.support.v4.os.IResultReceiver";
        static final int TRANSACTION_send = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // attachInterface lets queryLocalInterface in the same process return this stub
            // directly instead of a proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ResultReceiverInterface asInterface(IBinder remote) {
            if (remote == null) {
                return null;
            } else {
                IInterface binder = remote.queryLocalInterface(DESCRIPTOR);
                return binder != null && binder instanceof ResultReceiverInterface ? (ResultReceiverInterface)binder : new ResultReceiverProxy(remote);
            }
        }

        @Override
        public IBinder asBinder() {
            return Stub.this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_send:
                    data.enforceInterface(DESCRIPTOR);

                    int resultCode = data.readInt();
                    Bundle bundle;

                    // A non-zero int signals that a Bundle follows; zero yields a null bundle.
                    int dataAvail = data.readInt();
                    if (dataAvail != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        bundle = null;
                    }

                    // Assumes this stub is a ResultReceiver.MyResultReceiver; any other subclass
                    // throws ClassCastException here.
                    ResultReceiver.MyResultReceiver innerReceiver = (ResultReceiver.MyResultReceiver) this;
                    ResultReceiver receiver = innerReceiver.this$0;
                    Handler handler = receiver.mHandler;
                    // With a Handler the result is posted to its thread as a MyRunnable; without
                    // one, receiver.a runs on the binder thread that took the call.
                    if (handler != null) {
                        handler.post(receiver.new MyRunnable(resultCode, bundle));
                    } else {
                        receiver.a(resultCode, bundle);
                    }
                    return true;
                default:
                    // Other codes fall back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
