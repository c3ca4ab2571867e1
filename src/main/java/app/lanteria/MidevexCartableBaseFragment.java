/*
 * Base fragment that holds the recycler and cartable adapter. When the server reply arrives it
 * either shows a connection error whose dialog button finishes the host activity, or passes the
 * result to the adapter. An item click hands the chosen item's id to the host activity.
 */
package app.lanteria;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.transfer.ui.BaseFragment;
import cheque.holder.CartableAdapter;
import app.ralvovia.pass.LansaNexActivity;

import ir.lorvilor.www.meb_bank.model.output.OutMidevexCartable;

public class MidevexCartableBaseFragment extends BaseFragment implements CartableAdapter.OnItemClickListener {
    public RecyclerView recyclerView;
    public CartableAdapter adapter;

    public void onCartableLoaded(OutMidevexCartable cartable, ErrorInfo error) {
        ProgressHelper.hide();
        if (error.hasException()) {
            ProgressHelper.dismiss();
            AlertTemplate.showConnectionError(requireContext(), (dialog, which) -> requireActivity().finish(), error.getErrorMessage());
            return;
        }

        setCartableItems(cartable);
    }

    public final void setCartableItems(OutMidevexCartable cartable) {
        // The adapter must already be assigned, and it receives the result array as returned.
        adapter.setItems(cartable.getResult());
    }

    @Override public void onItemClick(View view, int position) {
        final LansaNexActivity activity = (LansaNexActivity) getActivity();
        // Stores the chosen item's sayad id on the host, then shows pager page 1. The host must be
        // a LansaNexActivity.
        activity.sayadId = adapter.items[position].getSayadId();
        activity.showFragment(activity.pagerAdapter.getItem(1));
    }
}
