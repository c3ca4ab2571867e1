/*
 * Input holder for an account number with fav and hidden flags, each read and written only through
 * its getter and setter; both flags start false.
 */
package ir.lorvilor.www.meb_bank.model.input.inner;

public class InpAccount {

	private String accountno;
	private boolean fav;

	private boolean hidden;

	public InpAccount() {
	}

	public String getAccountno() {
		return accountno;
	}

	public void setAccountno(String accountno) {
		this.accountno = accountno;
	}

	public boolean isFav() {
		return fav;
	}

	public void setFav(boolean fav) {
		this.fav = fav;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
}
