/*
 * Cheque list step of the receive flow. It inflates a recycler layout, fills the recyclerView and
 * adapter inherited from ChequeSelectFragment, and requests the cartable with filter value 1. The
 * answer arrives in the inherited onCartableResult, and row taps go to the inherited onItemClick.
 * View binding uses the AndroidAnnotations notifier: onCreate registers this fragment, and
 * onViewCreated fires onViewChanged.
 */
package app.cheque.receive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import cheque.holder.CartableAdapter;
import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMidevexCartableInner;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChequeReceiveHolderFragment extends ChequeSelectFragment implements HasViews, OnViewChangedListener {
    /**
     * Notifier owned by this fragment and fired from onViewCreated.
     */
    public final OnViewChangedNotifier binder;
    /**
     * Inflated root view. It is null before onCreateView and after onDestroyView, and
     * internalFindViewById then returns null.
     */
    public View rootView32;

    public ChequeReceiveHolderFragment() {
        super();
        this.binder = new OnViewChangedNotifier();
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews bv) {
        this.recyclerView = bv.internalFindViewById(R.id.recycler_view);
        // The result is unused. The call throws IllegalStateException if the fragment is no longer
        // attached, before any setup is done.
        requireContext();
        // Orientation 1 is LinearLayoutManager.VERTICAL, laid out in normal order.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        // The adapter starts with no rows and is filled by bindCartable. This fragment receives
        // the row taps.
        this.adapter = new CartableAdapter(new OutMidevexCartableInner[0], requireContext());
        this.adapter.itemClickListener = this;
        this.recyclerView.setAdapter(this.adapter);
        // Progress is shown only while attached, but the request below is sent in either case.
        if (getActivity() != null) {
            ProgressHelper.show(requireContext());
        }
        // Only cartable entries with filter value 1 are requested here.
        BankApi.getCartable(new int[]{1}, getActivity(), this::onCartableResult);
    }

    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier binder = this.binder;
        // The notifier is swapped in so registration lands on this fragment's notifier, and the
        // previous one is restored afterwards.
        OnViewChangedNotifier previousBinder = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(binder);
        this.helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousBinder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView32 = null;
        if (this.rootView32 == null) {
            this.rootView32 = inflater.inflate(R.layout.fragment_digital_chq_holder_1_frg, container, false);
        }
        return this.rootView32;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView32 = null;
        // recyclerView is cleared along with the view, but the adapter field keeps its items.
        this.recyclerView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fires onViewChanged after onCreateView has set rootView32.
        this.binder.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = this.rootView32;
        return view == null ? null : view.findViewById(id);
    }
}
