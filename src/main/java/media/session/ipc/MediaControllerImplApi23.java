/*
 * Extends MediaControllerImplApi21Base, forwarding the context and token unchanged and adding no
 * behaviour.
 */
package media.session.ipc;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;

public class MediaControllerImplApi23 extends MediaControllerImplApi21Base {
    public MediaControllerImplApi23(Context context, MediaSessionCompat.Token token) {
        super(context, token);
    }
}
