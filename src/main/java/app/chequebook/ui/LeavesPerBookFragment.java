package app.chequebook.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.common.net.ServerCallTask;
import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpEmpty;
import ir.lorvilor.www.meb_bank.model.output.OutMidevexLeavesAndAccounts;
import ir.lorvilor.www.meb_bank.model.output.OutMidevexLeavesPerBook;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

public final class LeavesPerBookFragment extends AccountListFragment implements a, b {
	
	
	public View rootView35;
	
	public final c_2 viewInjector = new c_2();
	
	private final HashMap<Class<?>, Object> mFieldInfoMap = new HashMap<Class<?>, Object>();
	
	@Override
	public void I(a viewFinder) {
		accountsLayout = ((LinearLayout) viewFinder
				.z(R.id.content));
		
		
		emptyView = ((SpTextView) viewFinder
				.z(R.id.emptyText));
		
		
		if (i() != null) {
			
			
			ProgressHelper.showProgress(l());
		}
		final Context context = i();
		final ICallBack<OutMidevexLeavesAndAccounts> callback = this::onAccountsResult;
		final AsyncTask serverCallTask = new ServerCallTask<>(
				context,
				OutMidevexLeavesPerBook.class,
				InpEmpty.class,
				"midevexLeavesPerBook",
				(ICallBack<OutMidevexLeavesPerBook>) (output, error) -> BankApi.getLeavesPerBook(context, callback,
						output, error), true);
		
		serverCallTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new InpEmpty());
	}
	
	@Override
	public void X(Bundle savedInstanceState) {
		c_2 localViewInjector = viewInjector;
		c_2 localProvider = c_2.b;
		c_2.b = localViewInjector;
		helper = new Prefs(i());
		c_2.b(this);
		super.X(savedInstanceState);
		c_2.b = localProvider;
	}
	
	@Override
	public View a0(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView35 = null;
		if (rootView35 == null) {
			rootView35 = inflater.inflate(
					R.layout.fragment_chq_submit_1_frg,
					container, false);
		}
		
		
		return rootView35;
	}
	
	@Override
	public void c0() {
		F = true;
		rootView35 = null;
		accountsLayout = null;
		emptyView = null;
	}
	
	@Override
	public void r0(View paramView, Bundle savedInstanceState) {
		viewInjector.a(this);
	}
	
	@Override
	public <T extends View> T z(int paramInt) {
		T localT = null;
		View localView = rootView35;
		if (localView == null) {
		} else {
			localT = (T) localView.findViewById(paramInt);
		}
		
		return localT;
	}
}
