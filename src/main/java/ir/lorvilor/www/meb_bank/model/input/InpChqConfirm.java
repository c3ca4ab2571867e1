/*
 * Collects values keyed by sayadId on top of InpBase: an agent int, two ChqAgent arrays (acceptor
 * and acceptorAgent), an accept int with acceptDescription text, OutChqConfirmInquiryInner results
 * and a pass. The accessors store and return the fields directly.
 */
package ir.lorvilor.www.meb_bank.model.input;

import ir.lorvilor.www.meb_bank.model.input.inner.ChqAgent;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqConfirmInquiryInner;

public class InpChqConfirm extends InpBase {

    public String sayadId;

    /**
     * agent is a primitive int, as is accept, so an unset value reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    public int agent;

    /**
     * acceptor and acceptorAgent are separate arrays. Nothing here links their entries by index or
     * requires them to be the same length.
     */
    public ChqAgent[] acceptor;

    public ChqAgent[] acceptorAgent;

    public int accept;

    public String acceptDescription;

    /**
     * This field uses the output model's type, so an earlier inquiry result can be placed in this
     * request unchanged.
     */
    public OutChqConfirmInquiryInner[] inquiryInner;

    public String pass;

    public String getSayadId() {
        return sayadId;
    }

    public void setSayadId(String sayadId) {
        this.sayadId = sayadId;
    }

    public int getAgent() {
        return agent;
    }

    public void setAgent(int agent) {
        this.agent = agent;
    }

    public ChqAgent[] getAcceptor() {
        return acceptor;
    }

    public void setAcceptor(ChqAgent[] acceptor) {
        this.acceptor = acceptor;
    }

    public ChqAgent[] getAcceptorAgent() {
        return acceptorAgent;
    }

    public void setAcceptorAgent(ChqAgent[] acceptorAgent) {
        this.acceptorAgent = acceptorAgent;
    }

    public int getAccept() {
        return accept;
    }

    public void setAccept(int accept) {
        this.accept = accept;
    }

    public String getAcceptDescription() {
        return acceptDescription;
    }

    public void setAcceptDescription(String acceptDescription) {
        this.acceptDescription = acceptDescription;
    }

    public OutChqConfirmInquiryInner[] getInquiryInner() {
        return inquiryInner;
    }

    public void setInquiryInner(OutChqConfirmInquiryInner[] inquiryInner) {
        this.inquiryInner = inquiryInner;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }
}
