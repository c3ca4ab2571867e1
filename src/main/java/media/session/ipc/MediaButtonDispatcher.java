/*
 * Forwards media button KeyEvents to the session behind a MediaSessionCompat token through a
 * MediaSessionProxy transaction, logging rather than throwing when the remote call fails.
 */
package media.session.ipc;

import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;
import android.view.KeyEvent;

public class MediaButtonDispatcher implements MediaButtonListener {

    public MediaSession sessionBinder;

    public MediaButtonDispatcher(MediaSessionCompat.Token token) {
        sessionBinder = MediaSession.Stub.asInterface((IBinder) token.a);
    }

    @Override
    public boolean onMediaButton(KeyEvent keyEvent) {
        // The cast holds only when asInterface returned a proxy; a local MediaSession would throw
        // ClassCastException. The dispatch result is discarded and false is returned.
        try {
            ((MediaSessionProxy) sessionBinder).dispatchMediaButton(keyEvent);
        } catch (RemoteException e) {
            Log.e("MediaControllerCompat", "Dead object in dispatchMediaButtonEvent.", e);
        }
        return false;
    }
}
