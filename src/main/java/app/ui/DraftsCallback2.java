/*
 * Renders the drafts reply into DraftsScreen's loansContainer and then reports completion.
 * Non-empty results are sorted, placed under one header and split into rows of consecutive drafts
 * that share a source account. Empty or null results clear the container and set loansLoaded to 1.
 * On every branch, errors included, the progress display is closed, the shared pending counter is
 * decremented and onDone runs.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutDrafts;
import ir.lorvilor.www.meb_bank.model.output.inner.OutDraftsInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public class DraftsCallback2 implements ICallBack {
    
    public final DraftsScreen owner;
    /**
     * Counter shared with other loads; this callback lowers it by one per reply.
     */
    public final AtomicInteger pending;
    
    public final Runnable onDone;
    
    public DraftsCallback2(DraftsScreen owner, AtomicInteger pending, Runnable onDone) {
        this.owner = owner;
        this.pending = pending;
        this.onDone = onDone;
    }

    @Override
    public void onResult(Object result_, ErrorInfo cr_) {

        OutDrafts result = (OutDrafts) result_;
        // Set before the error check, so a failed reply still counts as loaded.
        owner.loaded = true;
        if (cr_.hasException()) {

            ProgressHelper.hideProgress();
            ProgressHelper.dismissProgress();

            AlertTemplate.handleException(owner, cr_.exception);
        } else {

            if (result.getResult() != null) {

                // An empty array also clears the drafts badge by passing null, which the
                // null-result branch below does not do.
                if (result.getResult().length == 0) {
                    owner.loansContainer.removeAllViews();
                    owner.loansLoaded = 1;
                    owner.updateEmptyState();
                    owner.updateDraftsBadge(null);

                    ProgressHelper.hideProgress();
                    ProgressHelper.dismissProgress();
                }

                else {

                    // loansLoaded is set before updateEmptyState runs: 0 when drafts are present
                    // here, 1 in both branches that find none.
                    owner.loansLoaded = 0;
                    owner.updateEmptyState();

                    DraftsScreen scope = owner;

                    scope.updateDraftsBadge(result);

                    scope.loansContainer.removeAllViews();

                    OutDraftsInner[] sorted = result.getResult();
                    // The grouping loop only merges neighbouring entries, so it relies on this
                    // sort placing equal source accounts next to each other.
                    Arrays.sort(sorted, new SourceAccountComparator(scope));

                    View headerView = scope.createGroupView(AppHelper.getLocalizedString(scope, "openBankingDrafts"));
                    scope.loansContainer.addView(headerView);

                    LinearLayout sublist = headerView.findViewById(R.id.content);
                    String oldSourceAcc = sorted[0].getSourceAccount();

                    ArrayList<OutDraftsInner> groupedDrafts = new ArrayList<>();
                    // A group is flushed when the source account changes and again at the last
                    // index. Example: sources A, A, B give a row for [A, A] when B is reached and
                    // a row for [B] at the end; a single draft is flushed at index 0.
                    for (int a = 0; a < sorted.length; a++) {

                        OutDraftsInner current = sorted[a];

                        if (oldSourceAcc.equals(current.getSourceAccount())) {
                            groupedDrafts.add(current);
                        }else {
                            oldSourceAcc = current.getSourceAccount();
                            scope.addDraftsRow(sublist, groupedDrafts);
                            groupedDrafts = new ArrayList<>();
                            groupedDrafts.add(current);
                        }

                        if (a == sorted.length - 1) {
                            scope.addDraftsRow(sublist, groupedDrafts);
                        }

                    }

                    // Hides the separator of the final row, so the list does not end with a
                    // divider.
                    if (sublist != null) {
                        View lastView = sublist.getChildAt(sublist.getChildCount() - 1);
                        if (lastView != null) {
                            View separator = lastView.findViewById(R.id.separator);
                            if (separator != null)
                                separator.setVisibility(View.GONE);
                        }
                    }

                    ProgressHelper.hideProgress();
                    ProgressHelper.dismissProgress();

                }

            } else {

                ProgressHelper.hideProgress();
                ProgressHelper.dismissProgress();

                owner.loansContainer.removeAllViews();
                owner.loansLoaded = 1;
                owner.updateEmptyState();

            }
        }

        // Reached after every branch, including errors, so the counter and onDone run even when
        // loading failed.
        pending.decrementAndGet();

        onDone.run();

    }
    
}
