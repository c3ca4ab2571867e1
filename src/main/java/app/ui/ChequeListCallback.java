/*
 * Turns a server reply for DraftsScreen into grouped rows. On error it shows the exception. On an
 * empty result it clears the list and marks it as empty. Otherwise it sorts the entries by sign
 * type and builds one group header for each run of equal sign types, then adds rows for cheques,
 * rejected cheques, transactions, bills and loans under it. In every case it decrements the shared
 * pendingCount and runs onDone, so each reply is counted exactly once.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutMessageChq;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMessageChqInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMsgTransactionChq;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public class ChequeListCallback implements ICallBack{

    public final DraftsScreen screen;
    public final Runnable onDone;
    /**
     * This counter is shared with the code that created the callback; it drops by one per reply,
     * whether or not the reply was an error.
     */
    public final AtomicInteger pendingCount;

    public ChequeListCallback(DraftsScreen screen, AtomicInteger pendingCount, Runnable onDone) {
        this.screen = screen;
        this.pendingCount = pendingCount;
        this.onDone = onDone;
    }

    @Override
    public void onResult(Object data, ErrorInfo e) {
        // The cast comes before the error check, but result is only used on the success path.
        OutMessageChq result = (OutMessageChq) data;
        if(e.hasException()){
            AlertTemplate.handleException(screen,e.exception);

        }else{

            // transactionsLoaded is 1 for an empty reply and 0 when there are rows;
            // updateEmptyState runs after each change.
            if(result.getResult().length==0){
                screen.transactionsContainer.removeAllViews();
                screen.transactionsLoaded = 1;
                screen.updateEmptyState();
                screen.updateChqBadge(null);
            }else{
                screen.transactionsLoaded = 0;
                screen.updateEmptyState();

                // ── Update cheque count badge ──
                screen.updateChqBadge(result);

                screen.transactionsContainer.removeAllViews();
                OutMessageChqInner[] results = result.getResult();

                // The grouping below only joins consecutive entries, so the sort has to bring
                // equal sign types together before the loop runs.
                Arrays.sort(results, new SignTypeComparator(screen));

                LinearLayout lastContent = null;
                View lastGroup = null;
                // Starting from "" opens a group for the first entry, because empty or null sign
                // types are rewritten to "corporate" before the comparison.
                String lastSignType = "";
                for (int i = 0; i < results.length; i++) {
                    OutMessageChqInner msg = results[i];

                    String signType = msg.getSignType();
                    // This rewrites the entry in place, so the header text and the grouping both
                    // use "corporate".
                    if(signType ==null ||signType.equals(""))
                        msg.setSignType("corporate");


                    // Group header
                    if (!lastSignType.equals(msg.getSignType())) {
                        // When a new group starts, the separator under the last row of the
                        // previous group is hidden, so no group ends with a divider.
                        if (lastGroup != null) {
                            if (lastContent != null) {
                                // Remove divider from the last item in the group
                                View last = lastContent.getChildAt(lastContent.getChildCount() - 1);
                                if(last!=null){
                                    View lastSep = last.findViewById(R.id.separator);
                                    if (lastSep != null) lastSep.setVisibility(View.GONE);
                                }

                            }
                            lastGroup.requestLayout();
                        }
                        lastGroup = screen.createGroupView(AppHelper.getLocalizedString(screen, msg.getSignType()));
                        // Each header's view id is the index of the first entry in its group.
                        lastGroup.setId(i);
                        screen.transactionsContainer.addView(lastGroup);
                        lastSignType = msg.getSignType();
                    }

                    // Set up content layout for this group
                    lastContent = lastGroup.findViewById(R.id.content);

                    if (msg.getChqs() != null)
                        screen.addChequesRow(lastContent, msg.getChqs());

                    if (msg.getRejchqs() != null)
                        screen.addRejectedRow(lastContent, msg.getRejchqs());

                    if (msg.getTrans() != null) {
                        String account = msg.getAccount();
                        OutMsgTransactionChq[] trans = msg.getTrans();
                        String typedesc = msg.getTypedesc();
                        View row = screen.createMessageInfoView(null);
                        TextView title = (SpTextView) row.findViewById(R.id.title);
                        TextView subtitle = (SpTextView) row.findViewById(R.id.subtitle);
                        TextView counter = (SpTextView) row.findViewById(R.id.counter);
                        String count = AppHelper.localizeDigits(screen, String.valueOf(trans.length));
                        // typedesc is used as a format string with the localized count. If
                        // typedesc holds a single %s and there are 3 transactions, the title shows
                        // that text with the localized "3".
                        title.setText(String.format(typedesc, count));
                        subtitle.setText(AppHelper.localizeDigits(screen, account));
                        row.setOnClickListener(new ChequeDetailClickListener(screen, trans));
                        counter.setText(count);
                        lastContent.addView(row);
                    }

                    if (msg.getBills() != null)
                        screen.addBillsRow(lastContent, msg.getBills());

                    if (msg.getLoans() != null)
                        screen.addLoansRow(lastContent, msg.getLoans());

                }

                // Clean up the final group
                if (lastGroup != null) {
                    if (lastContent != null) {
                        View last = lastContent.getChildAt(lastContent.getChildCount() - 1);
                        if(last!=null){
                            View lastSep = last.findViewById(R.id.separator);
                            if (lastSep != null) lastSep.setVisibility(View.GONE);
                        }
                    }
                    lastGroup.requestLayout();
                }
            }
        }

        // The decrement and onDone also run after an error, so nothing waiting on the counter
        // stalls.
        pendingCount.decrementAndGet();

        onDone.run();
    }
}
