/*
 * Holds one entry of InpUpdateConfig's accounts array: an accountno string plus fav and hidden
 * booleans. The booleans are primitives, so an entry that leaves them unset reads false for both,
 * not absent.
 */
package ir.lorvilor.www.meb_bank.model.input.inner;

public class InpAccountConfig {
    public String accountno;
    public boolean fav;
    public boolean hidden;

    public InpAccountConfig() {
    }

    public String getAccountno() {
        return accountno;
    }

    public boolean isFav() {
        return fav;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setAccountno(String accountno) {
        this.accountno = accountno;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
