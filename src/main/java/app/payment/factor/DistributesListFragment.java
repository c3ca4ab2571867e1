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

/**
 * Distributor list step. On bind it sets up the recycler over the shared distributors list and
 * starts loading.
 */
public final class DistributesListFragment extends app.payment.factor.DistributesListBase implements n.a.a.f.a, n.a.a.f.b {

	public final n.a.a.f.c_2 injector = new n.a.a.f.c_2();

	public View rootView68;
	private final Map<String, Object> mInjectedUtils = new HashMap<>();

	public static DistributesListBuilder newBuilder() {
		return new DistributesListBuilder();
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends View> T z(int id) {
		return rootView68 == null ? null : (T) rootView68.findViewById(id);
	}

	@Override
	public void I(n.a.a.f.a view) {
		recyclerView = view.z(R.id.recycler);
		emptyStateLayout = view.z(R.id.emptyState);
		context = l();
		layoutManager = new LinearLayoutManager(context);
		recyclerView.setLayoutManager(layoutManager);
		// Fixed size assumes item changes never change the recycler's own size.
		recyclerView.setHasFixedSize(true);
		adapterListener = new DistributorListenerHolder(this);

		// The adapter gets the same list instance that showDistributors appends to, so loaded
		// items reach it without a new list.
		adapter = new DistributorAdapter(context, distributors, this.adapterListener);
		recyclerView.setAdapter(adapter);
		// This progress is dismissed in onDistributorsLoaded, whatever the outcome.
		ProgressHelper.show(context);
		Context con = context;
		InpEmpty request = new InpEmpty();
		// The callback runs onDistributorsLoaded on this fragment.
		AsyncTask call = new ServerCallTask<>(con, OutDistributors.class, InpAccount.class, "getDistributors", (ICallBack<OutDistributors>) this::onDistributorsLoaded, true);
		call.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Make this fragment's notifier current while the fragment is initialised
		n.a.a.f.c_2 previousInjector = n.a.a.f.c_2.b;
		n.a.a.f.c_2.b = injector;
		helper = new Prefs(i());
		n.a.a.f.c_2.b(this);

		Bundle args = g;
		// Only mRequest is read. Without it, payment is left unchanged.
		if (args != null && args.containsKey("mRequest")) {
			payment = (InpCcPayment) args.getSerializable("mRequest");
		}
		super.onCreate(savedInstanceState);
		n.a.a.f.c_2.b = previousInjector;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated fresh on every call.
		rootView68 = null;
		if (rootView68 == null) {
			rootView68 = inflater.inflate(R.layout.fragment_distributes_list, container, false);
		}
		return rootView68;
	}

	@Override
	public void onDestroyView() {
		// Only view references are cleared. The distributors list and adapter survive into the
		// next view.
		F = true;
		rootView68 = null;
		recyclerView = null;
		emptyStateLayout = null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		injector.a(this);
	}


	public static class DistributesListBuilder extends n.a.a.d.c_2<DistributesListBuilder, DistributesListBase> {
	}
}
