/*
 * Handles the popup menu of a card-number code view. Each chosen item is first shown as a short
 * toast with its title, then matched by id against ItemIds to clear, copy or paste. Clear and
 * paste rewrite owner.charStack and call invalidate so the view redraws; copy only writes the
 * converted code to the clipboard.
 */
package app.codeinput;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.github.glomadrian.codeinputlib.CodeInputCardNo;

import common.util.CodeTextUtils;

public class CardNoMenuListener implements PopupMenu.OnMenuItemClickListener
{
    public final CodeInputCardNo owner;

    public CardNoMenuListener(CodeInputCardNo owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Toast.makeText(owner.getContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        if (item.getItemId() == ItemIds.clearAll) {
            if (owner.charStack != null) owner.charStack.clear();
            owner.invalidate();
        }

        if (item.getItemId() == ItemIds.copy) {
            ClipboardManager clipboard = (ClipboardManager) owner.getContext().getSystemService(Context.CLIPBOARD_SERVICE);

            ClipData clip = ClipData.newPlainText("label", CodeTextUtils.codeToText(owner.getCode()));
            clipboard.setPrimaryClip(clip);
        }

        if (item.getItemId() == ItemIds.paste) {
            ClipboardManager clipboard = (ClipboardManager) owner.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Paste does nothing when the clipboard has no primary clip or its first item has no
            // text, and only item 0 is read.
            if (clipboard.getPrimaryClip() != null) {
                ClipData.Item i = clipboard.getPrimaryClip().getItemAt(0);
                if (i.getText() != null) {
                    if (owner.charStack != null) owner.charStack.clear();

                    // Pasted text is converted with the owner's context and then cleaned; only the
                    // first capacity characters are added, so 20 cleaned characters into a
                    // capacity of 16 keep the first 16.
                    String text = CodeTextUtils.convertText(owner.getContext(), i.getText().toString());
                    String formattedText = CodeTextUtils.cleanText(text);

                    for (int idx = 0; idx < Math.min(formattedText.length(), owner.charStack.capacity); idx++)
                        owner.charStack.add(formattedText.charAt(idx));

                    owner.invalidate();
                }
            }
        }

        return true;
    }
}
