/*
 * Client-side proxy that sends a KeyEvent to a remote media session binder as a synchronous
 * transaction and reports whether the reply carried a non-zero int.
 */
package media.session.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;

public class MediaSessionProxy implements MediaSession {
    public IBinder remote;

    public MediaSessionProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public boolean dispatchMediaButton(KeyEvent keyEvent) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
            boolean _result = true;
            // The 1 before the event marks the parcelable argument as present, the usual Binder
            // convention for a non-null value.
            _data.writeInt(1);
            keyEvent.writeToParcel(_data,0);

            remote.transact(2, _data, _reply, 0);
            // readException rethrows any exception the remote side wrote into the reply, before
            // the result int is read.
            _reply.readException();

            return _reply.readInt() != 0 ? _result : false;
        } finally {
            // Both parcels are recycled in finally, including when transact or readException
            // throws.
            _reply.recycle();
            _data.recycle();
        }
    }
}
