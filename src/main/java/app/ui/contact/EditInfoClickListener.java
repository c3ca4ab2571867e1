/*
 * Click handler for a history card's edit button, capturing the OutPolPayHistoryResult the card
 * was rendered from. Unlike AccountClickListener, it starts a plain Intent from the history
 * activity and also passes the whole result object under polpayHistoryItem.
 */
package app.ui.contact;

import android.content.Intent;
import android.view.View;

import ir.lorvilor.www.meb_bank.model.output.OutPolPayHistoryResult;
import ir.lorvilor.www.meb_bank.ui.polPay.PolpayContactInfoActivity_;

/**
 * Opens {@link PolpayContactInfoActivity_} with all fields from the history row.
 */
public class EditInfoClickListener implements View.OnClickListener {
    public final PolPayHistoryBaseActivity activity;
    public final OutPolPayHistoryResult result;

    public EditInfoClickListener(PolPayHistoryBaseActivity activity, OutPolPayHistoryResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, PolpayContactInfoActivity_.class);
        // Passing the object itself as an extra requires OutPolPayHistoryResult to match one of
        // Intent's putExtra overloads, such as Serializable or Parcelable.
        intent.putExtra("polpayHistoryItem", this.result);
        // Here accountName is the holder's full name, whereas the account-list path fills the same
        // key with the account type description.
        intent.putExtra("accountName", this.result.getFullName());
        intent.putExtra("accountNumber", this.result.getAccountNo());
        intent.putExtra("iban", this.result.getIban());
        intent.putExtra("referenceId", this.result.getReferenceId());
        intent.putExtra("historyId", this.result.getId());
        this.activity.startActivity(intent);
    }
}
