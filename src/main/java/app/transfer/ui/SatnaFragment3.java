/*
 * Binds the beneficiary list screen hosted by BaseSatnaActivity. Views are found in the inflated
 * layout once onViewCreated fires the notifier installed in onCreate. Tapping the header swaps in
 * the search bar and raises the keyboard. The close control swaps it back, clears the text and
 * shows every row, and next calls onEditorSubmit. accountWatcher watches typing in the search
 * field. The two labels show the "p1" and "p2" arguments, and "p2" is formatted as an account
 * number only when the activity's destinationType is "internal".
 */
package app.transfer.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.util.AppHelper;

import app.prefs.Prefs;
import app.ui.BaseSatnaActivity;

import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SatnaFragment3 extends BeneficiaryListFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public SatnaFragment3() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        beneficiaryContainer = (LinearLayout) hasViews.internalFindViewById(R.id.content);
        titleText = (SpTextView) hasViews.internalFindViewById(R.id.from);
        this.accountText = (SpTextView) hasViews.internalFindViewById(R.id.to);
        accountEdit = (SpEditText) hasViews.internalFindViewById(R.id.seacrh_txt);
        this.headerLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.viewer);
        footerLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.search_holder);
        View nextView = hasViews.internalFindViewById(R.id.next);
        View closeView = hasViews.internalFindViewById(R.id.search_close);
        RelativeLayout headerLayout = this.headerLayout;
        if (headerLayout != null) {
            headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BeneficiaryListFragment fragment = SatnaFragment3.this;
                    fragment.footerLayout.setVisibility(View.VISIBLE);
                    fragment.headerLayout.setVisibility(View.GONE);
                    // ShowKeyboardRunnable is run directly rather than posted, so the keyboard is
                    // requested within the same click.
                    new app.codeinput.ShowKeyboardRunnable(fragment.accountEdit).run();
                }
            });
        }
        if (nextView != null) {
            nextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SatnaFragment3.this.onEditorSubmit();
                }
            });
        }
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BeneficiaryListFragment fragment = SatnaFragment3.this;
                    fragment.footerLayout.setVisibility(View.GONE);
                    fragment.headerLayout.setVisibility(View.VISIBLE);
                    fragment.accountEdit.setText("");
                    // Closing the search undoes the filter by making every row visible again: a
                    // list of 5 rows with 3 hidden shows all 5.
                    for (int index = 0; index < fragment.beneficiaryContainer.getChildCount(); index++) {
                        fragment.beneficiaryContainer.getChildAt(index).setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        // Unlike the guarded listeners above, these lines use accountEdit, titleText, the
        // arguments and the BaseSatnaActivity cast without null checks. The layout must therefore
        // contain these views, and the fragment needs arguments and that host.
        accountEdit.addTextChangedListener(accountWatcher);
        titleText.setText(AppHelper.formatAccountNumber(getContext(), getArguments().getString("p1")));
        if (((BaseSatnaActivity) getActivity()).destinationType.equals("internal")) {
            this.accountText.setText(AppHelper.formatAccountNumber(getContext(), getArguments().getString("p2")));
        } else {
            SpTextView accountText = this.accountText;
            Context context = getContext();
            // For destination types other than "internal", "p2" is shown through
            // ViewUtils.setArgumentText without account-number formatting.
            app.support.ViewUtils.setArgumentText(getArguments(), "p2", context, accountText);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // install this fragment's notifier while the superclass is being created
        OnViewChangedNotifier notifier = this.viewNotifier;
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // helper is set and the listener registered before super.onCreate, while this fragment's
        // notifier is the current one.
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The view is inflated without attaching to group, and both rootView and contentView keep
        // it for lookups.
        View view = inflater.inflate(R.layout.fragment_satna_2_frg, group, false);
        rootView = view;
        contentView = view;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the views after super.onDestroyView lets the superclass still use them during
        // its own teardown.
        contentView = null;
        beneficiaryContainer = null;
        titleText = null;
        accountText = null;
        accountEdit = null;
        headerLayout = null;
        footerLayout = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }
}
