/*
 * Base class for the receive flow's cheque list. It fills the adapter from the cartable response
 * and closes the activity when loading fails. A tapped row becomes the chosen sayyadId, and the
 * flow moves to the next step.
 */
package app.cheque.receive;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.transfer.ui.BaseFragment;
import cheque.holder.CartableAdapter;
import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.model.output.OutMidevexCartable;

public class ChequeSelectFragment extends BaseFragment implements CartableAdapter.OnItemClickListener {

    public RecyclerView recyclerView;

    public CartableAdapter adapter;

    public void onCartableResult(OutMidevexCartable cartable, ErrorInfo error) {
        ProgressHelper.dismiss();
        if (error.hasException()) {
            ProgressHelper.reset();
            // The error dialog's callback finishes the activity, so the flow cannot go on without
            // a list.
            AlertTemplate.showConnectionError(requireContext(), (result, error1) -> requireActivity().finish(), error.getErrorMessage());
        } else {
            bindCartable(cartable);
        }
    }

    public final void bindCartable(OutMidevexCartable cartable) {
        adapter.setItems(cartable.getResult());
    }

    @Override
    public void onItemClick(View view, int position) {
        // Requires the host to be a ReceiveChequeActivity. position indexes the adapter's current
        // items, and the stored sayyadId is the one the details step queries.
        ReceiveChequeActivity host = (ReceiveChequeActivity) getActivity();
        host.sayyadId =   adapter.items[position].getSayadId();
        host.goToStep(1);

    }
}
