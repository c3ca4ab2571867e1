/*
 * Holds two strings, scheduleSmsSend and referenceNo, on top of InpBase. scheduleSmsSend is kept
 * as text, so no parsing or validation happens in this class.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpGiftCardModifyScheduledSms extends InpBase{
    public String scheduleSmsSend;
    public String referenceNo;

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getScheduleSmsSend() {
        return scheduleSmsSend;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public void setScheduleSmsSend(String scheduleSmsSend) {
        this.scheduleSmsSend = scheduleSmsSend;
    }
}
