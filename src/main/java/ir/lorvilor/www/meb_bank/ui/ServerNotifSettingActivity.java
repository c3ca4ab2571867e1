/*
 * Lets the user pick which server push notification types are enabled. On every resume the rows
 * are cleared and refetched with BankApi.getConfig, and one switch row is inflated for each
 * available type, checked when that type is in the saved config. When the save-form listener
 * fires, the type tags of the checked rows are sent with BankApi.updatePushConfig, and the
 * activity closes after the done alert. Both building and saving do nothing while pushContainer is
 * null.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import ir.lorvilor.www.fontcontrol.FontSettings;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutConfig;
import ir.lorvilor.www.meb_bank.model.output.OutUpdateConfig;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAvailablePush;
import ir.lorvilor.www.meb_bank.networking.BankApi;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.util.AlertTemplate;
import ir.lorvilor.www.meb_bank.util.Alerts;
import ir.lorvilor.www.meb_bank.util.ErrorBox;
import ir.lorvilor.www.meb_bank.util.INotifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServerNotifSettingActivity extends BaseActivity {

    /**
     * Holds one row per push type; each row's title view carries its type as the tag.
     */
    LinearLayout pushContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_notif_setting);
        // Only registers the save listener; the list is loaded in onResume.
        this.checkIdleTimeout();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Reloads on every resume, which discards any switch changes that were not saved.
        this.restartApp();

    }

    private void checkIdleTimeout() {
        this.setSaveFormListener(new INotifier() {
            @Override
            public void alert(Object arg0, int arg1) {
                cancelNotifications();
            }
        });
    }


    // sends the types of all enabled push items to the server
    private void cancelNotifications() {

        if (pushContainer == null) {
            return;
        }
        int childCnt = pushContainer.getChildCount();
        List<String> shouldShow = new ArrayList<>();
        // Rows missing a title or a switch are skipped; the type string is the tag set in
        // populatePushItems. An empty array is still sent when nothing is checked.
        for (int i = 0; i < childCnt; i++) {
            View contentDirect = pushContainer.getChildAt(i);
            SpTextView titleView = contentDirect.findViewById(R.id.title);
            if (titleView == null) {
                continue;
            }
            Switch pushVal = contentDirect.findViewById(R.id.push_val);
            if (pushVal == null) {
                continue;
            }
            if (pushVal.isChecked()) {
                shouldShow.add((String) titleView.getTag());
            }
        }
        BankApi.updatePushConfig(ServerNotifSettingActivity.this, shouldShow.toArray(new String[shouldShow.size()]), new ICallBack() {
            @Override
            public void response(Object result, ErrorBox errBox) {
                handleResponse((OutUpdateConfig) result,errBox);
            }
            public void handleResponse(OutUpdateConfig result, ErrorBox errBox) {
                // On error the message is shown and the screen stays open; only a success leads to
                // the done alert and finish.
                if (errBox.hasException()) {
                    Alerts.showError(ServerNotifSettingActivity.this, errBox.getMsg());
                    return;
                }
                AlertTemplate.done(ServerNotifSettingActivity.this, new ICallBack() {
                    @Override
                    public void response(Object result, ErrorBox errBox) {
                        ServerNotifSettingActivity.this.finish();
                    }
                });

            }
        });
    }


    private void restartApp() {
        if (pushContainer != null) {
            pushContainer.removeAllViews();
        }
        showWaitingDialog();
        BankApi.getConfig(this, new ICallBack() {
            @Override
            public void response(Object result, ErrorBox errBox) {
                handleResponse((OutConfig) result,errBox);
            }
            public void handleResponse(OutConfig result, ErrorBox errBox) {
                // The waiting dialog is hidden before the error check, so it closes on failure
                // too.
                hideWaitingDialog();
                if (errBox.hasException()) {
                    Alerts.showError(ServerNotifSettingActivity.this, errBox.getMsg());
                    return;
                }
                populatePushItems(result.getAvailablePush(), result.getPushConfig());
            }
        });
    }

    private void populatePushItems(OutAvailablePush[] push, String[] pushConfig) {
        // A null saved config becomes an empty list, and the switches then keep their layout
        // default instead of being unchecked.
        List<String> pushLst = pushConfig != null ? Arrays.asList(pushConfig) : new ArrayList<String>();
        if(pushContainer != null){
            for(OutAvailablePush p : push){
                View itemView;
                // The row layout follows the text direction: rtl uses the default layout, and any
                // other value uses the ltr one.
                if(FontSettings.getDirection().equals("rtl")){
                    itemView = getLayoutInflater().inflate(R.layout.layout_push_config_item,null);
                }else{
                    itemView = getLayoutInflater().inflate(R.layout.layout_push_config_item_ltr,null);
                }

                Switch itemEnablerSwitch = itemView.findViewById(R.id.push_val);
                SpTextView tvTitle = itemView.findViewById(R.id.title);
                if(tvTitle != null){
                    tvTitle.setText(p.getTitle());
                    // The type is stored as the tag so cancelNotifications can read it back when
                    // saving.
                    tvTitle.setTag(p.getType());
                }
                if(pushConfig != null && itemEnablerSwitch != null){
                    itemEnablerSwitch.setChecked(pushLst.contains(p.getType()));
                }
                pushContainer.addView(itemView);
            }
        }
    }

}
