package app.ralvovia.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.FeatureType;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Page 1, where the user picks the account to charge. The list logic comes from
 * AccountSelectBaseFragment.
 */
public final class RalvoviaAccountPayFragment extends AccountSelectBaseFragment implements a, b {

    public View rootView;

    public final c_2 injector = new c_2();

    public RalvoviaAccountPayFragment() {
        new HashMap<>();
    }

    @Override
    public void I(a finder) {
        container = (LinearLayout) finder.z(R.id.content);
        hintText = (SpTextView) finder.z(R.id.hint_text);

        {
            hintText.setTextR("edit_ralvovia_account_select_account_hint");
        }

        // Set before the request below, since showAccounts gives each row this listener when it
        // creates it.
        accountClickListener = this::onAccountClicked;

        if (i() != null) {
            ProgressHelper.showProgress(l());
        }
        BankApi.getAccounts(i(), FeatureType.RALVOVIA, false, false, this::onAccountsLoaded);
    }

    @Override
    public void X(Bundle savedInstanceState) {
        // Registers this fragment with the view-change notifier while it is being created.
        c_2 previous = c_2.b;
        // The previous static value is put back after super.X, so the swap lasts only for this
        // call.
        c_2.b = injector;
        this.helper = new Prefs(i());
        c_2.b(this);
        super.X(savedInstanceState);
        c_2.b = previous;
    }

    @Override
    public View a0(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        rootView = null;
        if (rootView == null) {
            // With attachToRoot false, the view is returned unattached and the fragment framework
            // adds it to the container.
            rootView = inflater.inflate(R.layout.fragment_edit_ralvovia_account_for_pay_2_frg, container, false);
        }
        return rootView;
    }

    @Override
    public void c0() {
        F = true;
        // Once these references are cleared, later callbacks see null, and onAccountsLoaded skips
        // clearing the container.
        rootView = null;
        container = null;
        hintText = null;
    }

    @Override
    public void r0(View view, Bundle savedInstanceState) {
        injector.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        // Gives null while there is no root view.
        return rootView == null ? null : rootView.findViewById(id);
    }
}
