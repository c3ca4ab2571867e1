/*
 * Item callback that ignores which item was chosen and has the drafts screen reload everything
 * through loadAll.
 */
package app.ui;

import app.common.ItemCallback;

public class DraftActionListener implements ItemCallback
{
    public final DraftsScreen owner;
    
    public DraftActionListener(final DraftsScreen owner) {
        this.owner = owner;
    }
    
    @Override
    public void onSelect(final Object o, final int position) {
        this.owner.loadAll();
    }
}
