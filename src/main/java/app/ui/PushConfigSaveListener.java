/*
 * Collects the enabled push-notification options and sends them to the server. Each row of
 * pushConfigLayout is checked, and rows without a title or a push_val switch are skipped. The
 * title tag of every checked switch is added in row order: three rows with the first and third
 * checked give a two-element array. The array is sent as pushConfig through an "updateConfig"
 * ServerCallTask, and ConfigUpdateCallback handles the reply. Nothing is sent when the layout is
 * null; with nothing checked, an empty array is sent.
 */
package app.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.common.ItemCallback;
import app.common.net.ServerCallTask;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpUpdateConfig;
import ir.lorvilor.www.meb_bank.model.output.OutUpdateConfig;

import java.util.ArrayList;

public class PushConfigSaveListener implements ItemCallback {
    public final ServerNotifSettingActivity owner;

    public PushConfigSaveListener(ServerNotifSettingActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onSelect(Object data, int id) {
        ServerNotifSettingActivity activity = owner;
        LinearLayout configItems = activity.pushConfigLayout;

        if (configItems != null) {
            int childCount = configItems.getChildCount();
            ArrayList<String> selectedNames = new ArrayList<>();

            for (int i = 0; i < childCount; i++) {
                View row = activity.pushConfigLayout.getChildAt(i);
                // The title view is cast to SpTextView and its tag to String, so rows must follow
                // that layout.
                TextView titleView = (SpTextView) row.findViewById(R.id.title);
                if (titleView == null) continue;

                Switch toggle = row.findViewById(R.id.push_val);
                if (toggle == null) continue;

                if (toggle.isChecked()) {
                    selectedNames.add((String) titleView.getTag());
                }
            }

            String[] pushConfig = selectedNames.toArray(new String[selectedNames.size()]);
            ConfigUpdateCallback callback = new ConfigUpdateCallback(activity);
            InpUpdateConfig input = new InpUpdateConfig();
            input.setPushConfig(pushConfig);

            ServerCallTask<InpUpdateConfig, OutUpdateConfig> task = new ServerCallTask(activity, OutUpdateConfig.class, InpUpdateConfig.class, "updateConfig", callback, true);
            // The thread-pool executor lets this task run alongside other AsyncTasks instead of
            // waiting in the default serial queue.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, input);
        }
    }
}
