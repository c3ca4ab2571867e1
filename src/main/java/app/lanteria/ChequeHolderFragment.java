/*
 * Fragment that lists cartable items in a RecyclerView using AndroidAnnotations-style view
 * binding. onCreate registers this fragment as a listener in its own notifier scope, onCreateView
 * inflates the layout, and onViewCreated fires that scope. This calls onViewChanged, which finds
 * the recycler, attaches an empty adapter, shows progress and requests the cartable, and the reply
 * is handled by onCartableLoaded in the base class. onDestroyView clears the view references.
 */
package app.lanteria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.prefs.Prefs;
import cheque.holder.CartableAdapter;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMidevexCartableInner;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChequeHolderFragment extends MidevexCartableBaseFragment implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered during onCreate and is notified in onViewCreated.
     */
    public final OnViewChangedNotifier viewScope = new OnViewChangedNotifier();

    public ChequeHolderFragment() {
        new HashMap<>();
    }

    @Override public void onViewChanged(HasViews views) {
        recyclerView = views.internalFindViewById(R.id.recycler_view);

        // The adapter starts empty and is filled by setCartableItems when the cartable arrives.
        OutMidevexCartableInner[] to = new OutMidevexCartableInner[0];

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new CartableAdapter(to, requireContext());
        adapter.itemClickListener = this;
        recyclerView.setAdapter(adapter);
        if (getActivity() != null)
            ProgressHelper.show(requireContext());
        // Runs each time the view is created, and the reply reaches onCartableLoaded, which hides
        // the progress.
        BankApi.getCartable(new int[]{}, getActivity(), this::onCartableLoaded);
    }

    @Override public void onCreate(final Bundle savedInstanceState) {
        OnViewChangedNotifier currentScope = viewScope;
        // The notifier is swapped so that registerOnViewChangedListener adds this fragment to
        // viewScope; the previous scope is put back after super.onCreate.
        OnViewChangedNotifier parentScope = OnViewChangedNotifier.replaceNotifier(currentScope);
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(parentScope);
    }

    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.rootView = null;

        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_digital_chq_holder_1_frg, container, false);
        }

        return this.rootView;
    }

    @Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
        viewScope.notifyViewChanged(this);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // After this, internalFindViewById returns null until a new view is inflated.
        this.rootView = null;
        recyclerView = null;
    }

    public View rootView;

    @Override public <T extends View> T internalFindViewById(final int id) {
        View view = rootView;
        return view == null ? null : (T) view.findViewById(id);
    }
}
