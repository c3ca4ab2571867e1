package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import d.o.d.y;

import app.util.AppHelper;
import app.prefs.Prefs;
import app.ui.BillPaymentActivity;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Binds the bill layout views used by BillPaymentFragment and wires the next button.
 */
public final class BillPaymentConfirmFragment extends BillPaymentFragment implements a, b {
    public View contentView;
    public final c_2 viewBinder = new c_2();

    private class NextClickListener implements View.OnClickListener {
        NextClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Payment starts only with a nonzero amount, a BillPaymentActivity host and validated
            // set. While validated is false, a short toast (0 is Toast.LENGTH_SHORT) asks to try
            // later.
            if (BillPaymentConfirmFragment.this.isAmountValid()) {
                y fragmentActivity = BillPaymentConfirmFragment.this.i();
                if (fragmentActivity instanceof BillPaymentActivity) {
                    if (BillPaymentConfirmFragment.this.validated) {
                        // The amount is passed exactly as displayed, including localized digits
                        // and the currency suffix.
                        String obj = BillPaymentConfirmFragment.this.amountText.getText().toString();
                        ((BillPaymentActivity) fragmentActivity).startBill(BillPaymentConfirmFragment.this.billId, obj, BillPaymentConfirmFragment.this.billFrom);
                    } else {
                        Toast.makeText(BillPaymentConfirmFragment.this.l(), AppHelper.getLocalizedString(BillPaymentConfirmFragment.this.l(), "try_again_later"), 0).show();
                    }
                }
            }
        }
    }

    public BillPaymentConfirmFragment() {
        new HashMap<>();
    }

    @Override
    public void I(a viewFinder) {
        // Each field is null if its id is absent from the layout. Only the next button is checked
        // before use.
        this.billText = (SpTextView) viewFinder.z(R.id.bill);
        this.fromText = (SpTextView) viewFinder.z(R.id.from);
        this.amountText = (SpTextView) viewFinder.z(R.id.amount);
        this.monthlyLimitText = (SpTextView) viewFinder.z(R.id.lbl_monthlyLimit);
        this.dailyLimitText = (SpTextView) viewFinder.z(R.id.lbl_dailyLimit);
        View findViewById = viewFinder.z(R.id.next);
        if (findViewById != null) {
            findViewById.setOnClickListener(new NextClickListener());
        }
    }

    @Override
    public void X(Bundle bundle) {
        c_2 notifier = this.viewBinder;
        c_2 previous = c_2.b;
        c_2.b = notifier;
        this.helper = new Prefs(i());
        c_2.b(this);
        super.X(bundle);
        c_2.b = previous;
    }

    @Override
    public View a0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_bill_4_frg, viewGroup, false);
        this.rootView = view;
        this.contentView = view;
        return view;
    }

    @Override
    public void c0() {
        this.F = true;
        // With contentView cleared, z() returns null after the view is destroyed.
        this.contentView = null;
        this.billText = null;
        this.fromText = null;
        this.amountText = null;
        this.monthlyLimitText = null;
        this.dailyLimitText = null;
    }

    @Override
    public void r0(View view, Bundle bundle) {
        this.viewBinder.a(this);
    }

    @Override
    public <T extends View> T z(int i) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(i);
    }
}
