/*
 * Shows currency rates. Each onResume starts a ServerCallTask for getCcyRate with a single empty
 * InpCcy request, and CurrencyListLoader receives the reply. Back opens MoreActivity_ and finishes
 * this screen instead of returning to the previous one.
 */
package app.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.common.net.ServerCallTask;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpCcy;
import ir.lorvilor.www.meb_bank.model.output.OutCcy;
import ir.lorvilor.www.meb_bank.ui.MoreActivity_;

public abstract class CurrencyActivity extends BaseActivity {
    public LinearLayout contentLayout;

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MoreActivity_.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency);
    }

    @Override
    public void onResume() {
        super.onResume();
        // THREAD_POOL_EXECUTOR lets this request run alongside other AsyncTasks instead of waiting
        // on the default serial executor.
        AsyncTask task = new ServerCallTask<>(this, OutCcy.class, InpCcy.class, "getCcyRate", new CurrencyListLoader(this), true);
        InpCcy[] params = new InpCcy[1];
        params[0] = new InpCcy();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
