package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Wires the add button of fragment_accounts_beneficiary and finds views inside the inflated
 * content view.
 */
public final class AccountsBeneficiaryFragment extends AccountsFragment implements a, b {
    public View contentView;
    public final c_2 viewBinder = new c_2();

    private class AddClickListener implements View.OnClickListener {
        AddClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Clicks on the add button have no action here.
        }
    }

    public AccountsBeneficiaryFragment() {
        new HashMap<>();
    }

    @Override
    public void I(a viewFinder) {
        // The add button may be missing from the layout, so the listener is set only when the view
        // is found.
        View findViewById = viewFinder.z(R.id.add_ben);
        if (findViewById != null) {
            findViewById.setOnClickListener(new AddClickListener());
        }
        n0();
    }

    @Override
    public void X(Bundle bundle) {
        c_2 notifier = this.viewBinder;
        c_2 previous = c_2.b;
        // The static binder is swapped for this fragment's own while c_2.b(this) and super.X run.
        // The previous one is put back afterwards.
        c_2.b = notifier;
        this.helper = new Prefs(i());
        c_2.b(this);
        super.X(bundle);
        c_2.b = previous;
    }

    @Override
    public View a0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_accounts_beneficiary, viewGroup, false);
        this.context = this.rootView.getContext();
        this.contentView = this.rootView;
        return this.contentView;
    }

    @Override
    public void c0() {
        this.F = true;
        // With contentView cleared, z() returns null for every id once the view is gone.
        this.contentView = null;
    }

    @Override
    public void r0(View view, Bundle bundle) {
        super.r0(view, bundle);
        // Binding runs only after the base class has handled the new view.
        this.viewBinder.a(this);
    }

    @Override
    public <T extends View> T z(int i) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(i);
    }
}
