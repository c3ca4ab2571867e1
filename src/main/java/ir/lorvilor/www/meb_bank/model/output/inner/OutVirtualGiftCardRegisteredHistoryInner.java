/*
 * Summary row for one batch of registered virtual gift cards, with batch number, source account,
 * card count, registration date and total amount.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import java.io.Serializable;

public class OutVirtualGiftCardRegisteredHistoryInner extends OutInnerBase implements Serializable {

    public String batchNo;
    public String fromAcc;
    /**
     * Count and total are strings, so numeric use requires parsing, and a non-numeric value only
     * fails at that point.
     */
    public String giftCardCount;
    /**
     * The date is text as well; no format is applied here.
     */
    public String registeredDate;
    public String sumAmount;

    public String getBatchNo() {
        return batchNo;
    }

    public String getFromAcc() {
        return fromAcc;
    }

    public String getGiftCardCount() {
        return giftCardCount;
    }

    public String getRegisteredDate() {
        return registeredDate;
    }

    public String getSumAmount() {
        return sumAmount;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setFromAcc(String fromAcc) {
        this.fromAcc = fromAcc;
    }

    public void setGiftCardCount(String giftCardCount) {
        this.giftCardCount = giftCardCount;
    }

    public void setRegisteredDate(String registeredDate) {
        this.registeredDate = registeredDate;
    }

    public void setSumAmount(String sumAmount) {
        this.sumAmount = sumAmount;
    }
}
