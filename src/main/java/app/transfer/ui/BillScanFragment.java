/*
 * Binds the bill-ID entry screen. After inflation, onViewCreated fires onViewChanged, which looks
 * up the bill input, scanner icon and title, wires the next button to submitBillId, and wires the
 * icon to a barcode scan. A scan opens the in-app ScannerActivity when the base activity's
 * preference is set, and otherwise an external scanner intent. If that intent cannot be started, a
 * yes/no dialog is shown with ScannerInstallCallback. onCreate must register this fragment on its
 * own notifier before super.onCreate runs, and onDestroyView clears every bound view.
 */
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BillScanFragment extends BillIdScanFragment implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    public View inflatedView;

    public BillScanFragment() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // swap in this fragment's notifier while it registers itself
        OnViewChangedNotifier viewInjector = this.lifecycleHelper;
        // replaceNotifier returns the notifier that was current before; it is put back at the end,
        // so only this fragment's notifier receives the registration.
        OnViewChangedNotifier viewInjector2 = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // helper is set before super.onCreate, so it already exists while the parent's onCreate
        // runs.
        this.helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewInjector2);
    }

    @Override
    public View onCreateView(LayoutInflater t, ViewGroup viewGroup, Bundle bundle) {
        View inflate = t.inflate(R.layout.fragment_bill_2_frg, viewGroup, false);
        this.inflatedView = inflate;
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Notifying here, after inflation, is what triggers onViewChanged; until then the bound
        // view fields are unset.
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        // Clearing these references lets the destroyed view hierarchy be released while the
        // fragment stays alive, and makes internalFindViewById return null until the next view is
        // created.
        super.onDestroyView();
        this.inflatedView = null;
        this.billIdInput = null;
        this.scanIcon = null;
        this.titleView = null;
    }

    @Override
    public void onViewChanged(HasViews findViewFinder) {
        // A view missing from the layout is bound as null; the listeners below are attached only
        // when their view exists.
        this.billIdInput = (SpEditTextNumberPure) findViewFinder.internalFindViewById(R.id.bill);
        this.scanIcon = (ImageView) findViewFinder.internalFindViewById(R.id.billScanner);
        this.titleView = (SpTextView) findViewFinder.internalFindViewById(R.id.from);
        View next = findViewFinder.internalFindViewById(R.id.next);
        if (next != null) {
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BillScanFragment.this.submitBillId();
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
                            && (Boolean) fragment.getBaseActivity().prefs.useInternalScanner().get()) {
                        // Both scanner paths start with request code 1, so their results come back
                        // under the same code.
                        fragment.startActivityForResult(new Intent(fragment.getContext(), ScannerActivity.class), 1);
                    } else {
                        // A null base activity also falls through to this external scanner path.
                        try {
                            fragment.startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), 1);
                        } catch (Exception e) {
                            // Starting the intent throws when no installed app handles it; the
                            // dialog then hands the yes/no choice to ScannerInstallCallback.
                            AlertDialogs.showCustomDialog(fragment.getContext(),
                                    AppHelper.getLocalizedString(fragment.getContext(), "yes"),
                                    AppHelper.getLocalizedString(fragment.getContext(), "no"),
                                    AppHelper.getLocalizedString(fragment.getContext(), "attention"),
                                    AppHelper.getLocalizedString(fragment.getContext(), "need_external_app_for_scanner"),
                                    new ScannerInstallCallback(fragment));
                        }
                    }
                }
            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Lookups go through the inflated view, so they return null before onCreateView and after
        // onDestroyView.
        View view = this.inflatedView;
        if (view == null) {
            return null;
        }
        return view.findViewById(i);
    }
}
