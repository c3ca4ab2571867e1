package app.cheque.confirm;

import android.view.View;

/**
 * Click handler for signer rows; a click has no effect.
 */
public class SignerClickListener implements View.OnClickListener {

    public SignerClickListener(LansaNexBaseFragment ctx) {
    }

    @Override
    public void onClick(View v) {
        // No action on a signer row click.
    }
}
