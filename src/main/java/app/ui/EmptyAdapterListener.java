package app.ui;

import app.arcmenu.ArcMenuListener;

public class EmptyAdapterListener implements ArcMenuListener {
    public EmptyAdapterListener(AccountsActivity activityInstance) {
    }
}
