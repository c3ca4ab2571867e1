/*
 * Rejects the pending transaction with the second code typed in the popup view. The field's digits
 * are converted to English digits and passed as a character array. The field is also stored on the
 * screen for other handlers.
 */
package app.ui;

import android.view.View;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;

public class SecondCodeClickListener4 implements View.OnClickListener {
    public final RejectScreen screen;
    public final View view;

    public SecondCodeClickListener4(RejectScreen screen, View view) {
        this.screen = screen;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        screen.secondCodeField = (MAppCompatEditText) view.findViewById(R.id.second_code);
        RejectScreen.rejectTransaction(screen, AppHelper.toCharacters(
                AppHelper.toEnglishDigits(screen.context, screen.secondCodeField.getText().toString())));
    }
}
