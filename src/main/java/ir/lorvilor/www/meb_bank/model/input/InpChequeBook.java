/*
 * Request with an account string and an int index. Because index is primitive, it is 0 unless set.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpChequeBook extends InpBase {

    public String account;
    public int index;

    public String getAccount() {
        return account;
    }

    public int getIndex() {
        return index;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
