/*
 * Reads the second code typed into a dialog view and submits it through
 * DraftDetailActivity.confirmDraft when the confirm control is clicked.
 */
package app.draft;

import android.view.View;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;

public class SecondCodeClickListener implements View.OnClickListener {
    public final DraftDetailActivity fragment;
    public final View view;

    public SecondCodeClickListener(DraftDetailActivity fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View view1) {
        // The field is found in the view given at construction, not the clicked one, and stored in
        // the activity's secondCodeInput.
        fragment.secondCodeInput = ((MAppCompatEditText) view.findViewById(R.id.second_code));
        // The text first has its digits normalized by toEnglishDigits, then is converted by
        // toCharacters before confirmDraft receives it.
        DraftDetailActivity.confirmDraft(fragment,
                AppHelper.toCharacters(AppHelper.toEnglishDigits(fragment.context, fragment.secondCodeInput.getText().toString())));
    }
}
