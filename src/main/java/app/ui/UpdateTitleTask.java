/*
 * Sets the static permissionsCount to 1 and, if the screen has a badge, shows the badge with the
 * localized combined total from totalBadgeCount.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import app.util.AppHelper;

public class UpdateTitleTask implements Runnable {
    public final ScrollScreen activity;

    public UpdateTitleTask(ScrollScreen a) {
        this.activity = a;
    }
    @Override
    public void run() {
        BaseActivity.permissionsCount = 1;
        TextView badge = activity.notifBadge;
        if (badge != null) {
            badge.setText(AppHelper.localizeNumbers(activity, activity.totalBadgeCount()));

            activity.notifBadge.setVisibility(View.VISIBLE);
        }
    }
}
