/*
 * Click handler for the copy button of a KeyValueAdapter row. It copies the item's data to the
 * clipboard, then shows a message with the localized "copied" string using the adapter's context.
 */
package ui.list;

import android.content.Context;
import android.view.View;

import app.common.AlertTemplate;
import app.util.AppHelper;

/**
 * Copies the item value to the clipboard and shows a message.
 */
public class CopyClickListener implements View.OnClickListener {

    public final KeyValueAdapter.ViewHolder holder;
    public final DetailItem item;

    public CopyClickListener(KeyValueAdapter.ViewHolder holder, DetailItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The raw item.data is copied, not the number-localized text shown in the row.
        AppHelper.copyToClipboard(holder.copyButton.getContext(), item.data);
        Context ctxForMsg = holder.adapterContext();
        AlertTemplate.showMessageDialog(ctxForMsg, AppHelper.getLocalizedString(ctxForMsg, "copied"));
    }
}
