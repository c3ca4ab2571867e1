/*
 * Shows a fetched cartable in a RecyclerView and turns a tap on an entry into the next transfer
 * step. Subclasses must set recyclerView and adapter before loading. onCartableLoaded is the load
 * callback: it hides the progress indicator and either fills the adapter or, on error, shows a
 * connection alert.
 */
package app.caltabex;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.transfer.ui.BaseFragment;
import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import cheque.holder.CartableAdapter;

import ir.lorvilor.www.meb_bank.model.output.OutMidevexCartable;

public class CartableBaseFragment extends BaseFragment implements CartableAdapter.OnItemClickListener {
	public RecyclerView recyclerView;
	public CartableAdapter adapter;

	public void onCartableLoaded(OutMidevexCartable cartable, ErrorInfo errorInfo) {
		ProgressHelper.dismiss();
		if (errorInfo.hasException()) {
			ProgressHelper.reset();
			// Confirming the alert finishes the host activity, ending the whole flow.
			AlertTemplate.showConnectionError(requireContext(), (dialog, which) -> {
				requireActivity().finish();
					}, errorInfo.getErrorMessage());
			return;
		}
		displayCartable(cartable);
	}

	public final void displayCartable(OutMidevexCartable cartable) {
		// The result array is handed to the adapter as its items.
		adapter.setItems(cartable.getResult());
	}

	@Override
	public void onItemClick(View view, int position) {
		// The host activity must implement CaltaBexView. A click stores the item's sayad id
		// and opens step 1, the inquiry.
		final CaltaBexView host = (CaltaBexView) getActivity();
		host.setSayyadId(adapter.items[position].getSayadId());
		host.goToStep(1);
	}
}
