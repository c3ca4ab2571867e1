/*
 * Abstract IBinder.DeathRecipient with no members; subclasses must implement binderDied.
 */
package media.session.ipc;

import android.os.IBinder;

public abstract class DeathRecipientAdapter implements IBinder.DeathRecipient {}
