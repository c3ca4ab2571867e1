/*
 * Handles one page of supply-chain history on the reprint list. It hands itself to
 * DelayedActionRunnable on the main thread, then advances the activity's page and schedules
 * loadPage on a new main-thread Handler kept in handler2.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import ir.lorvilor.www.meb_bank.model.output.OutMobileTransHistScm;

/**
 * Supply-chain counterpart of DelayedPostTask: posts the rows to the main thread, advances the
 * page, and schedules a reload of the current page 700 ms later.
 */
public class TransHistoryTask extends MobileTransHistTask {
    public final MobileTransHistCallback parent;
    public final OutMobileTransHistScm scmRows;

    public TransHistoryTask(MobileTransHistCallback parent, OutMobileTransHistScm scmRows) {
        super(parent.activity, scmRows);
        this.parent = parent;
        this.scmRows = scmRows;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new DelayedActionRunnable(this));
        final ReprintListActivity activity = parent.activity;
        // The lambda reads page when it runs, not now. With page 3 the load 700 ms later asks for
        // page 4, unless page changes again in between.
        ++activity.page;
        activity.handler2 = new Handler(Looper.getMainLooper());
        activity.handler2.postDelayed(() -> activity.loadPage(activity.page), 700L);
    }
}
