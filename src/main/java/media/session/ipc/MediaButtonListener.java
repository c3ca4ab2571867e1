package media.session.ipc;

import android.view.KeyEvent;

/**
 * MediaButtonListener used by MediaButtonDispatcher
 */
public interface MediaButtonListener {
    /**
     * Called with each media key event that should be delivered.
     */
    boolean onMediaButton(KeyEvent keyEvent);
}
