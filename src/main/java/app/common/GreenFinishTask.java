/*
 * Runs on the main thread after a successful download: it fills the progress ring green, redraws
 * it and opens the viewer screen on the cached file. When the callback has no progress view, it
 * does nothing at all, and the viewer does not open either.
 */
package app.common;

import android.content.Intent;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.ViewerActivity_;

public class GreenFinishTask implements Runnable {
    public final ProgressCallback task;

    public GreenFinishTask(ProgressCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.progress != null) {
            task.progress.setProgress(100);
            task.progress.setFinishedStrokeColor(task.context.getResources().getColor(R.color.meb_green));
            task.progress.setFinishedStrokeColor(task.context.getResources().getColor(R.color.meb_green));
            task.progress.invalidate();

            // The cached path is resolved from the callback's file name and type and is passed to
            // the viewer as the "filename" extra.
            String path = task.fileSaver.getCachedFilePath(task.context, task.fileName,task.fileType);

            Intent i = new Intent(task.context, ViewerActivity_.class);
            i.putExtra("filename", path);
            task.context.startActivity(i);
        }}
}
