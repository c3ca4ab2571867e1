/*
 * Step 0 of the transfer lists cartable entries fetched from BankApi so the user can pick a
 * cheque. Setup follows the AndroidAnnotations view-change pattern. onCreate registers the
 * fragment on its own notifier, and onCreateView inflates and keeps the root view. onViewCreated
 * then fires the notifier, which calls onViewChanged to find the list, attach an empty adapter,
 * show progress and request the cartable. The response goes to onCartableLoaded in the base class,
 * which also handles taps.
 */
package app.caltabex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import app.common.net.BankApi;
import app.common.ProgressHelper;
import cheque.holder.CartableAdapter;
import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.model.output.inner.OutMidevexCartableInner;

import java.util.HashMap;

public final class LanteRiaFragment extends CartableBaseFragment implements HasViews, OnViewChangedListener {
	public final OnViewChangedNotifier injector = new OnViewChangedNotifier();
	public View rootView;

	public LanteRiaFragment() {
		new HashMap<>();
	}

	@Override
	public <T extends View> T internalFindViewById(int i) {
		// Returns null before onCreateView and after onDestroyView, when no root view is held.
		return rootView == null ? null : rootView.findViewById(i);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View localView = null;
		if (localView == null) {
			localView = inflater.inflate(ir.lorvilor.www.meb_bank.R.layout.fragment_digital_chq_holder_1_frg, container, false);
		}
		rootView = localView;
		return localView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The view references are cleared with the view hierarchy so none are kept past it.
		rootView = null;
		recyclerView = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// this fragment's notifier is the current one only while the fragment is set up
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
		OnViewChangedNotifier.replaceNotifier(injector);
		helper = new Prefs(getActivity());
		// Registered while injector is current, so notifyViewChanged on injector calls back
		// onViewChanged.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
		// The previous notifier is restored once this fragment's setup is done.
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(final HasViews viewFinder) {
		recyclerView = viewFinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.recycler_view);
		// The list starts empty; the loaded cartable is handed to the adapter later.
		final OutMidevexCartableInner[]  items = {};
		recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
		adapter = new CartableAdapter(items, requireContext());
		adapter.itemClickListener = this;
		recyclerView.setAdapter(adapter);
		if (getActivity() != null) {
			// The indicator is dismissed in onCartableLoaded on both success and error.
			ProgressHelper.show(requireContext());
		}
		BankApi.getCartable(new int[] { 1 }, getActivity(), this::onCartableLoaded);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Runs after onCreateView has set rootView, so the lookups in onViewChanged find the
		// views.
		injector.notifyViewChanged(this);
	}
}
