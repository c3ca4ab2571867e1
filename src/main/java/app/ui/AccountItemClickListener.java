/*
 * Opens the detail screen for a tapped account row, reading the title, subtitle, account number,
 * type and currency from the view's tags. The checks run in order. Type "11" opens the cheque
 * detail activity, even when the row also carries a loan type. Otherwise a non-empty loan_type tag
 * opens the loan activity. Otherwise types "10", "13" and "50" open the plain detail activity, and
 * any other type does nothing.
 */
package app.ui;

import android.view.View;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.AccountDetailActivity_;
import ir.lorvilor.www.meb_bank.ui.AccountDetailWithChequeActivity_;
import ir.lorvilor.www.meb_bank.ui.loan.AccountDetailLoanActivity_;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class AccountItemClickListener implements View.OnClickListener {

    public final AccountsActivity owner;

    public AccountItemClickListener(AccountsActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {

        // Every row needs a type_id_tag, because equals is called on it directly.
        if (view.getTag(R.string.type_id_tag).equals("11")) {
            AppHelper.startActivityWithParams(owner, (String) view.getTag(R.string.title_tag), (String) view.getTag(R.string.subtitle_tag), AccountDetailWithChequeActivity_.class, (String) view.getTag(R.string.account_no_tag), (String) view.getTag(R.string.type_id_tag), (String) view.getTag(R.string.ccy_tag));
        }
        else if (view.getTag(R.string.loan_type) != null && !((String) view.getTag(R.string.loan_type)).isEmpty()) {
            ActivityIntentBuilder<?> builder = AccountDetailLoanActivity_.intentBuilder(owner);
            String accountNo = (String) view.getTag(R.string.account_no_tag);
            // builder.get() exposes the intent, so mAccount and mLoanType are added before start.
            builder.get().putExtra("mAccount", accountNo);
            String loanType = (String) view.getTag(R.string.loan_type);
            builder.get().putExtra("mLoanType", loanType);
            builder.start();
        }
        else if (view.getTag(R.string.type_id_tag).equals("10") || view.getTag(R.string.type_id_tag).equals("13") || view.getTag(R.string.type_id_tag).equals("50")) {
            AppHelper.startActivityWithParams(owner, (String) view.getTag(R.string.title_tag), (String) view.getTag(R.string.subtitle_tag), AccountDetailActivity_.class, (String) view.getTag(R.string.account_no_tag), (String) view.getTag(R.string.type_id_tag), (String) view.getTag(R.string.ccy_tag));
        }
    }

}
