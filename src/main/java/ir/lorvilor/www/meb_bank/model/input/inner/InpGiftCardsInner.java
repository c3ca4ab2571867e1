/*
 * Serializable holder for one gift entry: a mobile number, an amount, a text code, an image code,
 * an SMS send date and a scheduleSmsSend flag. Every value except the flag is a String, giftAmount
 * included, so nothing here parses numbers or dates, and callers get back exactly what was set.
 */
package ir.lorvilor.www.meb_bank.model.input.inner;

import java.io.Serializable;

public class InpGiftCardsInner implements Serializable {

    public String mobileNo;
    public String giftAmount;
    public String giftTextCode;
    public String imageCode;
    public String smsSendDate;
    /**
     * A primitive boolean, so it defaults to false and can never be null, unlike smsSendDate,
     * which stays null until it is set.
     */
    public boolean scheduleSmsSend;

    public String getGiftAmount() {
        return giftAmount;
    }

    public String getGiftTextCode() {
        return giftTextCode;
    }

    public String getImageCode() {
        return imageCode;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getSmsSendDate() {
        return smsSendDate;
    }

    public boolean isScheduleSmsSend() {
        return scheduleSmsSend;
    }

    public void setGiftAmount(String giftAmount) {
        this.giftAmount = giftAmount;
    }

    public void setGiftTextCode(String giftTextCode) {
        this.giftTextCode = giftTextCode;
    }

    public void setImageCode(String imageCode) {
        this.imageCode = imageCode;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setScheduleSmsSend(boolean scheduleSmsSend) {
        this.scheduleSmsSend = scheduleSmsSend;
    }

    public void setSmsSendDate(String smsSendDate) {
        this.smsSendDate = smsSendDate;
    }

}
