/*
 * Handles the popup menu of a pure code view whose codeStack may begin with the prefix
 * owner.fixedText. Each chosen item is toasted by title, then matched by id: clear-all and paste
 * rebuild codeStack, while copy writes the prefix plus the converted code to the clipboard. Paste
 * also pushes the rebuilt characters into the view's text while ignoreTextChanges is raised, and
 * both rebuilding branches call invalidate.
 */
package app.codeinput;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.github.glomadrian.codeinputlib.CodeInputPure;

import common.util.CodeTextUtils;

public class PureMenuListener implements PopupMenu.OnMenuItemClickListener
{
    public final CodeInputPure owner;

    public PureMenuListener(CodeInputPure owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Toast.makeText(owner.getContext(), item.getTitle(), Toast.LENGTH_SHORT).show();

        if (item.getItemId() == ItemIds.clearAll) {
            if (owner.codeStack != null) owner.codeStack.clear();
            // The characters of owner.fixedText are pushed back after clearing, so clear-all keeps them;
            // null or empty x leaves nothing.
            String fixed = owner.fixedText;
            if (fixed != null && !fixed.equals(""))
                for (char c: owner.fixedText.toCharArray())
                    owner.codeStack.add(c);
            owner.invalidate();
        }

        if (item.getItemId() == ItemIds.copy) {
            ClipboardManager clipboard = (ClipboardManager) owner.getContext().getSystemService(Context.CLIPBOARD_SERVICE);

            // Copy prepends owner.fixedText, or nothing when it is null, to the converted code.
            ClipData clip = ClipData.newPlainText("label", (owner.fixedText == null ? "" : owner.fixedText) + CodeTextUtils.codeToText(owner.getCode()));
            clipboard.setPrimaryClip(clip);
        }

        if (item.getItemId() == ItemIds.paste) {
            ClipboardManager clipboard = (ClipboardManager) owner.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard.getPrimaryClip() != null) {
                ClipData.Item i = clipboard.getPrimaryClip().getItemAt(0);
                if (i.getText() != null) {
                    if (owner.codeStack != null) owner.codeStack.clear();

                    String text = CodeTextUtils.convertText(owner.getContext(), i.getText().toString());
                    String formattedText = CodeTextUtils.cleanText(text);

                    // fixMaskArray takes the first fixedText.length() characters of the cleaned
                    // paste; it stays empty when fixedText is null or the paste is shorter than
                    // the prefix.
                    String fixMaskArray = "";

                    if (owner.fixedText != null && formattedText.length() >= owner.fixedText.length()) {
                        for (int idx = 0; idx < owner.fixedText.length(); idx++)
                            fixMaskArray += formattedText.charAt(idx);
                    }

                    // re-add the fixed prefix unless the pasted text already starts with it
                    if (owner.fixedText != null && !fixMaskArray.equals(owner.fixedText)) {
                        // With fixedText "AB", a paste of "ABC12" gives fixMaskArray "AB", so the
                        // prefix is not added twice; a paste of "C12" gives "C1", so "A" and "B"
                        // are pushed first.
                        for (int idx = 0; idx < owner.fixedText.length(); idx++)
                            owner.codeStack.add(owner.fixedText.charAt(idx));
                    }

                    // Stops at the end of the paste, after capacity characters, or when the stack
                    // is full, whichever comes first. With capacity 6, prefix "AB" and paste
                    // "C1234", the stack ends as "ABC123".
                    for (int idx = 0; idx < Math.min(formattedText.length(), owner.codeStack.capacity) && owner.codeStack.size() < owner.codeStack.capacity; idx++)
                        owner.codeStack.add(formattedText.charAt(idx));

                    String outputText = "";
                    for (int idx = 0; idx < owner.codeStack.size(); idx++)
                        outputText += owner.codeStack.get(idx);

                    // previousText is set to the rebuilt text before setText, and
                    // ignoreTextChanges is true only around that setText call, so any code
                    // checking the flag sees this update as programmatic.
                    owner.previousText = outputText;
                    owner.ignoreTextChanges = true;

                    owner.setText(outputText);

                    owner.ignoreTextChanges = false;

                    owner.invalidate();
                }
            }
        }

        return true;
    }
}
