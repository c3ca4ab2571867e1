/*
 * On click, reads the text of the second_code field inside the given root view. It converts that
 * text's digits to English, then to characters, and passes the result with the activity to
 * TransactionDetailsActivity.approve.
 */
package app.transaction.details;

import android.view.View;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;

public class SecondCodeClickListener implements View.OnClickListener {

    public final TransactionDetailsActivity activity;
    public final View rootView;

    public SecondCodeClickListener(TransactionDetailsActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    @Override
    public void onClick(View view) {
        final MAppCompatEditText secondCodeInput = rootView.findViewById(R.id.second_code);
        TransactionDetailsActivity.approve(activity, AppHelper.toCharacters(AppHelper.toEnglishDigits(activity.getBaseContext(), secondCodeInput.getText().toString())));
    }
}
