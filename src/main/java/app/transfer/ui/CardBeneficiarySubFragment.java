package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

public final class CardBeneficiarySubFragment extends CardBeneficiaryFragment implements a, b {
    public View contentView;
    public final c_2 onViewChangedNotifier = new c_2();

    public CardBeneficiarySubFragment() {
        new HashMap<>();
    }

    @Override
    public void I(a hasViews) {
        // Only onActivityCreated runs here; the parent looks up its own views in r0.
        onActivityCreated();
    }

    // Installs this fragment's notifier while the injected fields are set up, then restores the previous one.
    @Override
    public void X(Bundle bundle) {
        c_2 notifier = this.onViewChangedNotifier;
        c_2 previousNotifier = c_2.b;
        c_2.b = notifier;
        prefs = new Prefs(i());
        c_2.b(this);
        super.X(bundle);
        c_2.b = previousNotifier;
    }

    @Override
    public View a0(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Keeps the parent's inflated root so z can search it.
        return contentView = super.a0(inflater, group, bundle);
    }

    @Override
    public void c0() {
        super.c0();
        // From here on z returns null.
        contentView = null;
    }

    @Override
    public void r0(View view, Bundle bundle) {
        // super.r0 runs first, so the parent's views, adapter and request are set up before the
        // notifier is called.
        super.r0(view, bundle);
        onViewChangedNotifier.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        View view = this.contentView;
        return view == null ? null : view.findViewById(id);
    }
}
