package app.transfer.ui;

import app.codeinput.u;

/** Reloads the owning list fragment when the callback fires. */
public class RefreshCallBackAdapter implements u {
    public final RefreshableListFragment.ListCallback owner;
    public RefreshCallBackAdapter(RefreshableListFragment.ListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object params, int location) {
        // params and location are ignored, so every call reloads the whole outer list.
        owner.outer.reload();
    }
}
