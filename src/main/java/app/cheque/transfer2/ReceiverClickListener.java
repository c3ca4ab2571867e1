/*
 * A click handler for receiver cards whose constructor keeps no reference and whose onClick takes
 * no action.
 */
package app.cheque.transfer2;

import android.view.View;

public class ReceiverClickListener implements View.OnClickListener {
    public ReceiverClickListener(LansaNexBaseFragment instance) {
    }

    @Override
    public void onClick(View v) {
    }
}
