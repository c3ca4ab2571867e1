/*
 * After a failed download, fills the progress ring to 100 in red and redraws it; with no progress
 * view it does nothing, and no viewer opens on this path.
 */
package app.common;

import ir.lorvilor.www.meb_bank.R;

// إذا فشل
public class RedFinishTask implements Runnable {
    public final ProgressCallback task;

    public RedFinishTask(ProgressCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.progress != null) {
            task.progress.setProgress(100);
            task.progress.setFinishedStrokeColor(task.context.getResources().getColor(R.color.meb_red));
            task.progress.setFinishedStrokeColor(task.context.getResources().getColor(R.color.meb_red));
            task.progress.invalidate();
        }
    }
}
