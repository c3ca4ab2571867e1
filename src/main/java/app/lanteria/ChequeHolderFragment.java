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

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

public final class ChequeHolderFragment extends MidevexCartableBaseFragment implements a, b {

    public final c_2 viewScope = new c_2();

    public ChequeHolderFragment() {
        new HashMap<>();
    }

    /**
     * Starts the list with an empty adapter, then requests the cartable. onCartableLoaded fills
     * the adapter.
     */
    @Override public void I(a views) {
        recyclerView = views.z(R.id.recycler_view);

        OutMidevexCartableInner[] to = new OutMidevexCartableInner[0];

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new CartableAdapter(to, requireContext());
        adapter.itemClickListener = this;
        recyclerView.setAdapter(adapter);
        // Progress is shown only while attached, since requireContext throws otherwise.
        if (getActivity() != null)
            ProgressHelper.show(requireContext());
        BankApi.getCartable(new int[]{}, getActivity(), this::onCartableLoaded);
    }

    @Override public void onCreate(final Bundle savedInstanceState) {
        // The previous c_2.b is saved and put back after super.onCreate, so the change lasts only
        // for this call.
        c_2 currentScope = viewScope;
        c_2 parentScope = c_2.b;
        c_2.b = currentScope;
        helper = new Prefs(getActivity());
        c_2.b(this);
        super.onCreate(savedInstanceState);
        c_2.b = parentScope;
    }

    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.rootView = null;

        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_digital_chq_holder_1_frg, container, false);
        }

        return this.rootView;
    }

    @Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
        viewScope.a(this);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        // Drops view references so the fragment holds no views after they are destroyed.
        recyclerView = null;
    }

    public View rootView;

    /**
     * Returns null when there is no root view, before onCreateView or after onDestroyView.
     */
    @Override public <T extends View> T z(final int id) {
        View view = rootView;
        return view == null ? null : (T) view.findViewById(id);
    }
}
