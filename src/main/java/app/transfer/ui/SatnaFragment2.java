/*
 * View binding for an AccountListFragment screen, using the same notifier sequence. onCreate
 * registers this fragment while its own notifier is current, and onCreateView inflates the layout
 * into contentView. onViewCreated then fires onViewChanged, which finds the account container and
 * balance label. The balance label shows argument p1 after AppHelper.localizeText. onDestroyView
 * clears the view references.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.util.AppHelper;

import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SatnaFragment2 extends AccountListFragment   implements
        HasViews,
        OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews hasViews) {
        accountContainer = (hasViews.internalFindViewById(R.id.content));
        balanceLabel = (hasViews.internalFindViewById(R.id.from));
        View nextButton = hasViews.internalFindViewById(R.id.next);
        if(nextButton != null) {
            nextButton.setOnClickListener((new View.OnClickListener() {
                public final void onClick(View it) {
                    // The next button has no action on this screen
                }
            }));
        }


        // p1 is read straight from the arguments bundle, so the fragment must be created with
        // arguments set.
        balanceLabel.setText(AppHelper.localizeText(getContext(), getArguments().getString("p1")));

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null outside the window between onCreateView and onDestroyView.
        View v = this.contentView;
        return v == null ? (T) null : (T) v.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        injector.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current while it registers as view listener
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        // The Prefs helper exists before the parent's onCreate runs.
        this.helper = (new Prefs(this.getActivity()));
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Restores whatever notifier was current before this fragment registered.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_satna_1_frg, container, false);
        rootView = (contentView = view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.contentView = (View)null;
        this.accountContainer = (LinearLayout)null;
        this.balanceLabel = (SpTextView)null;
    }
    
    public SatnaFragment2() {
        new HashMap<>();
    }
}
