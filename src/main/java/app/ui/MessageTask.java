/*
 * Updates the message share of the ScrollScreen notification badge from a message reply when run.
 * It writes the static ScrollScreen.messageCount. It then shows the localized totalBadgeCount on
 * notifBadge, or hides the badge when both result lists are empty and the total is "0".
 */
package app.ui;

import android.view.View;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.model.output.OutMessage;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMessageInner;

public class MessageTask implements Runnable {
    public final ScrollScreen screen;
    public final OutMessage message;

    public MessageTask(ScrollScreen screen2, OutMessage message2) {
        this.screen = screen2;
        this.message = message2;
    }

    @Override
    public void run() {
        // The count is reset to 0 only when both getResult and getResult2 are null or empty.
        if ((this.message.getResult() == null || this.message.getResult().length == 0) && (this.message.getResult2() == null || this.message.getResult2().length == 0)) {
            ScrollScreen.messageCount = 0;
            if (this.screen.notifBadge != null && this.screen.totalBadgeCount().equals("0")) {
                this.screen.notifBadge.setVisibility(View.GONE);
            }
            return;
        }
        // Empty pendingText is read as 0, and its digits are converted to English before parsing.
        String prevMessageCount = ScrollScreen.pendingText.equals("") ? "0" : ScrollScreen.pendingText;
        int messageCount = Integer.parseInt(AppHelper.toEnglishDigits(this.screen.getBaseContext(), prevMessageCount));
        // Trans arrays from both lists are added up, and entries whose trans is null add nothing.
        // Example: base 0, getResult holding 2 and 1 trans, getResult2 holding 4 gives 7.
        if (this.message.getResult() != null) {
            for (OutMessageInner outMessageInner : this.message.getResult()) {
                if (outMessageInner.getTrans() != null) {
                    messageCount += outMessageInner.getTrans().length;
                }
            }
        }
        if (this.message.getResult2() != null) {
            for (OutMessageInner outMessageInner2 : this.message.getResult2()) {
                if (outMessageInner2.getTrans() != null) {
                    messageCount += outMessageInner2.getTrans().length;
                }
            }
        }
        ScrollScreen.messageCount = messageCount;
        if (this.screen.notifBadge != null) {
            this.screen.notifBadge.setText(AppHelper.localizeNumbers(this.screen, this.screen.totalBadgeCount()));
            this.screen.notifBadge.setVisibility(View.VISIBLE);
        }
    }
}
