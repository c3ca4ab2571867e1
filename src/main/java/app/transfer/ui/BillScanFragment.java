package app.transfer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.common.AlertDialogs;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpEditTextNumberPure;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.ScannerActivity;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Views are found through z against the view kept from a0, so every lookup returns null before
 * inflation and after c0.
 */
public final class BillScanFragment extends BillIdScanFragment implements a, b {

    public final c_2 lifecycleHelper = new c_2();
    public View inflatedView;

    public BillScanFragment() {
        new HashMap<>();
    }

    @Override
    public void X(Bundle bundle) {
        // swap in this fragment's notifier while it registers itself
        c_2 viewInjector = this.lifecycleHelper;
        c_2 viewInjector2 = c_2.b;
        c_2.b = viewInjector;
        // helper is set before registration and super.X, so both already have it.
        this.helper = new Prefs(i());
        c_2.b(this);
        super.X(bundle);
        // Putting back the saved static value keeps the swap limited to this call.
        c_2.b = viewInjector2;
    }

    @Override
    public View a0(LayoutInflater t, ViewGroup viewGroup, Bundle bundle) {
        View inflate = t.inflate(R.layout.fragment_bill_2_frg, viewGroup, false);
        // z depends on this reference to resolve ids.
        this.inflatedView = inflate;
        return inflate;
    }

    @Override
    public void r0(View view, Bundle bundle) {
        this.lifecycleHelper.a(this);
    }

    @Override
    public void c0() {
        // Every view reference is dropped here, so any later lookup or field access sees null.
        this.F = true;
        this.inflatedView = null;
        this.billIdInput = null;
        this.scanIcon = null;
        this.titleView = null;
    }

    /**
     * Each lookup may return null, so listeners are attached only to views that were found.
     */
    @Override
    public void I(a findViewFinder) {
        this.billIdInput = (SpEditTextNumberPure) findViewFinder.z(R.id.bill);
        this.scanIcon = (ImageView) findViewFinder.z(R.id.billScanner);
        this.titleView = (SpTextView) findViewFinder.z(R.id.from);
        View next = findViewFinder.z(R.id.next);
        if (next != null) {
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BillScanFragment.this.submitBill();
                }
            });
        }
        if (this.scanIcon != null) {
            this.scanIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BillScanFragment fragment = BillScanFragment.this;
                    // the in-app scanner is used when enabled, otherwise an external scanner app
                    if (fragment.getBaseActivity() != null
                            && (Boolean) fragment.getBaseActivity().prefs.useInternalScanner().c()) {
                        // Both the in-app and the external scanner report back under request code
                        // 1.
                        fragment.startActivityForResult(new Intent(fragment.l(), ScannerActivity.class), 1);
                    } else {
                        // If no app handles the external scan intent, the exception is caught and
                        // a yes/no dialog is shown, handled by ScannerAppDialogListener.
                        try {
                            fragment.startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), 1);
                        } catch (Exception e) {
                            AlertDialogs.showConfirmDialog(fragment.l(),
                                    AppHelper.getLocalizedString(fragment.l(), "yes"),
                                    AppHelper.getLocalizedString(fragment.l(), "no"),
                                    AppHelper.getLocalizedString(fragment.l(), "attention"),
                                    AppHelper.getLocalizedString(fragment.l(), "need_external_app_for_scanner"),
                                    new ScannerAppDialogListener(fragment));
                        }
                    }
                }
            });
        }
    }

    @Override
    public <T extends View> T z(int i) {
        // Returns null when no view is inflated, instead of throwing.
        View view = this.inflatedView;
        if (view == null) {
            return null;
        }
        return view.findViewById(i);
    }
}
