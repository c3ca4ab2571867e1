package app.transfer.ui;

import android.content.Context;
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
 * Requests the account list as soon as the views are bound.
 */
public final class BillFragment extends AccountListFragment2 implements a, b {
    public View contentView;
    public final c_2 viewNotifier = new c_2();

    public BillFragment() {
        new HashMap<>();
    }

    @Override
    public void I(a hasViews) {
        contentLayout = (LinearLayout) hasViews.z(R.id.content);
        this.selectedAccountView = (SpTextView) hasViews.z(R.id.from);
        this.titleView = (SpTextView) hasViews.z(R.id.to);
        // Progress is shown only when there is a host activity, but the account request is sent
        // either way. onAccountsLoaded receives the result.
        if (i() != null) {
            ProgressHelper.show(l());
        }
        BankApi.getAccounts(i(), FeatureType.DEFAULT, false, false, this::onAccountsLoaded);
        SpTextView selectedAccountView = this.selectedAccountView;
        Context context = l();
        f.d.a.a.a.c0(g, "p1", context, selectedAccountView);
        SpTextView titleView = this.titleView;
        Context titleContext = l();
        f.d.a.a.a.c0(g, "p2", titleContext, titleView);
    }

    @Override
    public void X(Bundle bundle) {
        // install this fragment's notifier while the superclass is being created
        c_2 notifier = this.viewNotifier;
        // The earlier c_2.b is restored after super.X, so nested creations leave it unchanged.
        c_2 previousNotifier = c_2.b;
        c_2.b = notifier;
        helper = new Prefs(i());
        c_2.b(this);
        super.X(bundle);
        c_2.b = previousNotifier;
    }

    @Override
    public View a0(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // attachToRoot is false because the view is returned, not added to group here.
        View view = inflater.inflate(R.layout.fragment_bill_1_frg, group, false);
        Y = view;
        contentView = view;
        return view;
    }

    @Override
    public void c0() {
        F = true;
        // With the view fields released, z returns null until a view is inflated again.
        contentView = null;
        contentLayout = null;
        selectedAccountView = null;
        titleView = null;
    }

    @Override
    public void r0(View view, Bundle bundle) {
        viewNotifier.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }
}
