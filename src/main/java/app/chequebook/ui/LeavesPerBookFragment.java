/*
 * Drives the first step. Once its view exists it binds the account container and the empty-text
 * view, shows progress and starts the "midevexLeavesPerBook" call with an empty input.
 * BankApi.getLeavesPerBook takes that output and reports through onAccountsResult, inherited from
 * AccountListFragment, which builds the account rows and stores the leaves options. The onCreate
 * notifier setup and the rootView35 lookups follow the same pattern as the other step fragments.
 */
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LeavesPerBookFragment extends AccountListFragment implements HasViews, OnViewChangedListener {
	
	
	public View rootView35;
	
	public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
	
	private final HashMap<Class<?>, Object> mFieldInfoMap = new HashMap<Class<?>, Object>();
	
	@Override
	public void onViewChanged(HasViews viewFinder) {
		accountsLayout = ((LinearLayout) viewFinder
				.internalFindViewById(R.id.content));
		
		
		emptyView = ((SpTextView) viewFinder
				.internalFindViewById(R.id.emptyText));
		
		
		// Progress is shown only while the fragment is attached, but the call starts either way.
		if (getActivity() != null) {
			
			
			ProgressHelper.showProgress(getContext());
		}
		final Context context = getActivity();
		final ICallBack<OutMidevexLeavesAndAccounts> callback = this::onAccountsResult;
		// Two callbacks are chained: ServerCallTask delivers OutMidevexLeavesPerBook, and the
		// lambda passes it, with any error, to BankApi.getLeavesPerBook, which then calls callback
		// with OutMidevexLeavesAndAccounts.
		final AsyncTask serverCallTask = new ServerCallTask<>(
				context,
				OutMidevexLeavesPerBook.class,
				InpEmpty.class,
				"midevexLeavesPerBook",
				(ICallBack<OutMidevexLeavesPerBook>) (output, error) -> BankApi.getLeavesPerBook(context, callback,
						output, error), true);
		
		// On THREAD_POOL_EXECUTOR the call runs alongside other AsyncTasks instead of queueing
		// behind them on the default serial executor.
		serverCallTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new InpEmpty());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier localViewInjector = viewInjector;
		// The previous notifier is saved and put back after super.onCreate, so only viewInjector
		// receives this fragment's registration.
		OnViewChangedNotifier localProvider = OnViewChangedNotifier.replaceNotifier(null);
		OnViewChangedNotifier.replaceNotifier(localViewInjector);
		helper = new Prefs(getActivity());
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(localProvider);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The reference is cleared first, so a fresh view is inflated every time the view is
		// created.
		rootView35 = null;
		if (rootView35 == null) {
			rootView35 = inflater.inflate(
					R.layout.fragment_chq_submit_1_frg,
					container, false);
		}
		
		
		return rootView35;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		rootView35 = null;
		// With these cleared, a reply that arrives after the view is gone hits the null checks in
		// AccountListFragment and adds no rows.
		accountsLayout = null;
		emptyView = null;
	}
	
	@Override
	public void onViewCreated(View paramView, Bundle savedInstanceState) {
		viewInjector.notifyViewChanged(this);
	}
	
	@Override
	public <T extends View> T internalFindViewById(int paramInt) {
		T localT = null;
		View localView = rootView35;
		if (localView == null) {
		} else {
			localT = (T) localView.findViewById(paramInt);
		}
		
		return localT;
	}
}
