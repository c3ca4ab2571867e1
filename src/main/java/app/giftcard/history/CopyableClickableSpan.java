/*
 * Makes a span of text copy its value to the clipboard when tapped. A short toast confirms the
 * copy, but only when AppHelper.copyText reports success, so a failed copy stays silent.
 */
package app.giftcard.history;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import app.util.AppHelper;

/**
 * A span that copies its text to the clipboard when clicked
 */
public final class CopyableClickableSpan extends ClickableSpan {

    public final String text;

    public CopyableClickableSpan(String text) {

        this.text = text;
    }

    @Override
    public void onClick(View widget) {
        final Context context = widget.getContext();
        final boolean copied = AppHelper.copyText(context, "copy", text);
        if (copied) {
            Toast.makeText(context, AppHelper.getLocalizedString(context, "copied_to_clipboard"), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * super is not called, so the default link colour is not applied either.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        // remove underline
        ds.setUnderlineText(false);
    }
}
