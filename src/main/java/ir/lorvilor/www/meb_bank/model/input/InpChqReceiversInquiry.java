/*
 * Pairs a sayadId with an array of ChqReceiversEntity on top of InpBase.
 */
package ir.lorvilor.www.meb_bank.model.input;

import ir.lorvilor.www.meb_bank.model.input.inner.ChqReceiversEntity;

public class InpChqReceiversInquiry extends InpBase {
    public String sayadId;

    /**
     * The array is stored and returned by reference, and it stays null until setReceivers is
     * called or the field is assigned.
     */
    public ChqReceiversEntity[] receivers;

    public ChqReceiversEntity[] getReceivers() {
        return receivers;
    }

    public String getSayadId() {
        return sayadId;
    }

    public void setReceivers(ChqReceiversEntity[] receivers) {
        this.receivers = receivers;
    }

    public void setSayadId(String sayadId) {
        this.sayadId = sayadId;
    }
}
