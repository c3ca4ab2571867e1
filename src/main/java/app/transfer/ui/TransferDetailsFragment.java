/*
 * Confirmation step of a transfer flow: it shows source, destination and amount from the fragment
 * arguments and, on next, moves the host to page 4. The notifier registered in onCreate and fired
 * in onViewCreated calls onViewChanged. That method binds the three text views and fills them at
 * once, so the arguments must be present before the view is created.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.util.AppHelper;

import app.prefs.Prefs;

import app.ui.BaseSatnaActivity;

import app.view.ViewUtils;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TransferDetailsFragment extends SatnaFragment4 implements HasViews, OnViewChangedListener {
    public View contentView;

    public final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    public TransferDetailsFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews fd) {
        this.titleText = (SpTextView) fd.internalFindViewById(R.id.from);
        this.valueText = (SpTextView) fd.internalFindViewById(R.id.to);
        this.hintText = (SpTextView) fd.internalFindViewById(R.id.amount);
        View view = fd.internalFindViewById(R.id.next);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentActivity manager = TransferDetailsFragment.this.getActivity();
                    // The page switch happens only for a BaseSatnaActivity host; with any other
                    // host the button does nothing.
                    if (manager instanceof BaseSatnaActivity) {
                        BaseSatnaActivity base = (BaseSatnaActivity) manager;
                        base.showFragment(base.pages.getPage(4));
                    }
                }
            });
        }
        this.titleText.setText(AppHelper.formatAccountNumber(this.getContext(), this.getArguments().getString("p1")));
        // This cast needs a BaseSatnaActivity host. "internal" transfers show p2 as an account
        // number, and every other transfer type goes through ViewUtils.setFormattedText.
        if (!((BaseSatnaActivity) this.getActivity()).transferType.equals("internal")) {
            ViewUtils.setFormattedText(this.getArguments(), "p2", this.getContext(), this.valueText);
        } else {
            this.valueText.setText(AppHelper.formatAccountNumber(this.getContext(), this.getArguments().getString("p2")));
        }
        // p7 must be a whole number in text form, since Long.valueOf throws on anything else or on
        // null. The amount is formatted, its digits are localized, and the localized "irr" label
        // is appended after a space.
        this.hintText.setText(AppHelper.localizeNumbers(this.getContext(), AppHelper.formatDecimal(Long.valueOf(this.getArguments().getString("p7")).longValue())) + " " + AppHelper.getLocalizedString(this.getContext(), "irr"));
    }

    @Override
    public void onCreate(Bundle bundle) {
        // swaps in this fragment's notifier while the base class is created, then restores the previous one
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.binder);
        this.helper = new Prefs(this.getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_satna_35_frg, container, false);
        rootView = contentView;
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.contentView = null;
        this.titleText = null;
        this.valueText = null;
        this.hintText = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.binder.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.contentView == null ? null : this.contentView.findViewById(id);
    }
}
