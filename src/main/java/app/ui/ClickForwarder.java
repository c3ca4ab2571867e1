package app.ui;

import android.view.View;

public class ClickForwarder implements View.OnClickListener {
    public final BaseActivity owner;

    public ClickForwarder(BaseActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        if (owner.itemCallbacks != null) {
            owner.itemCallbacks.onSelect(view, 0);
        }
    }
}
