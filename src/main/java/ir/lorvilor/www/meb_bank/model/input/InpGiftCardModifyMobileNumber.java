/*
 * Wraps an array of InpGiftCardModifyMobileNumberInner entries on top of InpBase. The setter
 * stores the caller's array reference, so elements changed through that reference later are seen
 * here too.
 */
package ir.lorvilor.www.meb_bank.model.input;

import ir.lorvilor.www.meb_bank.model.input.inner.InpGiftCardModifyMobileNumberInner;

public class InpGiftCardModifyMobileNumber extends InpBase {
    public InpGiftCardModifyMobileNumberInner[] giftCardModifiedReqList;

    public InpGiftCardModifyMobileNumberInner[] getGiftCardModifiedReqList() {
        return giftCardModifiedReqList;
    }

    public void setGiftCardModifiedReqList(InpGiftCardModifyMobileNumberInner[] giftCardModifiedReqList) {
        this.giftCardModifiedReqList = giftCardModifiedReqList;
    }
}
