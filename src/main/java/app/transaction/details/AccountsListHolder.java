/*
 * Keeps a final reference to the accounts activity passed to its constructor.
 */
package app.transaction.details;

public class AccountsListHolder {
    /** Hold the parent activity. */
    public final BaseAccountsActivity activity;
    
    public AccountsListHolder(BaseAccountsActivity accountsActivity) {
        this.activity = accountsActivity;
    }

}
