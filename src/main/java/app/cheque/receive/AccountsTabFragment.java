package app.cheque.receive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.HashMap;

import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

// Binds the account list layout and notifies listeners once its views exist.
public final class AccountsTabFragment extends AccountListFragment implements a, b {
    public View contentView;
    public final c_2 notifier = new c_2();

    public AccountsTabFragment() {
        new HashMap<>();
    }

    @Override
    public void I(a hasViews) {
        // z looks ids up in contentView, so this binding works only after a0 has inflated it.
        accountsContainer = hasViews.z(R.id.content);
    }

    @Override
    public void X(Bundle savedInstanceState) {
        // c_2.b points at this fragment's notifier only while super.X runs. The previous value is
        // put back afterwards.
        c_2 previousNotifier = c_2.b;
        c_2.b = notifier;
        helper = new Prefs(i());
        c_2.b(this);
        super.X(savedInstanceState);
        c_2.b = previousNotifier;
    }

    @Override
    public View a0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // contentView is reset first, so every call inflates a fresh layout.
        contentView = null;
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_digital_chq_recive_accounts, container, false);
        }
        return contentView;
    }

    @Override
    public void c0() {
        // Drops the view references. populateAccounts checks accountsContainer for null before
        // adding rows.
        F = true;
        contentView = null;
        accountsContainer = null;
    }

    @Override
    public void r0(View view, Bundle savedInstanceState) {
        notifier.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }
}
