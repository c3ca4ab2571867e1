/*
 * Holds remaining transfer limits: an unlimited flag plus monthly and daily limits as doubles.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutRemainingLimitsInner extends OutInnerBase {

    /**
     * Set on its own. When it is true, the limit fields still hold whatever was set, or 0.0 if
     * nothing was.
     */
    public boolean unlimited;
    public double monthlyLimit;
    /**
     * Nothing here checks that the daily limit stays within the monthly one.
     */
    public double dailyLimit;

    public boolean isUnlimited() {
        return unlimited;
    }

    public double getMonthlyLimit() {
        return monthlyLimit;
    }

    public double getDailyLimit() {
        return dailyLimit;
    }

    public void setUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
    }

    public void setMonthlyLimit(double monthlyLimit) {
        this.monthlyLimit = monthlyLimit;
    }

    public void setDailyLimit(double dailyLimit) {
        this.dailyLimit = dailyLimit;
    }
}
