/*
 * Button handler for a StarterActivity dialog. Negative simply finishes the activity. Positive
 * increments updateAttempts, opens the download activity with the stored message, then finishes.
 * Both buttons close the starter activity.
 */
package app.ui;

import app.util.AppHelper;

import com.afollestad.materialdialogs.MaterialDialog;

public class CloseOnActionCallback extends MaterialDialog.ButtonCallback {
    public final StarterActivity owner;
    public final String message;

    public CloseOnActionCallback(StarterActivity activity, String message) {
        this.owner = activity;
        this.message = message;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        owner.finish();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        owner.updateAttempts++;
        AppHelper.openDownloadActivity(owner, message);
        owner.finish();
    }
}
