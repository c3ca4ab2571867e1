/*
 * Holds two strings, sayadId and justStatus, on top of InpBase. The public fields and the getter
 * and setter pairs read and write the same storage.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpChqTransferInquirySayad extends InpBase {

    public String justStatus;
    public String sayadId;

    public String getJustStatus() {
        return justStatus;
    }

    public String getSayadId() {
        return sayadId;
    }

    public void setJustStatus(String justStatus) {
        this.justStatus = justStatus;
    }

    public void setSayadId(String sayadId) {
        this.sayadId = sayadId;
    }
}
