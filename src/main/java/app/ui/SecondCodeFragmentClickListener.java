/*
 * Click handler that reads the second code from the given content view and passes it to
 * TransactionSecretActivity.rejectTransaction.
 */
package app.ui;

import android.view.View;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;

public class SecondCodeFragmentClickListener implements View.OnClickListener {
    public final TransactionSecretActivity activity;
    public final View view;

    public SecondCodeFragmentClickListener(TransactionSecretActivity activityInstance, View contentView) {
        this.activity = activityInstance;
        this.view = contentView;
    }

    @Override
    public void onClick(View v) {
        // The lookup is inside the given content view, and the result is kept on the activity for
        // the next line.
        activity.secondCodeInput = (MAppCompatEditText) view.findViewById(R.id.second_code);
        // Digits are converted with the activity's base context, then turned into characters
        // before the call.
        TransactionSecretActivity.rejectTransaction(activity, AppHelper.toCharacters(AppHelper.toEnglishDigits(activity.getBaseContext(), activity.secondCodeInput.getText().toString())));
    }
}
