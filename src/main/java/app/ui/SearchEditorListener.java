/*
 * Copies the IBAN field text into ibanHint on every editor action. On the Done action it validates
 * that text unless it is empty or exactly two characters long. Returning false lets the default
 * editor handling continue.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class SearchEditorListener implements TextView.OnEditorActionListener {
    public final BaseIbanActivity s;

    public SearchEditorListener(BaseIbanActivity s) {
        this.s = s;
    }

    @Override
    public boolean onEditorAction(TextView view, int action, KeyEvent event) {
        BaseIbanActivity s = this.s;
        s.ibanHint = String.valueOf(s.ibanInput.getText());
        if (action == EditorInfo.IME_ACTION_DONE) {
            if (this.s.ibanHint.length() != 0) {
                if (this.s.ibanHint.length() != 2) {
                    this.s.validateIban(this.s.ibanHint);
                }
            }
        }
        return false;
    }
}
