/*
 * Click listener that ignores clicks; InquiryResultBase attaches one to each holder row and the
 * constructor discards its argument.
 */
package app.cheque.transfer;

import android.view.View;

public class HolderClickListener implements View.OnClickListener {

        public HolderClickListener(InquiryResultBase frg) {
        }

        @Override
        public void onClick(View v) {
        }
    };
