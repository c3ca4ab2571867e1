/*
 * Reformats an EditText as the user types. After each change the text is cut down to its digits
 * and rebuilt: for the internal type as a '/'-grouped account number of up to 18 digits, otherwise
 * as up to 24 plain digits.
 */
package ir.lorvilor.www.meb_bank.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class CustomizedTextWatcher implements TextWatcher {

    public final String INTERNAL_ACCOUNT_NUMBER = "internal";

    private EditText mEditText;
    private String mType;

    public CustomizedTextWatcher(EditText editText, String type) {
        this.mEditText = editText;
        this.mType = type;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Detaching first stops clear() and append() from firing this watcher again in an endless
        // loop; it is re-attached at the end.
        mEditText.removeTextChangedListener(this);
        String input = editable.toString();
        String formattedInput = formatInput(clearInput(input));
        editable.clear();
        editable.append(formattedInput);

        mEditText.addTextChangedListener(this);
    }

    private String clearInput(String input) {
        return input.replaceAll("[^\\d]", "");
    }

    private String formatInput(String input) {
        StringBuilder output = new StringBuilder();
        if (mType == INTERNAL_ACCOUNT_NUMBER) {
            for (int i = 0; i < input.length(); i++) {
                // Slashes go before digit positions 4, 6 and 9, so "123456789" becomes
                // "1234/56/789"; digits past the 18th are dropped.
                if (i == 4 || i == 6 || i == 9) {
                    output.append("/");
                }
                if (i < 18)
                    output.append(input.charAt(i));
            }
        } else {
            for (int i = 0; i < input.length(); i++) {
                if (i < 24)
                    output.append(input.charAt(i));
            }
        }
        return output.toString();
    }
}
