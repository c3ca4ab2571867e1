package app.ralvovia.pass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.CrgType;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Account step. It comes first in credit mode with a non-zero amount and second in the full flow.
 */
public final class CreditInquiryFragment extends BaseInquiryFragment implements a, b {

    public CreditInquiryFragment() {
        new HashMap<>();
    }

    @Override
    public void I(a finder) {
        resultContainer = finder.z(R.id.content);
        hintView = finder.z(R.id.hint_text);
        chequeActivity = (LansaNexActivity) i();
        this.itemClickListener = this::onAccountItemClick;

        // In credit mode the amount already comes from the activity, so no fee lookup is made.
        if (chequeActivity.creditMode) {
            hintView.setText(String.format(AppHelper.getLocalizedString(C0(), "hint_credit_inquiry_crg"),  AppHelper.formatDecimal(chequeActivity.amount)));
            loadCreditInquiry();
        } else {
            if (i() != null)
                ProgressHelper.show(l());
            // Otherwise the amount is fetched, and onCrgCalcLoaded either submits directly or
            // shows accounts.
            BankApi.getCrgCalc(i(), CrgType.CreditInquiry, this::onCrgCalcLoaded);
        }
    }

    public final c_2 injector = new c_2();
    @Override
    public void X(Bundle savedInstanceState) {
        // The previous c_2.b is saved and restored once super.X returns.
        c_2 previous = c_2.b;
        c_2.b = injector;
        helper = new Prefs(i());
        c_2.b(this);
        super.X(savedInstanceState);
        c_2.b = previous;
    }

    public View rootView16;
    @Override
    public View a0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view is always inflated; the null check never skips it.
        rootView16 = null;
        if (rootView16 == null)
            rootView16 = inflater.inflate(R.layout.fragment_edit_ralvovia_account_for_pay_2_frg, container, false);
        return rootView16;
    }
    @Override
    public void c0() {
        F = true;
        // Cleared so z() returns null after the view is dropped.
        rootView16 = null;
        this.resultContainer = null;
        this.hintView = null;
    }
    @Override
    public void r0(View view, Bundle savedInstanceState) {
        this.injector.a(this);
    }
    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T z(int id) {
        return rootView16 == null ? null : (T) rootView16.findViewById(id);
    }

}
