/*
 * Detail record for one registered virtual gift card: amount, card and batch identifiers, card
 * text, recipient mobile, SMS delivery state and editability flags. It is a plain holder with
 * public fields and accessors, except that the image endpoint getter builds a full address by
 * prefixing Config.BASE_URL to the stored value, so the field and the getter return different
 * strings.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import ir.lorvilor.www.meb_bank.util.Config;

import java.io.Serializable;

public class OutVirtualGiftCardRegisteredHistoryDetailInner extends OutInnerBase implements Serializable {
    /**
     * Boxed, so a missing amount stays null, while the int and boolean fields below default to 0
     * and false.
     */
    public Long amount;
    public String batchNo;
    public String cardNo;
    public String cardStatus;
    public String cardText;
    /**
     * Stored without the base URL; read the field for the raw path and the getter for the prefixed
     * one.
     */
    public String imageEndpoint;
    public String mobile;
    public String referenceNo;
    public int smsCount;
    public String smsDateTime;
    public String smsDateTimeDisplay;
    public String smsStatus;
    public boolean isMobileEditable;
    public boolean isReminderEditable;
    public boolean sendReminderSms;
    public int statusCode;

    public Long getAmount() {
        return amount;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public String getCardText() {
        return cardText;
    }

    // The endpoint is relative to the server's base URL
    public String getImageEndpoint() {
        // If imageEndpoint is null the result is the base URL followed by the text null, since
        // string concatenation turns null into that word; passing this getter's result back into
        // setImageEndpoint would add the prefix a second time.
        return Config.BASE_URL + imageEndpoint;
    }

    public boolean getIsMobileEditable() {
        return isMobileEditable;
    }

    public boolean getIsReminderEditable() {
        return isReminderEditable;
    }

    public String getMobile() {
        return mobile;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public boolean getSendReminderSms() {
        return sendReminderSms;
    }

    public int getSmsCount() {
        return smsCount;
    }

    public String getSmsDateTime() {
        return smsDateTime;
    }

    public String getSmsDateTimeDisplay() {
        return smsDateTimeDisplay;
    }

    public String getSmsStatus() {
        return smsStatus;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setCardText(String cardText) {
        this.cardText = cardText;
    }

    public void setImageEndpoint(String imageEndpoint) {
        this.imageEndpoint = imageEndpoint;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * The setter names drop the is prefix that the fields and getters keep, so property-based
     * lookups see different names for reading and writing.
     */
    public void setMobileEditable(boolean mobileEditable) {
        isMobileEditable = mobileEditable;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public void setReminderEditable(boolean reminderEditable) {
        isReminderEditable = reminderEditable;
    }

    public void setSendReminderSms(boolean sendReminderSms) {
        this.sendReminderSms = sendReminderSms;
    }

    public void setSmsCount(int smsCount) {
        this.smsCount = smsCount;
    }

    public void setSmsDateTime(String smsDateTime) {
        this.smsDateTime = smsDateTime;
    }

    public void setSmsDateTimeDisplay(String smsDateTimeDisplay) {
        this.smsDateTimeDisplay = smsDateTimeDisplay;
    }

    public void setSmsStatus(String smsStatus) {
        this.smsStatus = smsStatus;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
