/*
 * Holds account and sayadId strings on top of InpBase; it is InpChqInquirySayad's shape plus the
 * account field.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpChqInquirySyd extends InpBase {


    public String account;

    public String sayadId;

    public String getAccount() {
        return account;
    }

    public String getSayadId() {
        return sayadId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setSayadId(String sayadId) {
        this.sayadId = sayadId;
    }

}
