/*
 * Runnable that carries an OutSummary from a SummaryCallBack. When run, it passes the summary and
 * the callback's owner fragment to AccountDetailsFragment.populateSummary, so that call can be
 * posted as a task.
 */
package app.transfer.ui;

import ir.lorvilor.www.meb_bank.model.output.OutSummary;

public class SummaryRunnable implements Runnable {
    public final SummaryCallBack off;
    public final OutSummary summary;

    public SummaryRunnable(SummaryCallBack p, OutSummary outSummary) {
        this.off = p;
        this.summary = outSummary;
    }

    @Override
    public void run() {
        AccountDetailsFragment.populateSummary(this.off.owner, this.summary);
    }
}
