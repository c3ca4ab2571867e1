/*
 * Implements ArcMenuListener and PromptListener, adds no members and keeps no reference to the
 * given activity.
 */
package app.ui;

import app.arcmenu.ArcMenuListener;
import app.arcmenu.PromptListener;

public class EmptyAdapterListener implements ArcMenuListener, PromptListener {
    public EmptyAdapterListener(AccountsActivity activityInstance) {
    }
}
