/*
 * Wires up the distributor list screen and starts loading it. onCreate makes the field injector
 * the current notifier so this fragment registers on it, and it reads the payment from the
 * arguments. onCreateView inflates the layout, and onViewCreated fires the injector. That calls
 * onViewChanged, which finds the views, attaches the adapter and sends the "getDistributors" call,
 * whose reply goes to onDistributorsLoaded in the base class. onDestroyView drops the view
 * references.
 */
package app.payment.factor;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import app.credit.scm.invoice.DistributorAdapter;
import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpAccount;
import ir.lorvilor.www.meb_bank.model.input.InpCcPayment;
import ir.lorvilor.www.meb_bank.model.input.InpEmpty;
import ir.lorvilor.www.meb_bank.model.output.OutDistributors;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DistributesListFragment extends app.payment.factor.DistributesListBase implements HasViews, OnViewChangedListener {

	public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

	public View rootView68;
	private final Map<String, Object> mInjectedUtils = new HashMap<>();

	public static DistributesListBuilder newBuilder() {
		return new DistributesListBuilder();
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Returns null before onCreateView or after onDestroyView, when no root view is held.
		return rootView68 == null ? null : (T) rootView68.findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews view) {
		recyclerView = view.internalFindViewById(R.id.recycler);
		emptyStateLayout = view.internalFindViewById(R.id.emptyState);
		context = getContext();
		layoutManager = new LinearLayoutManager(context);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(true);
		adapterListener = new DistributorListenerHolder(this);

		// The adapter receives the inherited distributors list itself, so showDistributors updates
		// what it shows in place.
		adapter = new DistributorAdapter(context, distributors, this.adapterListener);
		recyclerView.setAdapter(adapter);
		// Shown here and dismissed in onDistributorsLoaded, on success or error.
		ProgressHelper.show(context);
		Context con = context;
		InpEmpty request = new InpEmpty();
		// Runs on the thread-pool executor with an empty request. The method reference sends the
		// typed result and the error info back to this fragment.
		AsyncTask call = new ServerCallTask<>(con, OutDistributors.class, InpEmpty.class, "getDistributors", (ICallBack<OutDistributors>) this::onDistributorsLoaded, true);
		call.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Make this fragment's notifier current while the fragment is initialised
		OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
		helper = new Prefs(getActivity());
		OnViewChangedNotifier.registerOnViewChangedListener(this);

		Bundle args = getArguments();
		// Without the "mRequest" argument, payment keeps whatever value it already had.
		if (args != null && args.containsKey("mRequest")) {
			payment = (InpCcPayment) args.getSerializable("mRequest");
		}
		super.onCreate(savedInstanceState);
		// Restores the notifier that was current before this onCreate.
		OnViewChangedNotifier.replaceNotifier(previousInjector);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView68 = null;
		if (rootView68 == null) {
			rootView68 = inflater.inflate(R.layout.fragment_distributes_list, container, false);
		}
		return rootView68;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing these references keeps the views of a destroyed layout from being used;
		// showDistributors checks both views for null.
		rootView68 = null;
		recyclerView = null;
		emptyStateLayout = null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		injector.notifyViewChanged(this);
	}


	public static class DistributesListBuilder extends FragmentBuilder<DistributesListBuilder, DistributesListBase> {
		@Override
		public DistributesListBase build() {
			// The builder's arguments become the fragment arguments read in onCreate.
			DistributesListFragment fragment = new DistributesListFragment();
			fragment.setArguments(args);
			return fragment;
		}

	}
}
