/*
 * TextWatcher that acts only after each edit is applied. The two earlier hooks do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Search box watcher of the account note search: the search button is enabled while the box holds
 * text.
 */
public class SearchTextWatcher implements TextWatcher {
    public final AccountSearchNoteActivity activity;

    public SearchTextWatcher(AccountSearchNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the box to length 0 disables the button again, and any single character enables
        // it.
        activity.searchButton.setEnabled(s.length() > 0);
    }
}
