package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import d.o.d.y;

import app.util.AppHelper;

import app.prefs.Prefs;

import app.ui.BaseSatnaActivity;

import app.view.ViewUtils;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

public final class TransferDetailsFragment extends SatnaFragment4 implements a, b {
    public View contentView;

    public final c_2 binder = new c_2();

    public TransferDetailsFragment() {
        new HashMap<>();
    }

    @Override
    public void I(a fd) {
        this.titleText = (SpTextView) fd.z(R.id.from);
        this.valueText = (SpTextView) fd.z(R.id.to);
        this.hintText = (SpTextView) fd.z(R.id.amount);
        View view = fd.z(R.id.next);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    y manager = TransferDetailsFragment.this.i();
                    if (manager instanceof BaseSatnaActivity) {
                        BaseSatnaActivity base = (BaseSatnaActivity) manager;
                        base.showFragment(base.pages.getPage(4));
                    }
                }
            });
        }
        this.titleText.setText(AppHelper.formatAccountNumber(this.l(), this.g.getString("p1")));
        if (!((BaseSatnaActivity) this.i()).transferType.equals("internal")) {
            ViewUtils.setFormattedText(this.g, "p2", this.l(), this.valueText);
        } else {
            this.valueText.setText(AppHelper.formatAccountNumber(this.l(), this.g.getString("p2")));
        }
        this.hintText.setText(AppHelper.localizeNumbers(this.l(), AppHelper.formatDecimal(Long.valueOf(this.g.getString("p7")).longValue())) + " " + AppHelper.getLocalizedString(this.l(), "irr"));
    }

    @Override
    public void X(Bundle bundle) {
        // swaps in this fragment's notifier while the base class is created, then restores the previous one
        c_2 previous = c_2.b;
        c_2.b = this.binder;
        this.helper = new Prefs(this.i());
        c_2.b(this);
        super.X(bundle);
        c_2.b = previous;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_satna_35_frg, container, false);
        rootView = contentView;
        return contentView;
    }

    @Override
    public void c0() {
        F = true;
        this.contentView = null;
        this.titleText = null;
        this.valueText = null;
        this.hintText = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.binder.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        return this.contentView == null ? null : this.contentView.findViewById(id);
    }
}
