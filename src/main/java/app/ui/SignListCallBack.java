/*
 * Builds the drafts screen's list of items awaiting signature from a message reply that holds two
 * arrays. Each array is sorted, and its items are grouped under captions by sign type. Every item
 * adds rows for its cheques, rejected cheques, transactions, bills and loans. An empty reply
 * clears the list and the badge instead. Like PermissionsCallBack, it always decrements the shared
 * pending counter and runs the completion runnable.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import app.util.AppHelper;

import app.common.AlertTemplate;
import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutMessage;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMessageInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public class SignListCallBack implements ICallBack {
    public final DraftsScreen screen;
    public final AtomicInteger pending;
    public final Runnable onDone;

    public SignListCallBack(DraftsScreen screen, AtomicInteger pending, Runnable onDone) {
        this.screen = screen;
        this.pending = pending;
        this.onDone = onDone;
    }

    @Override
    public void onResult(Object result, ErrorInfo error) {
        OutMessage message = (OutMessage) result;

        if (error.hasException()) {
            AlertTemplate.handleException(screen, error.exception);
        } else if (message.getResult().length == 0 && message.getResult2().length == 0) {
            screen.billsContainer.removeAllViews();
            screen.billsLoaded = 1;
            screen.updateEmptyState();
            screen.updateMessageBadge(null);
        }


        else {
            // billsLoaded and the badge are updated before the container is rebuilt from scratch.
            screen.billsLoaded = 0;
            screen.updateEmptyState();
            screen.updateMessageBadge(message);

            screen.billsContainer.removeAllViews();

            OutMessageInner[] messageInner = message.getResult();
            OutMessageInner[] messageInner2 = message.getResult2();

            // The grouping below only merges adjacent items with the same sign type, so each array
            // is sorted first. If equal types still end up apart, a second group with the same
            // caption is created.
            Arrays.sort(messageInner, new SignTypeComparator2(screen));
            Arrays.sort(messageInner2, new SignTypeComparator3(screen));

            View root = null;
            LinearLayout layout = null;

            // lastCaption, root and layout carry over from the first loop into the second. So if
            // the first item of getResult2 has the same sign type as the last item of getResult,
            // its rows are appended to that same group.
            String lastCaption = "";
            for (int i = 0; i < messageInner.length; i++) {
                OutMessageInner item = messageInner[i];

                // A null or empty sign type becomes corporate; this changes the item itself and
                // also the key used for the caption lookup.
                if (item.getSignType() == null || item.getSignType().equals(""))
                    item.setSignType("corporate");

                // A new caption closes the previous group: the last row of its content loses its
                // separator and the group is laid out again. Example: sign types corporate,
                // corporate, personal give one corporate group holding two items' rows, then a
                // personal group.
                if (!lastCaption.equals(item.getSignType())) {
                    if (root != null) {
                        if (layout != null) {
                            View view = layout.getChildAt(layout.getChildCount() - 1);
                            if (view != null) {
                                View separatorView = view.findViewById(R.id.separator);
                                if (separatorView != null) separatorView.setVisibility(View.GONE);
                            }
                        }

                        root.requestLayout();
                    }

                    root = screen.createGroupView(AppHelper.getLocalizedString(screen, item.getSignType()));
                    // The id is the index within the current array, so groups from the second loop
                    // can reuse ids already given in the first.
                    root.setId(i);
                    screen.billsContainer.addView(root);
                    lastCaption = item.getSignType();
                }

                // root is never null here: lastCaption starts empty and a normalized sign type is
                // never empty, so the first item always opens a group.
                layout = (LinearLayout) root.findViewById(R.id.content);

                // Each row kind is added only when its array is present; an item with none of them
                // still opens or joins its group but adds no rows.
                if (item.getChqs() != null)
                    screen.addChequesRow(layout, item.getChqs());

                if (item.getRejchqs() != null)
                    screen.addRejectedRow(layout, item.getRejchqs());

                if (item.getTrans() != null)
                    screen.addTransactionsRow(layout, item.getAccount(),
                            item.getTrans(), item.getTypedesc(), item.getSignType());

                if (item.getBills() != null)
                    screen.addBillsRow(layout, item.getBills());

                if (item.getLoans() != null)
                    screen.addLoansRow(layout, item.getLoans());


            }

            // Same grouping as above, applied to the second array.
            for ( int i = 0 ; i < messageInner2.length ; i++) {
                OutMessageInner item = messageInner2[i];

                if (item.getSignType() == null || item.getSignType().equals(""))
                    item.setSignType("corporate");

                if (!lastCaption.equals(item.getSignType())) {
                    if (root != null) {
                        if (layout != null) {
                            View view = layout.getChildAt(layout.getChildCount() - 1);
                            if (view != null) {
                                View separatorView = view.findViewById(R.id.separator);
                                if (separatorView != null) separatorView.setVisibility(View.GONE);
                            }
                        }

                        root.requestLayout();
                    }

                    root = screen.createGroupView(AppHelper.getLocalizedString(screen, item.getSignType()));
                    root.setId(i);
                    screen.billsContainer.addView(root);
                    lastCaption = item.getSignType();
                }

                layout = (LinearLayout) root.findViewById(R.id.content);

                if (item.getChqs() != null)
                    screen.addChequesRow(layout, item.getChqs());

                if (item.getRejchqs() != null)
                    screen.addRejectedRow(layout, item.getRejchqs());

                if (item.getTrans() != null)
                    screen.addTransactionsRow(layout, item.getAccount(),
                            item.getTrans(), item.getTypedesc(), item.getSignType());

                if (item.getBills() != null)
                    screen.addBillsRow(layout, item.getBills());

                if (item.getLoans() != null)
                    screen.addLoansRow(layout, item.getLoans());
            }

            // The last group never meets a following caption, so its final separator is hidden
            // here.
            if (root != null) {
                if (layout != null) {
                    View view = layout.getChildAt(layout.getChildCount() - 1);
                    if (view != null) {
                        View separatorView = view.findViewById(R.id.separator);
                        if (separatorView != null)
                            separatorView.setVisibility(View.GONE);
                    }
                }

                root.requestLayout();
            }
        }

        // Runs after errors too, so the shared counter always records this request as finished.
        pending.decrementAndGet();
        onDone.run();
    }
}
