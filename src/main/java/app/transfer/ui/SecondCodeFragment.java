package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Bill payment step built on fragment_bill_5_frg; the next button calls submitBillPay.
 */
public final class SecondCodeFragment extends BillPayFragment implements a, b {
    public View contentView;
    public final c_2 onViewChangedNotifier = new c_2();

    public SecondCodeFragment() {
        new HashMap<>();
    }

    @Override
    public void I(a hasViews) {
        accountInput = (MAppCompatEditText) hasViews.z(R.id.second_code);
        passwordLayout = (LinearLayout) hasViews.z(R.id.fingerprint_box);
        SpButton button = (SpButton) hasViews.z(R.id.next);
        submitButton = button;
        // A layout without a next button gets no click listener.
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SecondCodeFragment.this.submitBillPay();
                }
            });
        }
    }

    // Installs this fragment's notifier while the injected fields are set up, then restores the previous one.
    @Override
    public void X(Bundle bundle) {
        c_2 notifier = this.onViewChangedNotifier;
        c_2 previousNotifier = c_2.b;
        c_2.b = notifier;
        // Prefs is created while this fragment's notifier is installed, before super.X runs.
        prefs = new Prefs(i());
        c_2.b(this);
        super.X(bundle);
        c_2.b = previousNotifier;
    }

    @Override
    public View a0(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_bill_5_frg, group, false);
        // The same view is kept as rootView and as contentView, which z searches.
        rootView = view;
        contentView = view;
        return view;
    }

    @Override
    public void c0() {
        // From here on z returns null, and the bound views are dropped.
        super.c0();
        contentView = null;
        accountInput = null;
        passwordLayout = null;
        submitButton = null;
    }

    @Override
    public void r0(View view, Bundle bundle) {
        onViewChangedNotifier.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        View view = this.contentView;
        return view == null ? null : view.findViewById(id);
    }
}
