/*
 * Holds the limits and fee for virtual gift cards as boxed Long values, each exposed through a
 * public field and a matching getter and setter.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import java.io.Serializable;

public class OutVirtualGiftCardLimitInner extends OutInnerBase implements Serializable {

    /**
     * Boxed Long rather than long, so any of these fields can be null when the value was not
     * supplied; unboxing a null one into a long throws NullPointerException.
     */
    public Long availableLimit;
    public Long fee;
    public Long giftCardCount;
    public Long minAmount;
    public Long singleLimit;
    public Long totalLimit;

    public Long getAvailableLimit() {
        return availableLimit;
    }

    public Long getFee() {
        return fee;
    }

    public Long getGiftCardCount() {
        return giftCardCount;
    }

    public Long getMinAmount() {
        return minAmount;
    }

    public Long getSingleLimit() {
        return singleLimit;
    }

    public Long getTotalLimit() {
        return totalLimit;
    }

    public void setAvailableLimit(Long availableLimit) {
        this.availableLimit = availableLimit;
    }

    public void setFee(Long fee) {
        this.fee = fee;
    }

    public void setGiftCardCount(Long giftCardCount) {
        this.giftCardCount = giftCardCount;
    }

    public void setMinAmount(Long minAmount) {
        this.minAmount = minAmount;
    }

    public void setSingleLimit(Long singleLimit) {
        this.singleLimit = singleLimit;
    }

    public void setTotalLimit(Long totalLimit) {
        this.totalLimit = totalLimit;
    }
}
