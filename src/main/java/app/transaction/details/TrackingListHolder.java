/*
 * Keeps a final reference to the transactions activity passed to its constructor.
 */
package app.transaction.details;

public class TrackingListHolder {

    public final BaseTransactionsActivity holder;

    public TrackingListHolder(BaseTransactionsActivity listHolder) {
        this.holder = listHolder;
    }

}
