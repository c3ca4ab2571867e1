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

/**
 * Loads cheque books from I, after views are bound, instead of from a0.
 */
public final class ChequeBookScreen extends ChequeBookFragment implements a, b {

    public final c_2 lifecycleHelper = new c_2();
    public View inflatedView;

    public ChequeBookScreen() {
        new HashMap<>();
    }

    @Override
    public void X(Bundle bundle) {
        // swap in this fragment's notifier while it registers itself
        c_2 viewInjector = this.lifecycleHelper;
        c_2 viewInjector2 = c_2.b;
        c_2.b = viewInjector;
        this.helper = new Prefs(i());
        c_2.b(this);
        super.X(bundle);
        c_2.b = viewInjector2;
    }

    @Override
    public View a0(LayoutInflater t, ViewGroup viewGroup, Bundle bundle) {
        // The parent's inflated root is kept so z can resolve ids inside it.
        this.inflatedView = super.a0(t, viewGroup, bundle);
        return this.inflatedView;
    }

    @Override
    public void r0(View view, Bundle bundle) {
        this.lifecycleHelper.a(this);
    }

    @Override
    public void c0() {
        // Only inflatedView is cleared here, so z returns null after this, while rootView from the
        // parent is left unchanged.
        this.F = true;
        this.inflatedView = null;
    }

    @Override
    public void I(a findViewFinder) {
        // Loading runs every time views are bound, and each load clears the previous rows first.
        loadChequeBooks();
    }

    @Override
    public <T extends View> T z(int i) {
        View view = this.inflatedView;
        if (view == null) {
            return null;
        }
        return view.findViewById(i);
    }
}
