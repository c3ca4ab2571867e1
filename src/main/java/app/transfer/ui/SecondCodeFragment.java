/*
 * Adds AndroidAnnotations view plumbing to BillPayFragment for the second-code step. It inflates
 * fragment_bill_5_frg itself instead of calling super.onCreateView. onViewChanged binds the second
 * code input and the fingerprint box, and the next button calls submitBillPay. onDestroyView drops
 * those views.
 */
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SecondCodeFragment extends BillPayFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public SecondCodeFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        accountInput = (MAppCompatEditText) hasViews.internalFindViewById(R.id.second_code);
        passwordLayout = (LinearLayout) hasViews.internalFindViewById(R.id.fingerprint_box);
        SpButton button = (SpButton) hasViews.internalFindViewById(R.id.next);
        submitButton = button;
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
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier notifier = this.onViewChangedNotifier;
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        prefs = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The layout is stored both as rootView, used by inherited code, and as contentView, used
        // by internalFindViewById.
        View view = inflater.inflate(R.layout.fragment_bill_5_frg, group, false);
        rootView = view;
        contentView = view;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        accountInput = null;
        passwordLayout = null;
        submitButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Triggers onViewChanged, which binds the views and the next button.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = this.contentView;
        return view == null ? null : view.findViewById(id);
    }
}
