/*
 * Reformats an EditText's content after every edit. Non-digits are stripped first. For the
 * "internal" format, slashes are inserted and digits are capped at 18; any other format only caps
 * digits at 24.
 */
package app.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class CardNumberFormatWatcher implements TextWatcher {

    public String format;
    public EditText editText;

    public CardNumberFormatWatcher(EditText editText, String format) {
        this.editText = editText;
        this.format = format;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Nothing to do
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Nothing to do
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Detached while rewriting, because clear() and append() would otherwise call
        // afterTextChanged again recursively; it is reattached once the new text is in place.
        editText.removeTextChangedListener(this);
        int sourceLen = 18;
        StringBuilder result = new StringBuilder();
        String source = editable.toString().replaceAll("[^\\d]", "");
        if ("internal".equals(format)) {
            for (int i = 0; i < source.length(); i++) {
                // Example: digits "1234567890" become "1234/56/789/0", with a slash placed before
                // the digits at indices 4, 6 and 9.
                if (i == 4 || i == 6 || i == 9)
                    result.append("/");
                if (i < sourceLen)
                    result.append(source.charAt(i));
            }
        } else {
            sourceLen = 24;
            for (int i = 0; i < source.length(); i++) {
                if (i < sourceLen)
                    result.append(source.charAt(i));
            }
        }
        editable.clear();
        editable.append(result.toString());
        editText.addTextChangedListener(this);
    }
}
