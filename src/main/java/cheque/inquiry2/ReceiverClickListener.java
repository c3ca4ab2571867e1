/*
 * Click handler attached to each receiver row; it keeps nothing from the fragment, and onClick
 * does nothing.
 */
package cheque.inquiry2;

import android.view.View;

public class ReceiverClickListener implements View.OnClickListener {

    public ReceiverClickListener(ChequeDetailsFragment fragment) {

    }

    @Override
    public void onClick(View v) {


    }
}
