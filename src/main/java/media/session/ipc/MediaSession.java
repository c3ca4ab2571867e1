/*
 * Binder interface for a media session whose Stub.asInterface turns an IBinder into a
 * MediaSession: null gives null, an object registered locally under the descriptor is returned as
 * is, and any other binder is wrapped in a MediaSessionProxy.
 */
package media.session.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface MediaSession extends IInterface {

    abstract class Stub extends Binder implements MediaSession {
        public static MediaSession asInterface(IBinder remote) {
            final String DESCRIPTOR = "android.support.v4.media.session.IMediaSession";
            if (remote == null) {
                return null;
            } else {
                IInterface binder = remote.queryLocalInterface(DESCRIPTOR);
                return (binder != null && binder instanceof  MediaSession ) ? (MediaSession) binder : new MediaSessionProxy(remote);
            }
        }
    }

}
