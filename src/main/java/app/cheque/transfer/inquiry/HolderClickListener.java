/*
 * Click handler for holder rows; it stores nothing and does nothing on click.
 */
package app.cheque.transfer.inquiry;

import android.view.View;

public class HolderClickListener implements View.OnClickListener {
    public HolderClickListener(ChequeDetailsFragment fragment) {

    }

    @Override
    public void onClick(View view) {

    }
}
