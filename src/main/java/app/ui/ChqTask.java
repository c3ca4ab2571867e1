/*
 * Updates the cheque share of the ScrollScreen notification badge from a cheque message reply when
 * run. It writes the static ScrollScreen.chqCount. It then shows the localized totalBadgeCount on
 * notifBadge, or hides the badge when the reply is empty and the total is "0".
 */
package app.ui;

import android.view.View;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.model.output.OutMessageChq;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMessageChqInner;

public class ChqTask implements Runnable {
    public final ScrollScreen screen;
    public final OutMessageChq chq;

    public ChqTask(ScrollScreen screen2, OutMessageChq chq2) {
        this.screen = screen2;
        this.chq = chq2;
    }

    @Override
    public void run() {
        // An empty reply resets only the cheque count. The badge is hidden only when the combined
        // total has also dropped to "0".
        if (this.chq.getResult() == null || this.chq.getResult().length == 0) {
            ScrollScreen.chqCount = 0;
            if (this.screen.notifBadge != null && this.screen.totalBadgeCount().equals("0")) {
                this.screen.notifBadge.setVisibility(View.GONE);
            }
            return;
        }
        // The count starts from ScrollScreen.pendingText, with empty text read as 0, converted to
        // English digits before parsing. Example: "2" plus entries with 3 and 1 trans gives 6.
        String prevMessageCount = ScrollScreen.pendingText.equals("") ? "0" : ScrollScreen.pendingText;
        int chqCount = Integer.parseInt(AppHelper.toEnglishDigits(this.screen.getBaseContext(), prevMessageCount));
        for (OutMessageChqInner outMessageChqInner : this.chq.getResult()) {
            if (outMessageChqInner.getTrans() != null) {
                chqCount += outMessageChqInner.getTrans().length;
            }
        }
        ScrollScreen.chqCount = chqCount;
        if (this.screen.notifBadge != null) {
            this.screen.notifBadge.setText(AppHelper.localizeNumbers(this.screen, this.screen.totalBadgeCount()));
            this.screen.notifBadge.setVisibility(View.VISIBLE);
        }
    }
}
