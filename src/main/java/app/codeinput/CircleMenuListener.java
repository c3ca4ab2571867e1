/*
 * Handles popup menu picks for a circle code view. Each pick is echoed as a toast; clear empties
 * the stack, show flips text visibility and updates the item's title and icon, and paste replaces
 * the stack with text from the clipboard.
 */
package app.codeinput;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.github.glomadrian.codeinputlib.CodeCircle;

import common.text.CodeTextUtils;

public class CircleMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final CodeCircle circle;

    public CircleMenuListener(CodeCircle circle) {
        this.circle = circle;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Toast.makeText(circle.getContext(), item.getTitle(), Toast.LENGTH_SHORT).show();

        if (item.getItemId() == ItemIds.clearAll) {
            if (circle.codeStack != null)
                circle.codeStack.clear();
            circle.invalidate();
        }

        if (item.getItemId() == ItemIds.show) {
            circle.setShowText(!circle.showText);
            circle.invalidate();
            if (circle.showText) {
                item.setTitle("Hide");
                item.setIcon(DrawableIds.eye);
            } else {
                item.setTitle("Show");
                item.setIcon(DrawableIds.eye_closed);
            }
        }

        if (item.getItemId() == ItemIds.paste) {
            // Get the clipboard manager
            ClipboardManager clipboard = (ClipboardManager) circle.getContext().getSystemService(Context.CLIPBOARD_SERVICE);

            // check if there is anything to paste
            if (clipboard.getPrimaryClip() != null) {
                // Only the first clip item is read; any further items in a multi-item clip are
                // ignored.
                ClipData.Item cItem = clipboard.getPrimaryClip().getItemAt(0);

                // Check if it is a text
                if (cItem.getText() != null) {
                    if (circle.codeStack != null)
                        circle.codeStack.clear();

                    // The clip is converted to Latin digits and then sanitized, so the stack is
                    // filled from the cleaned text, not the raw clip.
                    String text = CodeTextUtils.sanitize(CodeTextUtils.toLatinDigits(circle.getContext(), cItem.getText().toString()));

                    // At most codeCount characters are taken: with codeCount 4 and a cleaned clip
                    // of 123456 the stack becomes 1, 2, 3, 4; a shorter clip fills only part of
                    // it.
                    for (int i = 0; i < Math.min(text.length(), circle.codeCount); i++) {
                        circle.codeStack.add(text.charAt(i));
                    }

                    circle.invalidate();
                }
            }
        }

        return true;
    }
}
