/*
 * Gathers values keyed by sayadId on top of InpBase: signer and receiver arrays, an acceptTransfer
 * int, pass, reason, description, OutChqTransferInquiryInner results, a paymentId and a toIban.
 * The accessors come first and the fields are declared after them. Java allows this, because the
 * order of declarations in a class body does not affect access from methods. Only paymentId
 * carries a Jackson annotation.
 */
package ir.lorvilor.www.meb_bank.model.input;

import com.fasterxml.jackson.annotation.JsonInclude;

import ir.lorvilor.www.meb_bank.model.input.inner.ChqReceiversEntity;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqSignersTransferEntity;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqTransferInquiryInner;

public class InpChqTransfer extends InpBase {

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

    public ChqReceiversEntity[] getReceivers() {
        return receivers;
    }

    public void setReceivers(ChqReceiversEntity[] receivers) {
        this.receivers = receivers;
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

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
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

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getToIban() {
        return toIban;
    }

    public void setToIban(String toIban) {
        this.toIban = toIban;
    }

    public String sayadId;

    /**
     * The signers and receivers arrays are kept as given, and their getters return the same
     * references rather than copies.
     */
    public ChqSignersTransferEntity[] signers;

    public ChqReceiversEntity[] receivers;

    /**
     * acceptTransfer is a primitive int, so it is 0 whenever the caller never sets it.
     */
    public int acceptTransfer;

    public String pass;

    public String reason;

    public String description;

    /**
     * This field is typed from the output model, so an earlier inquiry result can travel inside
     * this request as is.
     */
    public OutChqTransferInquiryInner[] inquiryInner;

    /**
     * With NON_NULL, Jackson omits paymentId from serialized JSON when it is null, instead of
     * writing it out as a null value.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public String paymentId;

    /**
     * toIban is a plain string with no format check here.
     */
    public String toIban;
}
