/*
 * Copies the four values submitted from the grantor dialog into the inquiry fragment reached
 * through the click listener. They replace the values that filled the dialog, so the next dialog
 * opens with them.
 */
package app.cheque.confirm;

import app.grantor.GrantorCallback;

public class FirstInquiryDataListener implements GrantorCallback {
    public final FirstInquiryClickListener myOuter;

    public FirstInquiryDataListener(FirstInquiryClickListener clickListener) {
        this.myOuter = clickListener;
    }

    @Override
    public void submit(String clientNo, String shahabid, String idCode, String idType) {
        this.myOuter.inquiryFragment.clientNo = clientNo;
        this.myOuter.inquiryFragment.shahabId = shahabid;
        this.myOuter.inquiryFragment.idCode = idCode;
        this.myOuter.inquiryFragment.idType = idType;
    }
}
