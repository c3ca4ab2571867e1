/*
 * Screen for server-side push settings that reloads on each resume. The list is cleared,
 * beginDelayedFinish is called and a getConfig request with newVer "1" runs on the thread pool.
 * PushConfigCallBack then calls decrementPending and fills pushConfigLayout.
 */
package app.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.common.net.ServerCallTask;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpConfig;
import ir.lorvilor.www.meb_bank.model.output.OutConfig;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public abstract class ServerNotifSettingActivity extends BaseActivity {
    public LinearLayout pushConfigLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_notif_setting);
        listCallback = new PushConfigSaveListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing before each request keeps rows from piling up across resumes, since the
        // callback only appends.
        pushConfigLayout.removeAllViews();
        beginDelayedFinish();
        ICallBack iCallBack = new PushConfigCallBack(this);
        InpConfig inpConfig = new InpConfig();
        inpConfig.setNewVer("1");
        ServerCallTask<InpConfig, OutConfig> r = new ServerCallTask<>(this, OutConfig.class, InpConfig.class, "getConfig", iCallBack, false);
        r.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inpConfig);
    }
}
