/*
 * Subclass of MediaControllerCompat.MediaControllerImplApi21 that passes the context and session
 * token to its constructor and adds nothing else.
 */
package media.session.ipc;

import android.content.Context;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

public class MediaControllerImplApi21Base extends MediaControllerCompat.MediaControllerImplApi21 {
    public MediaControllerImplApi21Base(Context context, MediaSessionCompat.Token token) {
        super(context, token);
    }
}
