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

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Cartable list for the receive flow; view lookups use its own root view.
 */
public final class ChequeReceiveHolderFragment extends ChequeSelectFragment implements a, b {
    public final c_2 binder;
    public View rootView32;

    public ChequeReceiveHolderFragment() {
        super();
        this.binder = new c_2();
        new HashMap<>();
    }

    @Override
    public void I(a bv) {
        this.recyclerView = bv.z(R.id.recycler_view);
        C0();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
        // The adapter starts empty and is filled when the request answers.
        this.adapter = new CartableAdapter(new OutMidevexCartableInner[0], C0());
        this.adapter.itemClickListener = this;
        this.recyclerView.setAdapter(this.adapter);
        // Progress is shown only while attached, but the request is sent regardless.
        if (i() != null) {
            ProgressHelper.show(C0());
        }
        // Asks for cartable code 1, whereas the confirm list asks for 7 and 8.
        BankApi.getCartable(new int[]{1}, i(), this::onCartableResult);
    }

    @Override
    public void X(Bundle bundle) {
        // c_2.b holds this binder only while super.X runs, then gets its earlier value back.
        c_2 binder = this.binder;
        c_2 previousBinder = c_2.b;
        c_2.b = binder;
        this.helper = new Prefs(i());
        c_2.b(this);
        super.X(bundle);
        c_2.b = previousBinder;
    }

    @Override
    public View a0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view is inflated on every call.
        this.rootView32 = null;
        if (this.rootView32 == null) {
            this.rootView32 = inflater.inflate(R.layout.fragment_digital_chq_holder_1_frg, container, false);
        }
        return this.rootView32;
    }

    @Override
    public void c0() {
        this.F = true;
        this.rootView32 = null;
        this.recyclerView = null;
    }

    @Override
    public void r0(View view, Bundle savedInstanceState) {
        this.binder.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        View view = this.rootView32;
        return view == null ? null : view.findViewById(id);
    }
}
