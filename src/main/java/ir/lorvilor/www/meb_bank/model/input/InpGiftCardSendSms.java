/*
 * Adds a single referenceNo string to InpBase, with a plain getter and setter.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpGiftCardSendSms extends InpBase{
    public String referenceNo;

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }
}
