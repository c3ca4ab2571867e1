/*
 * Result of issuing virtual gift cards: source account, number of cards, issue date, reference
 * number and total amount.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import java.io.Serializable;

public class OutVirtualGiftIssueResult extends OutInnerBase implements Serializable {

    public String fromAccount;
    /**
     * Primitive int, so an absent count reads as 0, whereas the string fields read as null.
     */
    public int giftCardCount;
    public String issueDate;
    public String referenceNo;
    /**
     * The total is text, unlike the numeric card count, so any arithmetic needs parsing first.
     */
    public String sumAmount;

    public String getFromAccount() {
        return fromAccount;
    }

    public int getGiftCardCount() {
        return giftCardCount;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getSumAmount() {
        return sumAmount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setGiftCardCount(int giftCardCount) {
        this.giftCardCount = giftCardCount;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public void setSumAmount(String sumAmount) {
        this.sumAmount = sumAmount;
    }
}
