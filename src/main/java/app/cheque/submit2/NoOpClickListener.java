/*
 * Click listener that ignores every click; its constructor takes a ChequeReviewFragment but keeps
 * no reference to it.
 */
package app.cheque.submit2;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
        public NoOpClickListener(ChequeReviewFragment chequeReviewFragment) {
        }

        @Override
        public void onClick(View v) {
            // Intentionally does nothing.
        }
    }
