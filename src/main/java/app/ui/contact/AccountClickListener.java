/*
 * Click handler bound to one account row built by PolPaySelectAccountBaseActivity. It holds the
 * OutAccountInner captured when that row was created, so each row opens the contact-info screen
 * for its own account.
 */
package app.ui.contact;

import android.view.View;

import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.ui.polPay.PolpayContactInfoActivity_;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Opens {@link PolpayContactInfoActivity_} for the tapped account, forwarding
 * its display name, account number and IBAN as intent extras.
 */
public class AccountClickListener implements View.OnClickListener {
    public final PolPaySelectAccountBaseActivity activity;
    public final OutAccountInner account;

    public AccountClickListener(PolPaySelectAccountBaseActivity activity, OutAccountInner account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        // The three putExtra calls all go onto the Intent returned by builder.get(), and start()
        // then launches the screen with them.
        ActivityIntentBuilder<?> builder = PolpayContactInfoActivity_.newBuilder(activity);
        // The accountName extra carries the account's type description, the same text the row
        // shows as its title.
        builder.get().putExtra("accountName", this.account.getTypedesc());
        builder.get().putExtra("accountNumber", this.account.getAccountno());
        builder.get().putExtra("iban", this.account.getIban());
        builder.start();
    }
}
