package app.caltabex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

import app.common.net.BankApi;
import app.common.ProgressHelper;
import cheque.holder.CartableAdapter;
import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.model.output.inner.OutMidevexCartableInner;

import java.util.HashMap;

public final class LanteRiaFragment extends CartableBaseFragment implements a, b {
	public final c_2 injector = new c_2();
	public View rootView;

	public LanteRiaFragment() {
		new HashMap<>();
	}

	@Override
	public <T extends View> T z(int i) {
		// Returns null once c0() has cleared the view.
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
	public void c0() {
		// The view references are dropped, so z() returns null after teardown.
		F = true;
		rootView = null;
		recyclerView = null;
	}

	@Override
	public void X(Bundle savedInstanceState) {
		// this fragment's notifier is the current one only while the fragment is set up
		c_2 previousNotifier = c_2.b;
		c_2.b = injector;
		helper = new Prefs(i());
		c_2.b(this);
		super.X(savedInstanceState);
		// Puts back whatever notifier was current before setup.
		c_2.b = previousNotifier;
	}

	@Override
	public void I(final a viewFinder) {
		recyclerView = viewFinder.z(ir.lorvilor.www.meb_bank.R.id.recycler_view);
		// The adapter starts with no items and is filled when the cartable loads.
		final OutMidevexCartableInner[]  items = {};
		recyclerView.setLayoutManager(new LinearLayoutManager(C0(), LinearLayoutManager.VERTICAL, false));
		adapter = new CartableAdapter(items, C0());
		adapter.clickListener = this;
		recyclerView.setAdapter(adapter);
		// The progress dialog is shown only while attached to an activity.
		if (i() != null) {
			ProgressHelper.show(C0());
		}
		// The result is delivered to onCartableLoaded.
		BankApi.getCartable(new int[] { 1 }, i(), this::onCartableLoaded);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		injector.a(this);
	}
}
