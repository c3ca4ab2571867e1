/*
 * Click listener that does nothing; its constructor ignores the InquiryFormBase it receives.
 */
package app.cheque.transfer;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {

        public EmptyClickListener(InquiryFormBase frg) {
        }

        @Override
        public void onClick(View v) {
        }
    };
