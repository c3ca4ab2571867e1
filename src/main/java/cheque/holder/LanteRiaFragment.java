/*
 * Binds the first-page fragment's views in the AndroidAnnotations style. onCreate registers this
 * fragment with its own notifier, and onCreateView inflates the layout. onViewCreated then fires
 * onViewChanged, which binds the list, registers the result launcher, installs an empty adapter
 * and starts the cartable request. The request runs on the thread pool, and its reply reaches
 * onCartableLoaded, which fills the adapter. View lookups read rootView, which onDestroyView
 * clears.
 */
package cheque.holder;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpLanteRia;
import ir.lorvilor.www.meb_bank.model.output.OutMidevexCartable;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMidevexCartableInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LanteRiaFragment extends LanteRiaBaseFragment implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier binder;
    public View rootView;

    public LanteRiaFragment() {
        new HashMap();
        this.binder = new OnViewChangedNotifier();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.recyclerView = (RecyclerView) viewFinder.internalFindViewById(R.id.recycler_view);
        this.host = (ChequeHolderActivity) getActivity();

        // Registration has to happen before the fragment starts; onViewChanged runs from
        // onViewCreated, which comes before onStart.
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                l -> onCartableActivityResult(l)
        );

        // The adapter starts empty so the list can render before the reply; refreshCartable later
        // replaces the array.
        final OutMidevexCartableInner[] outNotLoanSearchInnerList = new OutMidevexCartableInner[0];
        this.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        this.adapter = new CartableAdapter(outNotLoanSearchInnerList, requireContext());
        this.adapter.itemClickListener = this;
        this.recyclerView.setAdapter(this.adapter);

        if (getActivity() != null) ProgressHelper.showProgress(requireContext());

        // An empty filter array is sent with the request.
        final int[] select = new int[0];
        ICallBack<OutMidevexCartable> callBack = this::onCartableLoaded;
        InpLanteRia request = new InpLanteRia();
        request.setFilters(select);
        // Calls the "getCartableAll" service with InpLanteRia as input and OutMidevexCartable as
        // output; the reply is delivered to onCartableLoaded.
        AsyncTask task = new ServerCallTask<>(getActivity(), OutMidevexCartable.class, InpLanteRia.class,
                "getCartableAll", callBack, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new InpLanteRia[]{request});

    }

    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier viewInjector = this.binder;
        // The static notifier is switched to this fragment's binder while the listener registers
        // and super.onCreate runs, then the previous notifier is restored.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(viewInjector);
        this.helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
    }


    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = null;
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_digital_chq_holder_1_frg, viewGroup, false);
        }
        return this.rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        this.recyclerView = null;
    }




    public void onViewCreated(View view, Bundle bundle) {
        // onViewChanged runs here, after inflation, so internalFindViewById can already find views
        // in rootView.
        this.binder.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        View view = this.rootView;
        if (view == null) {
            // Returns null when there is no view, for example after onDestroyView.
            return null;
        }
        return (T) view.findViewById(i);
    }
}
