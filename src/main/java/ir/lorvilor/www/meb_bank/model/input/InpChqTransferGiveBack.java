/*
 * Holds values keyed by sayadId on top of InpBase: a signers array, acceptTransfer and giveBack
 * ints, pass, description and OutChqTransferInquiryInner results. It has InpChqTransfer's fields
 * minus receivers, reason, paymentId and toIban, and it adds giveBack.
 */
package ir.lorvilor.www.meb_bank.model.input;

import ir.lorvilor.www.meb_bank.model.input.inner.ChqSignersTransferEntity;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqTransferInquiryInner;

public class InpChqTransferGiveBack extends InpBase {
    public String getSayadId() {
        return sayadId;
    }

    public void setSayadId(String sayadId) {
        this.sayadId = sayadId;
    }

    public ChqSignersTransferEntity[] getSigners() {
        return signers;
    }

    public void setSigners(ChqSignersTransferEntity[] signers) {
        this.signers = signers;
    }

    public int getAcceptTransfer() {
        return acceptTransfer;
    }

    public void setAcceptTransfer(int acceptTransfer) {
        this.acceptTransfer = acceptTransfer;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public OutChqTransferInquiryInner[] getInquiryInner() {
        return inquiryInner;
    }

    public void setInquiryInner(OutChqTransferInquiryInner[] inquiryInner) {
        this.inquiryInner = inquiryInner;
    }

    public String sayadId;

    public ChqSignersTransferEntity[] signers;

    public int acceptTransfer;

    public String pass;

    /**
     * giveBack is a primitive int, as is acceptTransfer, so both read 0 until set.
     */
    public int giveBack;

    public int getGiveBack() {
        return giveBack;
    }

    public void setGiveBack(int giveBack) {
        this.giveBack = giveBack;
    }

    /**
     * Fields and accessors are interleaved here; where a declaration sits in the class body has no
     * effect on behaviour.
     */
    public String description;

    public OutChqTransferInquiryInner[] inquiryInner;
}
