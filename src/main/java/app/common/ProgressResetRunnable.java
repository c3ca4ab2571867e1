/*
 * Posted by CancelHandler 700 ms after a cancel. It sets the DonutProgress back to 0 and its
 * finished stroke color back, then redraws the view. It does nothing when the view is null.
 */
package app.common;

import com.github.lzyzsd.circleprogress.DonutProgress;

import ir.lorvilor.www.meb_bank.R;

public class ProgressResetRunnable implements Runnable {
    public final CancelHandler owner;

    public ProgressResetRunnable(CancelHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DonutProgress widget = owner.progressView;
        if (widget != null) {
            widget.setProgress(0.000f);
            widget.setFinishedStrokeColor(owner.context.getResources().getColor(R.color.meb_blue_dark));
            // The second color call overrides the first, so meb_white is the color that stays.
            widget.setFinishedStrokeColor(owner.context.getResources().getColor(R.color.meb_white));
            widget.invalidate();
        }
    }
}
