/*
 * Builds the push-notification settings list from a getConfig response: one row for each available
 * push type, showing its title and a switch that is on when the server's pushConfig lists that
 * type. decrementPending runs first, so the pending count drops on errors too. On an error, the
 * server's message is shown and no rows are added.
 */
package app.ui;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutConfig;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAvailablePush;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.Arrays;
import java.util.List;

public class PushConfigCallBack implements ICallBack {
    public final ServerNotifSettingActivity settingsActivity;

    public PushConfigCallBack(ServerNotifSettingActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onResult(Object res, ErrorInfo result) {
        OutConfig config = (OutConfig) res;
        settingsActivity.decrementPending();
        if (result.hasException()) {
            ProgressHelper.showError(settingsActivity,
                    result.getErrorMessage());
        } else {
            ServerNotifSettingActivity activity = settingsActivity;
            OutAvailablePush[] availablePush = config.getAvailablePush();
            String[] pushConfig = config.getPushConfig();
            // When pushConfig is null, list is null too, and the check below skips setting the
            // switches, which keep their layout default.
            List list = pushConfig != null ? Arrays.asList(pushConfig) : null;
            if (activity.pushConfigLayout != null) {
                for (OutAvailablePush push : availablePush) {
                    View view;
                    // The rtl direction picks one layout; any other direction picks the ltr
                    // layout.
                    if (AppHelper.getDirection().equals("rtl")) {
                        view = activity.getLayoutInflater().inflate(R.layout.layout_push_config_item, null);
                    } else {
                        view = activity.getLayoutInflater().inflate(R.layout.layout_push_config_item_ltr, null);
                    }
                    Switch pushSwitch = (Switch) view.findViewById(R.id.push_val);
                    TextView title = (SpTextView) view.findViewById(R.id.title);
                    if (title != null) {
                        title.setText(push.getTitle());
                        // The title's tag carries the push type, so the type can be read back from
                        // the row.
                        title.setTag(push.getType());
                    }
                    // a push type is enabled when the server's config lists it
                    if (pushConfig != null && pushSwitch != null) {
                        pushSwitch.setChecked(list.contains(push.getType()));
                    }
                    // Rows are appended to whatever the layout already holds;
                    // ServerNotifSettingActivity clears it before each request.
                    activity.pushConfigLayout.addView(view);
                }
            }
        }
    }
}
