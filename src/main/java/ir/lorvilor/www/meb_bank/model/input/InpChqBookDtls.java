/*
 * Holds an account string and an integer chequeMedia on top of InpBase. chequeMedia reads 0 until
 * set, because it is a primitive int.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpChqBookDtls extends InpBase {

    public String account;
    public int chequeMedia;

    public String getAccount() { return account; }
    public int getChequeMedia() { return chequeMedia; }

    public void setAccount(String account) { this.account = account; }
    public void setChequeMedia(int chequeMedia) { this.chequeMedia = chequeMedia; }
}
