/*
 * Screen for typing a transaction description. Each resume sets the title and hint and attaches
 * DescriptionEditorActionListener. That listener calls finishWithDescription, which returns the
 * text to the caller.
 */
package app.ui;

import android.content.Intent;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpEditText;

public abstract class TranDescriptionActivity extends ScrollScreen {
    public SpEditText descriptionEdit;

    public void finishWithDescription() {
        Intent result = new Intent();
        result.putExtra("ir.lorvilor.www.meb_bank.ui.TRAN_DESCRIPTION", this.descriptionEdit.getText().toString());
        // -1 is Activity.RESULT_OK. The caller reads the text from the TRAN_DESCRIPTION extra.
        setResult(-1, result);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same localized string serves as both the toolbar title and the field hint.
        this.titleText = AppHelper.getLocalizedString(this, "tran_description_page_title");
        setupToolbar();
        this.descriptionEdit.setHint(AppHelper.getLocalizedString(this, "tran_description_page_title"));
        this.descriptionEdit.setOnEditorActionListener(new DescriptionEditorActionListener(this));
    }
}
