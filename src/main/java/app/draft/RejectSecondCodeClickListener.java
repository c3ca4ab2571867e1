/*
 * Submits the code typed in the reject popup. The text is read from the popup's code field, its
 * digits are converted with toEnglishDigits, and the characters are passed to rejectDraft.
 */
package app.draft;

import android.view.View;

import ir.lorvilor.www.meb_bank.R;

import app.util.AppHelper;

public class RejectSecondCodeClickListener implements View.OnClickListener
{
    public final DraftDetailActivity activity;
    public final View view;

    public RejectSecondCodeClickListener(DraftDetailActivity activity, View view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v)
    {
        activity.secondCodeInput = view.findViewById(R.id.second_code);
        String secureCode = AppHelper.toEnglishDigits(activity.getBaseContext(), activity.secondCodeInput.getText().toString());
        activity.rejectDraft(AppHelper.toCharacters(secureCode));
    }
}
