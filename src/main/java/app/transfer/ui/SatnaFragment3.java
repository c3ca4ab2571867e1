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

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * List screen with a search bar that swaps places with the viewer row.
 */
public final class SatnaFragment3 extends BeneficiaryListFragment implements a, b {
    public View contentView;
    public final c_2 viewNotifier = new c_2();

    public SatnaFragment3() {
        new HashMap<>();
    }

    @Override
    public void I(a hasViews) {
        contentLayout = (LinearLayout) hasViews.z(R.id.content);
        titleText = (SpTextView) hasViews.z(R.id.from);
        this.accountText = (SpTextView) hasViews.z(R.id.to);
        searchInput = (SpEditText) hasViews.z(R.id.seacrh_txt);
        this.viewerLayout = (RelativeLayout) hasViews.z(R.id.viewer);
        searchHolder = (RelativeLayout) hasViews.z(R.id.search_holder);
        View nextView = hasViews.z(R.id.next);
        View closeView = hasViews.z(R.id.search_close);
        RelativeLayout viewerLayout = this.viewerLayout;
        if (viewerLayout != null) {
            // Tapping the viewer hides it, shows the search bar and focuses the input.
            viewerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BeneficiaryListFragment fragment = SatnaFragment3.this;
                    fragment.searchHolder.setVisibility(View.VISIBLE);
                    fragment.viewerLayout.setVisibility(View.GONE);
                    fragment.searchInput.focusInput();
                }
            });
        }
        if (nextView != null) {
            nextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SatnaFragment3.this.submitSelection();
                }
            });
        }
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BeneficiaryListFragment fragment = SatnaFragment3.this;
                    // Closing the search clears the text and makes every row in contentLayout
                    // visible again, so the full list shows.
                    fragment.searchHolder.setVisibility(View.GONE);
                    fragment.viewerLayout.setVisibility(View.VISIBLE);
                    fragment.searchInput.setText("");
                    for (int index = 0; index < fragment.contentLayout.getChildCount(); index++) {
                        fragment.contentLayout.getChildAt(index).setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        // From here on, searchWatcher sees every edit to searchInput.
        searchInput.addTextChangedListener(searchWatcher);
        titleText.setText(AppHelper.formatAccountNumber(l(), g.getString("p1")));
        // Only the "internal" destination type formats "p2" as an account number. Any other type
        // goes through f.d.a.a.a.c0.
        if (((BaseSatnaActivity) i()).destinationType.equals("internal")) {
            this.accountText.setText(AppHelper.formatAccountNumber(l(), g.getString("p2")));
        } else {
            SpTextView accountText = this.accountText;
            Context context = l();
            f.d.a.a.a.c0(g, "p2", context, accountText);
        }
    }

    @Override
    public void X(Bundle bundle) {
        // install this fragment's notifier while the superclass is being created
        c_2 notifier = this.viewNotifier;
        c_2 previousNotifier = c_2.b;
        // The earlier c_2.b is put back after super.X, so nested creations leave it unchanged.
        c_2.b = notifier;
        helper = new Prefs(i());
        c_2.b(this);
        super.X(bundle);
        c_2.b = previousNotifier;
    }

    @Override
    public View a0(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // attachToRoot is false because the view is returned rather than added to group.
        View view = inflater.inflate(R.layout.fragment_satna_2_frg, group, false);
        Y = view;
        contentView = view;
        return view;
    }

    @Override
    public void c0() {
        F = true;
        // Clearing the view fields lets the destroyed view be collected, and z returns null
        // afterwards.
        contentView = null;
        contentLayout = null;
        titleText = null;
        accountText = null;
        searchInput = null;
        viewerLayout = null;
        searchHolder = null;
    }

    @Override
    public void r0(View view, Bundle bundle) {
        viewNotifier.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }
}
