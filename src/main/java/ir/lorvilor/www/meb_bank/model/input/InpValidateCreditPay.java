/*
 * Adds one distributorId string to the InpBase fields; it stays null until assigned through the
 * field or setter.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpValidateCreditPay extends InpBase {
    public String distributorId;

    public InpValidateCreditPay() {
    }

    public String getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(String distributorId) {
        this.distributorId = distributorId;
    }
}
