/*
 * Refreshes the drafts part of the notification badge on ScrollScreen from an OutDrafts response,
 * and stores the draft count in the static BaseActivity.draftsCount.
 */
package app.ui;

import android.view.View;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.model.output.OutDrafts;

public class UpdateDraftsCountTask implements Runnable {
    public final ScrollScreen activity;
    public final OutDrafts drafts;

    public UpdateDraftsCountTask(ScrollScreen activity, OutDrafts drafts) {
        this.activity = activity;
        this.drafts = drafts;
    }
    @Override
    public void run() {
        // A null or empty result zeroes the count, and hides the badge only when the combined
        // total is the string 0.
        if (drafts.getResult() == null || drafts.getResult().length == 0) {
            BaseActivity.draftsCount = 0;
            if (activity.notifBadge != null && activity.totalBadgeCount().equals("0")) {
                activity.notifBadge.setVisibility(View.GONE);
            }
        } else {
            // A non-empty result sets draftsCount to pendingText, converted to English digits and
            // parsed, plus the number of drafts. Example: pendingText 2 with 3 drafts gives 5, and
            // an empty pendingText counts as 0.
            String text = BaseActivity.pendingText;
            if (text.equals("")){
                text = "0";
            }
            BaseActivity.draftsCount = Integer.parseInt(AppHelper.toEnglishDigits(activity.getBaseContext(), text));
            BaseActivity.draftsCount += drafts.getResult().length;
            if (activity.notifBadge != null) {
                activity.notifBadge.setText(AppHelper.localizeNumbers(activity, activity.totalBadgeCount()));
                activity.notifBadge.setVisibility(View.VISIBLE);
            }
        }
    }
}
