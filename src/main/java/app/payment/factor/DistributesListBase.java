/*
 * Holds a list of distributors for a payment step and shows it in a RecyclerView. A server result
 * arrives in onDistributorsLoaded, which dismisses the progress dialog and then either fills the
 * list through showDistributors or shows the error. The adapter is built over this same
 * distributors list, so the screen changes by refilling that list and notifying the adapter.
 */
package app.payment.factor;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.credit.scm.ScmStepFragment;
import app.credit.scm.invoice.DistributorAdapter;
import app.credit.scm.invoice.DistributorAdapter.DistributorListener;

import ir.lorvilor.www.meb_bank.model.input.InpCcPayment;
import ir.lorvilor.www.meb_bank.model.output.OutDistributors;
import ir.lorvilor.www.meb_bank.model.output.inner.OutDistributorInner;

import java.util.ArrayList;
import java.util.Collections;

public class DistributesListBase extends ScmStepFragment {

    public DistributorAdapter adapter;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public ConstraintLayout emptyStateLayout;
    /**
     * Shared with the adapter by reference, so it must be changed in place and never reassigned,
     * or the adapter keeps showing the old list.
     */
    public ArrayList<OutDistributorInner> distributors = new ArrayList<>();
    public DistributorListener adapterListener;
    public Context context;

    /**
     * Static accessor for the inherited payment request of the given fragment.
     */
    public static InpCcPayment getRequest(DistributesListBase fragment) {
        return fragment.payment;
    }

    public void onDistributorsLoaded(OutDistributors result, ErrorInfo callbackResult) {
        ProgressHelper.dismiss();
        // The progress dialog is dismissed first, so it closes on both success and error.
        if (!callbackResult.hasException()) {
            showDistributors(result.getResult());
        } else {
            AlertTemplate.handleException(context, callbackResult.exception);
        }
    }

    /**
     * Replaces the current entries, so a second load does not duplicate them. A null result throws
     * in addAll.
     */
    public final void showDistributors(OutDistributorInner[] result) {
        distributors.clear();
        Collections.addAll(distributors, result);
        adapter.notifyDataSetChanged();
        if (distributors.size() <= 0 && emptyStateLayout != null && recyclerView != null) {
            emptyStateLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

}
