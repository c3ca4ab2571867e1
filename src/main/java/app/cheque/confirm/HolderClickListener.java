package app.cheque.confirm;

import android.view.View;

/**
 * Click handler for holder rows; a click has no effect.
 */
public class HolderClickListener implements View.OnClickListener {

    public HolderClickListener(LansaNexBaseFragment ctx) {
    }

    @Override
    public void onClick(View v) {
        // No action on a holder row click.
    }
}
