/*
 * Task that posts a DeferredLoadRunnable to the main thread and advances the owning
 * ReprintListActivity's page counter. It then schedules an OuterRefreshRunnable 700 ms later on a
 * new main-looper handler stored in handler2.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import ir.lorvilor.www.meb_bank.model.output.OutMobileTransHist;

public class DelayedPostTask extends MobileTransHistTask
{
    public final TransHistCallback owner;
    
    public DelayedPostTask(final TransHistCallback owner, final OutMobileTransHist history) {
        super(owner.owner, history);
        this.owner = owner;
    }
    
    @Override
    public void run() {
        // The runnable is posted rather than called, so it executes on the main thread after run
        // returns, whatever thread run is on.
        new Handler(Looper.getMainLooper()).post((Runnable)new DeferredLoadRunnable(this));
        final ReprintListActivity owner = this.owner.owner;
        ++owner.page;
        // handler2 is replaced on each run, so the activity keeps only the newest handler.
        owner.handler2 = new Handler(Looper.getMainLooper());
        this.owner.owner.handler2.postDelayed((Runnable)new OuterRefreshRunnable(this), 700L);
    }
}
