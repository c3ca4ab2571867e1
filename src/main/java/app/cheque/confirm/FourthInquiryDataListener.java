/*
 * Writes the four grantor-dialog values into the owner of the RadioSelectionListener it was built
 * with, replacing that owner's clientNo, shahabId, idCode and idType.
 */
package app.cheque.confirm;

import app.grantor.GrantorCallback;

public class FourthInquiryDataListener implements GrantorCallback {

    public final RadioSelectionListener myOuter;

    public FourthInquiryDataListener(RadioSelectionListener ctx) {
        this.myOuter = ctx;
    }

    @Override
    public void submit(String clientNo, String shahabid, String idCode, String idType) {
        this.myOuter.owner.clientNo = clientNo;
        this.myOuter.owner.shahabId = shahabid;
        this.myOuter.owner.idCode = idCode;
        this.myOuter.owner.idType = idType;
    }
}
