/*
 * Handles the popup menu of a code input whose stack may start with a fixed prefix held in
 * fixedText. Every pick shows its title as a toast; clear empties the stack but keeps the prefix,
 * copy puts the prefix plus the formatted code on the clipboard, and paste rebuilds the stack from
 * clipboard text. After a paste the stack is also joined into a string and written to both the
 * view's text field and its displayed text, so all three agree.
 */
package app.codeinput;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.github.glomadrian.codeinputlib.CodeInput;

import app.util.ViewUtils;
import common.text.CodeTextUtils;

public class InputMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final CodeInput input;

    public InputMenuListener(CodeInput input) {
        this.input = input;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Toast.makeText(input.getContext(), item.getTitle(), Toast.LENGTH_SHORT).show();

        if (item.getItemId() == ItemIds.clearAll) {
            if (input.codeStack != null)
                input.codeStack.clear();
            // The prefix is pushed back after clearing, so with fixedText 98 a clear leaves
            // exactly the characters 9 and 8.
            if (input.fixedText != null && !input.fixedText.equals(""))
                for (char c : input.fixedText.toCharArray())
                    input.codeStack.add(c);
            input.invalidate();
        }

        if (item.getItemId() == ItemIds.copy) {
            ClipboardManager clipboard = (ClipboardManager) input.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // A null fixedText is copied as empty, so the clip then holds only the formatted code.
            ClipData clip = ClipData.newPlainText("label", (input.fixedText == null ? "" : input.fixedText) + CodeTextUtils.formatCode(input.getCode()));
            clipboard.setPrimaryClip(clip);
        }

        if (item.getItemId() == ItemIds.paste) {
            // Get the clipboard manager
            ClipboardManager clipboard = (ClipboardManager) input.getContext().getSystemService(Context.CLIPBOARD_SERVICE);

            // check if there is anything to paste
            if (clipboard.getPrimaryClip() != null) {
                ClipData.Item cItem = clipboard.getPrimaryClip().getItemAt(0);

                // Check if it is a text
                if (cItem.getText() != null) {
                    if (input.codeStack != null)
                        input.codeStack.clear();

                    // The clip is converted to Latin digits and sanitized first, so every later
                    // check and copy works on the cleaned text.
                    String text = CodeTextUtils.sanitize(CodeTextUtils.toLatinDigits(input.getContext(), cItem.getText().toString()));

                    // fixedStartText collects the first fixedText.length() characters of the
                    // cleaned clip, or stays empty when the clip is shorter than the prefix.
                    String fixedStartText = "";
                    if (input.fixedText != null && text.length() >= input.fixedText.length())
                        for (int i = 0; i < input.fixedText.length(); i++) {
                            fixedStartText = ViewUtils.builderFrom(fixedStartText).append(text.charAt(i)).toString();
                        }

                    // Prepend the fixed text when the pasted text doesn't start with it
                    if (input.fixedText != null && !fixedStartText.equals(input.fixedText)) {
                        // Example: with fixedText 12, a clip starting 34 pushes 1 and 2 first,
                        // while a clip starting 12 adds no prefix here, because those characters
                        // arrive with the clip itself.
                        for (int i = 0; i < input.fixedText.length(); i++) {
                            input.codeStack.add(input.fixedText.charAt(i));
                        }
                    }

                    // The codesCount limit applies to the whole stack, including any prefix
                    // characters that were added.
                    for (int i = 0; i < Math.min(text.length(), input.codesCount - input.codeStack.size()); i++) {
                        input.codeStack.add(text.charAt(i));
                    }

                    // The stack is joined into one string that is stored in the text field and set
                    // on the view.
                    String codeText = "";
                    for (int i = 0; i < input.codeStack.size(); i++) {
                        codeText = ViewUtils.builderFrom(codeText).append(input.codeStack.get(i)).toString();
                    }
                    input.text = codeText;
                    // ignoreChanges is true only while setText runs and is reset right after, so
                    // later edits see it false again.
                    input.ignoreChanges = true;
                    input.setText(codeText);
                    input.ignoreChanges = false;

                    input.invalidate();
                }
            }
        }


        return true;
    }
}
