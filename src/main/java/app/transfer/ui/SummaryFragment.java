/*
 * Shows twelve month bar views with a tab strip, plus a detail BarChart for one chosen bar. The
 * months, gains and spent arrays are copied into the bars by index, in the order registerBar added
 * them, and setMonths also rebuilds the tabs from the same months, so a tab and a bar meet through
 * the month number. A bar touch or a month tab goes through selectBar, and the All tab through
 * resetSelection. Within this class only these two change the selection fields, resize the chart
 * container, swap the tab strip for the detail panel and report to an ItemCallback host. Bars must
 * be registered before data is applied.
 */
package app.transfer.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;

import app.common.ItemCallback;
import app.font.FontLoader;
import app.util.AppHelper;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.util.HorScroll;
import ir.lorvilor.www.percentgraphlib.percent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Fragment that shows a year of monthly bars with a row of month tabs, plus a detail chart for the
 * bar that is selected. Tabs and bars are matched by month number: tabs carry 1–12, and -1 for
 * "All".
 */
public class SummaryFragment extends BaseFragment {

    // ── Views ─────────────────────────────────────────────────────────────────
    public LinearLayout tabRow;
    /**
     * Scroll view around the month tabs. It is hidden while a bar is selected and scrolled to its
     * right end on the first setMonths.
     */
    public HorScroll tabScroll;
    public LinearLayout monthTabsContainer;
    /**
     * The one listener currently on monthTabs, kept so that setupTabs and onDestroyView can remove
     * it.
     */
    public TabLayout.OnTabSelectedListener tabListener;
    /**
     * Its layout height is what the height helpers change: 164 dp with no selection and 232 dp
     * with one.
     */
    public FrameLayout chartContainer;
    public LinearLayout detailPanel;

    public BarChart chart;
    /**
     * Drives the detail bars from zero to their amounts. It is replaced on each updateChart, and
     * the old one is cancelled first.
     */
    public ValueAnimator revealAnimator;
    /**
     * Animates the chart container's height. A new animation cancels the running one, so at most
     * one runs at a time.
     */
    public ValueAnimator heightAnimator;
    /**
     * The entries the reveal writes into. Each is null when its set is not shown, and
     * onRevealUpdate then skips it.
     */
    public BarEntry spentBarEntry;
    public BarEntry gainBarEntry;
    /**
     * Restyled from filterType: allFilter for 0, creditFilter for 1, debitFilter for 2.
     */
    public LinearLayout allFilter;
    public LinearLayout creditFilter;
    public LinearLayout debitFilter;
    public SpTextView gainText;
    public SpTextView spentText;
    public percent monthBar1;
    public percent monthBar2;
    public percent monthBar3;
    public percent monthBar4;
    public percent monthBar5;
    public percent monthBar6;
    public percent monthBar7;
    public percent monthBar8;
    public percent monthBar9;
    public percent monthBar10;
    public percent monthBar11;
    public percent monthBar12;
    public TabLayout monthTabs;
    /**
     * Uptime in milliseconds of the last reveal frame applied; 0 lets the next frame through.
     */
    public long lastUpdateTime = 0;
    /**
     * Limits reveal redraws to about 31 per second, since 1000 / 32 is about 31.
     */
    private static final long UPDATE_INTERVAL_MS = 32;
    // ── Data ──────────────────────────────────────────────────────────────────
    public final List<percent> bars = new ArrayList<>();
    /**
     * Suffix passed to formatAmountWithUnit for both detail labels; it is empty unless set.
     */
    public String unit = "";
    /**
     * Twelve values are expected here and in spent; a shorter array is ignored entirely rather
     * than applied in part.
     */
    public Double[] gains;
    public Double[] spent;
    public Integer[] months;
    /**
     * Starts true and is only ever set to true in this class, so it never blocks an ACTION_UP.
     */
    public boolean pressed = true;
    public boolean hasSelection;
    /**
     * 1 while a bar is selected and 0 after a reset; it changes together with hasSelection.
     */
    public int selectionState = 0;
    // ── State ─────────────────────────────────────────────────────────────────
    public int filterType = 0;   // filter: 0 = all, 1 = CR, 2 = DR

    /**
     * Target heights for the reveal, clamped at 0 by updateChart. Both are set whatever the
     * filter, and the axis scale uses both.
     */
    public float spentAmount = 0f;
    public float gainAmount = 0f;

    /**
     * The bar last passed to selectBar; null after resetSelection.
     */
    public percent selectedBar;

    public boolean isTabSelecting = false;

    /**
     * Set by startInitialScroll and never cleared here, so the fade-in scroll happens once per
     * fragment instance, even if the view is created again.
     */
    public boolean initialScrollDone = false;

    /**
     * Checked only by touchListener, so tab taps and direct selectBar calls still select while it
     * is set.
     */
    public boolean isSelectionLocked = false;
    /**
     * Top of the detail value axis from the latest updateChart; it stays 0 until the first one.
     */
    public float axisMax = 0f;
    public String accountNo;

    // ── Lifecycle ─────────────────────────────────────────────────────────────
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // rootView is kept on the BaseFragment so refreshContent can tell whether a view exists.
        // attachToRoot is false because the fragment's container adds the view itself.
        return rootView = inflater.inflate(
                R.layout.fragment_summery_frg,
                container,
                false
        );
    }

    // ── Public API ────────────────────────────────────────────────────────────
    public void setMonths(Integer[] months) {
        // The months are applied to the bars before the tabs are built, so tab tags and bar months
        // agree when the listener searches for a bar.
        this.months = months;
        applyMonths();
        if (this.monthTabsContainer != null) {
            this.monthTabsContainer.setVisibility(View.VISIBLE);
        }
        // applyRtlLayout must run after setupTabs, because it sets direction on the tab views
        // setupTabs has just created.
        setupTabs();
        applyRtlLayout();
        // Resets to "All" without notifying the host.
        resetSelection(false);
        // The initial scroll runs once. Later calls take the posted path instead.
        if (!initialScrollDone) {
            startInitialScroll();
        } else {
            if (tabScroll != null) {
                tabScroll.post(new ScrollDownRunnable(this));
            }
            scrollSelectedTabIntoView();
        }
    }

    /**
     * Re-applies months, gains and spent from the stored arrays and redraws every bar. Each apply
     * step does nothing unless both its array and the bar list have twelve entries.
     */
    public void refreshContent() {
        // Skipped unless K() holds and the root view exists.
        if (!isAdded() || rootView == null) {
            return;
        }
        applyMonths();
        applyGains();
        applySpent();
        for (percent bar : this.bars) {
            if (bar != null) {
                bar.invalidate();
            }
        }
    }

    // Applies the stored months and amounts to the bars and redraws them.
    public final void showChartState() {
        refreshContent();
    }

    // ── Selection & Filters ───────────────────────────────────────────────────
    public final void resetSelection(boolean notify) {
        selectionState = 0;
        filterType = 0;
        selectedBar = null;
        hasSelection = false;
        // Clears every bar that is still highlighted, not only selectedBar.
        clearBarHighlight();
        // The first reset sets the height directly and marks the chart as shown. Later resets
        // animate.
        if (hasShownChart) {
            // 164 dp is the collapsed height; selectBar grows the chart to 232.
            animateChartHeight(164);
        } else {
            setChartHeight(164);
            hasShownChart = true;
        }
        
        if (tabScroll != null) {
            tabScroll.setVisibility(View.VISIBLE);
        }
        
        if (detailPanel != null)
            detailPanel.setVisibility(View.GONE);

        selectTabForMonth(-1); // select "All" tab
        // filterType is 0 at this point, so only the all button is styled as selected.
        updateFilterButtons();

        if (notify) {
            // Reports -999 rather than a 0–11 position when nothing is selected.
            notifyListener(null, -999);
        }
    }

    /**
     * Selecting a bar grows the chart to 232 dp, hides the tab strip and shows the detail panel.
     * resetSelection reverses each of these.
     */
    public final void selectBar(percent bar, String type, boolean notify) {
        if (bar == null) {
            return;
        }
        selectionState = 1;
        hasSelection = true;
        selectedBar = bar;
        
        // The other bars are cleared first so that only this bar stays highlighted; the redraws
        // after setting the flag show the highlight at once.
        clearBarHighlight();
        bar.invalidate();
        bar.highlighted = true;
        bar.animate().alpha(1.0f).setDuration(180).start();
        bar.invalidate();
        bar.requestFocus();
        
        animateChartHeight(232);
        
        if (tabScroll != null) {
            tabScroll.setVisibility(View.GONE);
        }
        
        if (detailPanel != null) {
            detailPanel.setVisibility(View.VISIBLE);
        }


        // Only "CR" and "DR" narrow the chart to gain or spent. Touch and tab selection pass null,
        // which shows both.
        if ("CR".equals(type)) {
            filterType = 1;

        } else if ("DR".equals(type)) {
            filterType = 2;

        } else {
            filterType = 0;
        }

        // This selects the tab whose tag equals the bar's month, with the tab listener suppressed,
        // so it does not lead back into selectBar.
        selectTabForMonth(bar.getMonth());
        updateFilterButtons();
        // The chart is rebuilt after the tabs and buttons, with filterType already set from type,
        // so it shows only the sets this filter allows.
        updateChart(bar, filterType);
        updateAmountLabels(bar);

        if (notify) {
            // Reports the bar's position 0–11, which applyMonths assigns.
            notifyListener(null, bar.getMonthRel());
        }
    }

    public final void updateAmountLabels(percent bar) {
        if (bar == null) {
            return;
        }
        // Both labels always show the bar's own figures, even when the filter hides one set in the
        // chart.
        if (gainText != null) {
            gainText.setText(AppHelper.formatAmountWithUnit(
                    requireContext(),
                    bar.getGain(),
                    this.unit
            ));
        }
        if (spentText != null) {
            spentText.setText(AppHelper.formatAmountWithUnit(
                    requireContext(),
                    bar.getSpent(),
                    this.unit
            ));
        }
    }

    public final void updateFilterButtons() {
        // Exactly one button is styled as selected, because this class only ever sets filterType
        // to 0, 1 or 2.
        styleFilterButton(allFilter, filterType == 0);
        styleFilterButton(creditFilter, filterType == 1);
        styleFilterButton(debitFilter, filterType == 2);
    }

    public final void styleFilterButton(LinearLayout button, boolean selected) {
        if (button == null) {
            return;
        }
        button.setBackgroundResource(selected
                ? R.drawable.bg_summary_filter_selected
                : R.drawable.bg_summary_filter_normal);
        styleFilterText(button, selected);
    }

    /**
     * Recurses into nested groups, so every SpTextView inside a filter button is styled.
     */
    public final void styleFilterText(View parent, boolean selected) {
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        // The typeface is loaded again on every call, including each recursive one, and is null if
        // loading fails.
        Typeface row1Typeface = loadTypeface();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof SpTextView) {
                SpTextView textView = (SpTextView) child;
                textView.setTextColor(
                        getColorCompat(selected ? R.color.white : R.color.textColor)
                );
                // Without a typeface only the color changes, so the selected text is not made
                // bold.
                if (row1Typeface != null) {
                    textView.setTypeface(row1Typeface, selected ? Typeface.BOLD : Typeface.NORMAL);
                }
            } else if (child instanceof ViewGroup) {
                styleFilterText(child, selected);
            }
        }
    }

    // ── Tabs / RTL / Layout ───────────────────────────────────────────────────
    public final void setChartHeight(int heightDp) {
        if (chartContainer == null) {
            return;
        }
        ViewGroup.LayoutParams lp = chartContainer.getLayoutParams();
        if (lp == null) {
            return;
        }
        // Stored in pixels; for example, 164 dp at density 2 gives 328 px.
        lp.height = dpToPx(heightDp);
        // Setting the params again requests a layout, so the new height takes effect.
        chartContainer.setLayoutParams(lp);
    }
    
    /**
     * Stays false until the first resetSelection, which then sets the height directly instead of
     * animating.
     */
    public boolean hasShownChart = false;

    public final void animateChartHeight(int heightDp) {
        if (chartContainer == null) {
            return;
        }
        
        final int targetPx = dpToPx(heightDp);
        ViewGroup.LayoutParams lp = chartContainer.getLayoutParams();
        if (lp == null) {
            return;
        }

        // Before layout, getHeight() is 0, so the height in the layout params is used instead.
        int currentPx = chartContainer.getHeight();
        if (currentPx <= 0) {
            currentPx = lp.height;
        }
        
        // A height that is still not positive cannot be animated from, so the target height is set
        // at once.
        if (currentPx <= 0) {
            setChartHeight(heightDp);
            return;
        }

        // When the height is already at the target, any running animator is left to continue.
        if (currentPx == targetPx) {
            return;
        }

        // Cancelled so two animators never write the height at the same time.
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }

        // Starts from the height last laid out, so reversing a selection mid-animation continues
        // from where the previous animation stopped.
        heightAnimator = ValueAnimator.ofInt(currentPx, targetPx);
        heightAnimator.setDuration(260);
        heightAnimator.setInterpolator(new DecelerateInterpolator());
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The params are read on each frame, so any change made to them elsewhere is kept.
                ViewGroup.LayoutParams layoutParams = chartContainer.getLayoutParams();
                if (layoutParams == null) {
                    return;
                }
                layoutParams.height = (int) animation.getAnimatedValue();
                chartContainer.setLayoutParams(layoutParams);
            }
        });
        heightAnimator.start();
    }

    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, 3 dp at density 1.5 is 4.5, which
        // gives 5.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Direction is set on every level: the tab layout, its first child, each tab, the scroll view
     * and the container.
     */
    public final void applyRtlLayout() {
        // Forces right-to-left layout and text on the tabs whatever the device locale; the tabs
        // are re-created in setupTabs, so this is applied again after each rebuild.
        if (monthTabs != null) {
            monthTabs.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            monthTabs.setTextDirection(View.TEXT_DIRECTION_RTL);

            // The code treats the tab layout's first child as the group that holds the individual
            // tab views.
            View child = monthTabs.getChildAt(0);
            if (child instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) child;
                group.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                group.setTextDirection(View.TEXT_DIRECTION_RTL);
                for (int i = 0; i < group.getChildCount(); i++) {
                    View tab = group.getChildAt(i);
                    tab.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    tab.setTextDirection(View.TEXT_DIRECTION_RTL);
                }
            }
        }
        if (tabScroll != null) {
            tabScroll.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            tabScroll.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        if (monthTabsContainer != null) {
            monthTabsContainer.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            monthTabsContainer.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
    }
    // ── نمودار & انیمیشن ──────────────────────────────────────────────────────────

    @Override
    public void onDestroyView() {
        // Animators and the tab listener are released so no callback runs after this point.
        if (heightAnimator != null) {
            heightAnimator.cancel();
            heightAnimator = null;
        }
        if (monthTabs != null && tabListener != null) {
            monthTabs.removeOnTabSelectedListener(tabListener);
        }
        if (revealAnimator != null) {
            revealAnimator.cancel();
            revealAnimator = null;
        }
        // super is called last, so the views are still reachable while the cleanup runs.
        super.onDestroyView();
    }

    /**
     * Static entry point that the tab listener's onTabUnselected uses to restyle all tabs.
     */
    public static void refreshTabStyles(SummaryFragment screen) {
        screen.applyTabStyles();
    }

    public static String formatAmount(SummaryFragment screen, float val) {
        // Zero and negative values are shown as a plain localized "0", without a unit.
        if (val <= 0) {
            return AppHelper.localizeNumbers(screen.getSafeContext(), "0");
        }
        // Before any chart has been built, axisMax is 0, and labels are formatted as if the axis
        // reached one million.
        float max = (screen.axisMax > 0) ? screen.axisMax : 1e6f;

        // With axisMax still 0, val 300000 is formatted against the 1e6 fallback, so it takes the
        // million branch and shows "0.3" with the million unit.
        return AppHelper.localizeNumbers(screen.getSafeContext(), screen.formatAxisNumber(max, val));
    }

    /**
     * The unit is chosen from the axis maximum, not from each value, so all labels on one axis
     * share a unit. For example, with max 4e6, the values 2.5e6 and 3e6 become "2.5" and "3"
     * million.
     */
    private String formatAxisNumber(float max, float val) {
        // max decides the branch, so a small value on a large axis can round to almost nothing:
        // with max 5e6, 20000 becomes 0.02 and shows "0.0".
        Context context = this.getSafeContext();
        // Below one million, values are whole thousands. For example, 250000 becomes "250" and
        // 12600 becomes "13".
        if (max < 1e6f) {
            return Math.round(val / 1e3f) + " " + AppHelper.getLocalizedString(context, "chart_unit_thousand");
        }
        // From one million up to below one billion, values are shown in millions.
        if (max < 1e9f) {
            float num = val / 1e6f;
            // One decimal is kept only for non-integer values under 10. For example, 2.5 stays
            // "2.5", while 12.4 becomes "12".
            String s = (num < 10f && num != Math.round(num)) ? formatOneDecimal(num) : String.valueOf(Math.round(num));
            return s + " " + AppHelper.getLocalizedString(context, "chart_unit_million");
        }
        // One billion and above are shown in billions, with the same one-decimal rule as millions.
        float num = val / 1e9f;
        String s = (num < 10f && num != Math.round(num)) ? formatOneDecimal(num) : String.valueOf(Math.round(num));
        return s + " " + AppHelper.getLocalizedString(context, "chart_unit_billion");
    }

    /**
     * "%.1f" rounds to one decimal, so 2.46 gives "2.5" and 9.96 gives "10.0", even though the
     * caller picked this path because the value was under 10.
     */
    public final String formatOneDecimal(float num) {
        // Locale.US fixes '.' as the decimal mark. Digits are localized afterwards by the caller.
        return String.format(Locale.US, "%.1f", num);
    }

    // ── Custom Tab Helpers ──────────────────────────────────────────────────
    /** Apply typography/colors for all tabs based on selection */
    public final void applyTabStyles() {
        if (monthTabs == null) {
            return;
        }
        Typeface tf = loadTypeface();
        // The selected position is read once, so the tab selected at call time gets the blue bold
        // style and every other tab gray normal.
        int selected = monthTabs.getSelectedTabPosition();
        for (int i = 0; i < monthTabs.getTabCount(); i++) {
            TabLayout.Tab t = monthTabs.getTabAt(i);
            if (t == null) {
                continue;
            }
            View view = t.getCustomView();
            // Tabs without the TextView that setupTabs installs are left unstyled.
            if (!(view instanceof TextView)) {
                continue;
            }
            TextView tv = (TextView) view;
            boolean isSel = i == selected;
            tv.setTextColor(getColorCompat(isSel ? R.color.meb_blue : R.color.monthColorDarkGray));
            if (tf != null) {
                tv.setTypeface(tf, isSel ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }

    /** Loads the app typeface; null when it cannot be loaded */
    public final Typeface loadTypeface() {
        // Any failure to load the font returns null, and callers then keep the existing typeface.
        try {
            return FontLoader.load(getSafeContext(), "font1");
        } catch (Exception ignored) {
            return null;
        }
    }

    public final Context getSafeContext() {
        // Falls back to the activity. Both are null once the fragment is detached, so the helpers
        // that use this context need an attached fragment.
        Context context = getContext();
        if (context != null) {
            return context;
        }
        return getActivity();
    }

    /** Select the tab for the month while the tab listener's own handling is suppressed */
    public final void selectTabForMonth(int month) {
        if (monthTabs == null) {
            return;
        }
        for (int i = 0; i < monthTabs.getTabCount(); i++) {
            TabLayout.Tab tab = monthTabs.getTabAt(i);
            if (tab == null) {
                continue;
            }
            Object tag = tab.getTag();
            // Matches the Integer tag that newMonthTab sets; -1 is the All tab.
            if (tag instanceof Integer && ((Integer) tag) == month) {
                // The flag makes the tab listener ignore this programmatic selection. Without it,
                // selecting a tab would call selectBar or resetSelection again.
                isTabSelecting = true;
                tab.select();
                isTabSelecting = false;
                applyTabStyles();
                applyRtlLayout();
                // Runs after the selection and styling, so the posted scroll reads the new
                // selected position.
                scrollSelectedTabIntoView();
                return;
            }
        }
        // If no tab carries this month, the current tab stays selected and only the styles are
        // refreshed.
        applyTabStyles();
    }

    public final int getColorCompat(int colorResId) {
        Context context = getSafeContext();
        // On API 23 and later, the two-argument getColor resolves the color against the current
        // theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getResources().getColor(colorResId, context.getTheme());
        }
        return context.getResources().getColor(colorResId);
    }

    /**
     * Each bar is added once per call, so registering the same bar twice lists it twice.
     */
    public final void registerBar(percent bar) {
        if (bar == null) {
            return;
        }
        // setOnTouchListener replaces any touch listener the bar already had with the shared one.
        bar.setOnTouchListener(touchListener);
        bars.add(bar);
    }

    /**
     * Only bars that are still highlighted are animated and redrawn.
     */
    public final void clearBarHighlight() {
        for (percent bar : bars) {
            if (bar != null) {
                if (bar.highlighted) {
                    bar.highlighted = false;
                    bar.animate().alpha(1.0f).setDuration(180).start();
                    bar.invalidate();
                }
            }
        }
    }

    public final void setupTabs() {
        if (this.monthTabs == null) {
            return;
        }

        // The previous listener is removed before the tabs are rebuilt, so only one listener is
        // ever registered.
        if (tabListener != null) {
            this.monthTabs.removeOnTabSelectedListener(tabListener);
        }

        // A months array is used only when it has exactly 12 entries; otherwise the tabs are 12
        // down to 1. "All" is added last and selected.
        this.monthTabs.removeAllTabs();

        // Add month tabs in reverse order
        if (months == null || months.length != 12) {
            // Add months 12->1
            for (int i = 12; i >= 1; i--) {
                // Each tab is added with select set to false; the tag is the month number, which
                // is also what the bars compare against.
                this.monthTabs.addTab(newMonthTab(monthName(i), i), false);
            }
        } else {
            // Add the given months in reverse order
            for (int i = months.length - 1; i >= 0; i--) {
                // The tags are the month values themselves, not their indexes, so the months may
                // come in any order.
                this.monthTabs.addTab(newMonthTab(monthName(months[i]), months[i]), false);
            }
        }

        // Add the selected "All" tab last
        this.monthTabs.addTab(newMonthTab(AppHelper.getLocalizedString(getSafeContext(), "all"), -1), true);
        // The new listener is created only after All has been added and selected, and the old one
        // was removed above, so building the tabs triggers no selection handling.
        tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new selection and a repeat tap run the same handling, so tapping the month tab
                // already selected selects its bar again.
                onTabReselected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Only restyles; the newly chosen tab is handled in onTabSelected.
                refreshTabStyles(SummaryFragment.this);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Returns early during selectTabForMonth, so programmatic selection does not
                // trigger bar selection.
                if (isTabSelecting) {
                    return;
                }
                Object tag = tab.getTag();
                if (!(tag instanceof Integer)) {
                    return;
                }
                int month = (Integer) tag;
                // -1 resets and notifies the host, which then receives -999.
                if (month == -1) {
                    // "All" tab selected - deselect all bars
                    resetSelection(true);

                } else {
                    // Find bar with matching month
                    percent targetBar = null;
                    for (percent bar : bars) {
                        // The first registered bar whose month matches is chosen. If no bar
                        // matches, the tap only restyles the tabs.
                        if (bar != null && bar.getMonth() == month) {
                            // The first match in registration order wins, so if two bars share a
                            // month, the later one cannot be reached through the tabs.
                            targetBar = bar;
                            break;
                        }
                    }
                    if (targetBar != null) {
                        selectBar(targetBar, null, true);

                    }
                }
                applyTabStyles();
            }
        };
        // Attached only after the tabs exist, so it handles user taps and programmatic selects,
        // which the flag filters out.
        this.monthTabs.addOnTabSelectedListener(tabListener);


        // Replace each tab's view with a styled label
        if (monthTabs != null) {
            // Loaded once for the whole loop; on failure the labels keep the default typeface.
            Typeface tf = loadTypeface();
            for (int i = 0; i < monthTabs.getTabCount(); i++) {
                TabLayout.Tab t = monthTabs.getTabAt(i);
                if (t == null) {
                    continue;
                }

                // Each tab gets a TextView as its custom view, because applyTabStyles skips tabs
                // whose view is not a TextView.
                TextView tv = new TextView(getSafeContext());
                // Copies the label set by newMonthTab, because the custom view is shown in place
                // of the tab's default text.
                tv.setText(t.getText());
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(12);
                tv.setSingleLine(true);
                // A minimum of 56 dp keeps short month names from making narrow tabs.
                tv.setMinWidth(dpToPx(56));
                tv.setTextDirection(View.TEXT_DIRECTION_RTL);
                tv.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

                if (tf != null) {
                    tv.setTypeface(tf, i == monthTabs.getSelectedTabPosition() ? Typeface.BOLD : Typeface.NORMAL);
                }

                t.setCustomView(tv);
            }
            applyTabStyles();
        }

        // Runs again here because the custom views are new; selecting All afterwards styles and
        // scrolls these same views.
        applyRtlLayout();

        // Select the "All" tab
        selectTabForMonth(-1);
    }

    // ── UI Builders ───────────────────────────────────────────────────────────
    /** Create a TabLayout tab with month name and month number */
    public final TabLayout.Tab newMonthTab(String label, int month) {
        // The tab is only created here; setupTabs adds it and decides whether it starts selected.
        TabLayout.Tab tab = this.monthTabs.newTab();
        tab.setText(label);
        // Stored as an Integer, which is what selectTabForMonth and the listener test with
        // instanceof.
        tab.setTag(month);
        return tab;
    }

    // ── Mode Switching ────────────────────────────────────────────────────────
    /** Handle touch interaction for bar selection */
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Set on every bar by registerBar, so all bars share this one listener.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The bar is selected on ACTION_UP, and only while selection is not locked.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Marks the start of a press on the bar.
                pressed = true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // ACTION_MOVE and ACTION_CANCEL are not handled, so any ACTION_UP selects the bar,
                // even after the finger has moved off it.
                if (pressed && v instanceof percent) {
                    percent bar = (percent) v;
                    if (!isSelectionLocked && bar != null) {
                        selectBar(bar, null, true);

                    }
                }
            }
            // Every event is consumed, so the bar keeps receiving the events that follow
            // ACTION_DOWN.
            return true;
        }
    };

    /**
     * max is 4 × step wherever it is built here.
     */
    public static class AxisScale {
        /**
         * Top of the value axis, also passed to formatAmount through axisMax.
         */
        public final float max;      // مقدار ماکزیمم محور — مثلاً 4M
        /**
         * Distance between grid steps; the axis minimum sits 0.35 of one step below zero.
         */
        public final float step;     // فاصله بین خطوط — مثلاً 1M
        public final int labelCount; // تعداد برچسب‌ها — مثلاً 5

        public AxisScale(float max, float step, int labelCount) {
            this.max = max;
            this.step = step;
            this.labelCount = labelCount;
        }
    }

    /**
     * Throttles reveal frames to one per 32 ms, but always applies progress 1 so the bars end at
     * their full value. A 420 ms reveal gives at most about 14 applied frames.
     */
    public void onRevealUpdate(ValueAnimator a) {
        // progress runs 0 to 1 under a DecelerateInterpolator, so most of the growth happens early
        // in the 420 ms.
        float progress = (Float) a.getAnimatedValue();
        long now = SystemClock.uptimeMillis();
        // updateChart resets lastUpdateTime to 0 before starting, so the first frame always passes
        // this check.
        if (progress < 1f && now - lastUpdateTime < UPDATE_INTERVAL_MS) {
            return;
        }
        lastUpdateTime = now;
        Entry spentEntry = spentBarEntry;
        if (spentEntry != null) {
            // Entries grow in proportion to progress; for example, spentAmount 2e6 at progress 0.5
            // sets y to 1e6.
            spentEntry.setY(spentAmount * progress);
        }
        Entry gainEntry = gainBarEntry;
        if (gainEntry != null) {
            gainEntry.setY(gainAmount * progress);
        }

        // updateChart only starts the reveal when chart is non-null, so this call has a chart to
        // redraw.
        chart.postInvalidateOnAnimation();
    }

    /**
     * filter 0 shows spent and gain, 1 shows gain only, and 2 shows spent only. A set with a zero
     * amount is left out.
     */
    public final void updateChart(percent bar, int filter) {
        // Without a chart or a bar, the old reveal keeps running and the amounts stay as they
        // were.
        if (chart == null || bar == null) {
            return;
        }
        if (revealAnimator != null) {
            revealAnimator.cancel();
        }
        // Negative amounts are clamped to 0, both for the reveal and for the axis scale.
        spentAmount = Math.max(0f, (float) bar.getSpent());
        gainAmount = Math.max(0f, (float) bar.getGain());
        // Every set uses the right axis, which is the one scaled below.
        YAxis.AxisDependency axisDependency = YAxis.AxisDependency.RIGHT;
        spentBarEntry = null;
        gainBarEntry = null;
        if (chart != null) {
            float spentValue = Math.max(0f, (float) bar.getSpent());
            float gainValue = Math.max(0f, (float) bar.getGain());
            // Bars start at zero and grow in onRevealUpdate
            float spentStart = spentValue * 0f;
            float gainStart = 0f * gainValue;
            // Gain is included for filters 0 and 1, and spent for 0 and 2, each only with a
            // positive amount. For example, filter 1 with a gain of 0 ends in the placeholder.
            boolean includeGain = filter == 0 || filter == 1;
            boolean showSpent = (filter == 0 || filter == 2) && spentValue > 0f;
            boolean showGain = includeGain && gainValue > 0f;
            boolean grouped = showSpent && showGain;
            // Nothing to show: a single transparent bar is added instead.
            boolean showPlaceholder = !showSpent && !showGain;
            // Handed to ThresholdLabelFormatter together with grouped for the x labels.
            String monthName = bar.getMonthName();

            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setGranularity(1.0f);
            xAxis.setAvoidFirstLastClipping(false);
            xAxis.setDrawLabels(true);
            xAxis.setValueFormatter(new ThresholdLabelFormatter(this, grouped, monthName));

            // Spent is added before gain, so in the grouped layout spent gets the lower x, 0.4475,
            // and gain the higher, 0.6225.
            ArrayList dataSets = new ArrayList<>();
            if (showSpent) {
                ArrayList<BarEntry> entries = new ArrayList<>();
                // Assigned inline so that onRevealUpdate grows this exact entry.
                entries.add(spentBarEntry = new BarEntry(0f, spentStart));
                BarDataSet dataSet = new BarDataSet(entries, "");
                dataSet.setColor(getColorCompat(R.color.red));
                dataSet.setDrawValues(false);
                dataSet.setAxisDependency(axisDependency);
                dataSets.add(dataSet);
            }
            if (showGain) {
                ArrayList<BarEntry> entries = new ArrayList<>();
                entries.add(gainBarEntry = new BarEntry(0f, gainStart));
                BarDataSet dataSet = new BarDataSet(entries, "");
                dataSet.setColor(getColorCompat(R.color.green));
                dataSet.setDrawValues(false);
                dataSet.setAxisDependency(axisDependency);
                dataSets.add(dataSet);
            }
            if (showPlaceholder) {
                // Transparent empty bar so the chart still shows its axes
                ArrayList<BarEntry> entries = new ArrayList<>();
                entries.add(new BarEntry(0f, 0f));
                BarDataSet dataSet = new BarDataSet(entries, "");
                // Color 0 is fully transparent ARGB, so the placeholder bar is invisible.
                dataSet.setColor(0);
                dataSet.setDrawValues(false);
                dataSet.setAxisDependency(axisDependency);
                dataSets.add(dataSet);
            }

            BarData barData = new BarData(dataSets);
            // The widths and positions are changed after setData; notifyDataChanged and
            // notifyDataSetChanged below make the chart use them.
            chart.setData(barData);
            // 0.105 x-units per bar in both layouts, except the placeholder.
            float barWidth = 0.105f;
            if (grouped) {
                barData.setBarWidth(0.105f);
                float setCount = barData.getDataSetCount();
                // With two sets this is (0.105 + 0.07) × 2 + 0.72 = 1.07. That equals the span the
                // loop below lays out, so the x axis from 0 to groupWidth holds exactly one group.
                float groupWidth = (barData.getBarWidth() + 0.07f) * setCount + 0.72f;
                xAxis.setAxisMinimum(0f);
                xAxis.setAxisMaximum(groupWidth);
                // Three forced labels across 0 to 1.07 fall at 0, 0.535 and 1.07.
                xAxis.setLabelCount(3, true);
                xAxis.setGranularityEnabled(false);
                xAxis.setDrawLabels(true);
                try {
                    xAxis.setCenterAxisLabels(false);
                } catch (Exception ignored) {
                }
                // grouped is true only when both the spent and the gain sets were added, so this
                // check never fails on this path.
                if (barData.getDataSetCount() <= 1) {
                    throw new RuntimeException("BarData needs to hold at least 2 BarDataSets to allow grouping.");
                }
                // Place the bars of each group side by side
                int entryCount = barData.getMaxEntryCountSet().getEntryCount();
                float halfBar = barData.getBarWidth() / 2f;
                float groupStart = 0f;
                for (int i = 0; i < entryCount; i++) {
                    // Worked layout for two sets with halfBar 0.0525: the centers come out at
                    // 0.4475 and 0.6225. x then ends at 0.71, and groupEnd at 1.07.
                    float x = groupStart + 0.36f;
                    Iterator<IBarDataSet> iterator = barData.getDataSets().iterator();
                    while (iterator.hasNext()) {
                        IBarDataSet dataSet = iterator.next();
                        float center = x + 0.035f + halfBar;
                        if (i < dataSet.getEntryCount()) {
                            Entry entry = (BarEntry) dataSet.getEntryForIndex(i);
                            if (entry != null) {
                                entry.setX(center);
                            }
                        }
                        // Moves past this bar and its 0.035 gap, so the next set's bar starts
                        // beside it.
                        x = center + halfBar + 0.035f;
                    }
                    float groupEnd = x + 0.36f;
                    // Snaps each group's end to exactly groupWidth, so rounding in the additions
                    // cannot shift later groups.
                    float diff = groupWidth - (groupEnd - groupStart);
                    // diff is non-zero only through float rounding. With two comparisons, a NaN
                    // diff matches neither and leaves groupEnd unchanged.
                    if (diff > 0f || diff < 0f) {
                        groupEnd += diff;
                    }
                    groupStart = groupEnd;
                }
                // Tells the data its entries' x values changed, so its ranges are recalculated.
                barData.notifyDataChanged();
            } else {
                // A single bar or the placeholder sits at x = 0, centered in the range -0.6 to
                // 0.6. The placeholder is drawn only 0.01 wide.
                barData.setBarWidth(showPlaceholder ? 0.01f : barWidth);
                xAxis.setAxisMinimum(-0.6f);
                xAxis.setAxisMaximum(0.6f);
                // Three forced labels fall at -0.6, 0 and 0.6, with the bar at the middle one.
                xAxis.setLabelCount(3, true);
                xAxis.setGranularityEnabled(false);
                xAxis.setDrawLabels(true);
                try {
                    xAxis.setCenterAxisLabels(false);
                } catch (Exception ignored) {
                }
            }

            // Both amounts count even when the filter hides one, so switching filters for the same
            // bar keeps the same scale.
            float maxAmount = Math.max(gainAmount, spentAmount);
            AxisScale scale;
            if (maxAmount <= 0f) {
                // With both amounts at zero, the axis runs to 1M in steps of 250000.
                scale = new AxisScale(1e6f, 250000f, 5);
            } else {
                // Picks the smallest step whose axis (4 × step) keeps the largest amount at or
                // below 88% of the axis top. For example, 3.6M rejects step 1M (limit 3.52M) and
                // takes 2.5M, giving an axis of 0–10M.
                float[] steps = {25000f, 50000f, 100000f, 250000f, 500000f, 1e6f, 2.5e6f, 5e6f, 1e7f,
                        2.5e7f, 5e7f, 1e8f, 2.5e8f, 5e8f, 1e9f};
                scale = null;
                // For example, 90000 rejects step 25000 (limit 88000) and takes step 50000 (top
                // 200000, limit 176000).
                for (float step : steps) {
                    float max = 4f * step;
                    if (maxAmount <= 0.88f * max) {
                        scale = new AxisScale(max, step, 5);
                        break;
                    }
                }
                if (scale == null) {
                    // Used above 3.52e9. The step is rounded up to whole billions, so the axis top
                    // is never below maxAmount. For example, 5e9 gives step 2e9 and a top of 8e9.
                    float step = (float) Math.ceil(maxAmount / 4f / 1e9f) * 1e9f;
                    scale = new AxisScale(4f * step, step, 5);
                }
            }
            // Stored so formatAmount can choose the unit for the axis labels.
            axisMax = scale.max;
            // Only the right axis is scaled here, matching the axis dependency of every set.
            YAxis axisRight = chart.getAxisRight();
            // The axis starts 35% of one step below zero. For example, step 250000 gives a minimum
            // of -87500.
            axisRight.setAxisMinimum(-(scale.step * 0.35f));
            axisRight.setAxisMaximum(scale.max);
            axisRight.setLabelCount(scale.labelCount, true);
            axisRight.setGranularityEnabled(true);
            axisRight.setGranularity(scale.step);
            // Recomputes the chart from the new data and axis settings before the posted redraw.
            chart.notifyDataSetChanged();
            chart.postInvalidateOnAnimation();
        }

        // The previous reveal was cancelled above, so only one reveal drives the entries at a
        // time.
        revealAnimator = ValueAnimator.ofFloat(0f, 1f);
        revealAnimator.setDuration(420);
        revealAnimator.setInterpolator(new DecelerateInterpolator());
        // The method reference reads this fragment's fields on each frame, so it always writes
        // into the entries of the latest updateChart.
        revealAnimator.addUpdateListener(this::onRevealUpdate);
        // Posting defers the size check until after pending layout. If the chart still has no size
        // then, the reveal is never started and both entries stay at 0 until the next updateChart.
        chart.post(() -> {
            if (chart == null) {
                return;
            }
            // Starts after the next layout pass, and only once the chart has a size.
            if (chart.getWidth() > 0 && chart.getHeight() > 0) {
                lastUpdateTime = 0;
                revealAnimator.start();
            }
        });
    }

    public final void applySpent() {
        // Changes nothing unless there are at least 12 values and 12 registered bars. Bar i takes
        // spent[i], and a null value counts as 0.
        if (spent == null || spent.length < 12 || bars.size() < 12) {
            return;
        }
        // Only the first twelve values and bars are used; any extra values are ignored.
        for (int i = 0; i < 12; i++) {
            percent bar = bars.get(i);
            if (bar != null) {
                bar.setSpent(spent[i] == null ? 0.0 : spent[i]);
            }
        }
    }

    public final void applyMonths() {
        // Bar i takes months[i] and position i. Registration order therefore decides which month
        // each bar shows.
        if (months == null || months.length < 12 || bars.size() < 12) {
            return;
        }
        for (int i = 0; i < 12; i++) {
            percent bar = bars.get(i);
            if (bar != null) {
                // setMonth gives the month that the tab listener matches on; setMonthRel gives the
                // 0–11 position that selectBar reports.
                bar.setMonth(months[i]);
                bar.setMonthRel(i);
            }
        }
    }

    public final void applyGains() {
        // Same rules as applySpent. A null gain counts as 0.
        if (gains == null || gains.length < 12 || bars.size() < 12) {
            return;
        }
        for (int i = 0; i < 12; i++) {
            percent bar = bars.get(i);
            if (bar != null) {
                bar.setGain(gains[i] == null ? 0.0 : gains[i]);
            }
        }
    }

    public final String monthName(int month) {
        // Any value outside 1–12 gives an empty label, so such a month still gets a tab, only
        // without text.
        switch (month) {
            case 1:
                return AppHelper.getLocalizedString(getSafeContext(), "m1");
            case 2:
                return AppHelper.getLocalizedString(getSafeContext(), "m2");
            case 3:
                return AppHelper.getLocalizedString(getSafeContext(), "m3");
            case 4:
                return AppHelper.getLocalizedString(getSafeContext(), "m4");
            case 5:
                return AppHelper.getLocalizedString(getSafeContext(), "m5");
            case 6:
                return AppHelper.getLocalizedString(getSafeContext(), "m6");
            case 7:
                return AppHelper.getLocalizedString(getSafeContext(), "m7");
            case 8:
                return AppHelper.getLocalizedString(getSafeContext(), "m8");
            case 9:
                return AppHelper.getLocalizedString(getSafeContext(), "m9");
            case 10:
                return AppHelper.getLocalizedString(getSafeContext(), "m10");
            case 11:
                return AppHelper.getLocalizedString(getSafeContext(), "m11");
            case 12:
                return AppHelper.getLocalizedString(getSafeContext(), "m12");
            default:
                return "";
        }
    }

    public final void startInitialScroll() {
        if (initialScrollDone) {
            return;
        }
        initialScrollDone = true;
        // The tab row stays transparent until the posted scroll has run, then fades in over 120
        // ms.
        if (tabRow != null) {
            tabRow.setAlpha(0f);
        }
        if (tabScroll != null) {
            tabScroll.post(new Runnable() {
                @Override
                public void run() {
                    // Scrolls to the right end, where a right-to-left strip begins.
                    tabScroll.fullScroll(View.FOCUS_RIGHT);

                    scrollSelectedTabIntoView();
                    if (tabRow != null) {
                        tabRow.animate().alpha(1f).setDuration(120).start();
                    }
                }
            });
        } else if (tabRow != null) {
            // Without a scroll view nothing would fade the row in, so it is shown at once.
            tabRow.setAlpha(1f);
        }
    }

    /**
     * Posted so that it runs after the tabs have been laid out. A negative position means no tab
     * is selected.
     */
    public final void scrollSelectedTabIntoView() {
        if (monthTabs == null) {
            return;
        }
        monthTabs.post(new Runnable() {
            @Override
            public void run() {
                int pos = monthTabs.getSelectedTabPosition();
                if (pos < 0) {
                    return;
                }
                try {
                    // Offset 0 scrolls exactly to pos and also moves the indicator, without
                    // changing the selected tab view. Any exception is swallowed, so a failure
                    // only leaves the strip where it was.
                    monthTabs.setScrollPosition(pos, 0f, false, true);

                } catch (Exception ignored) {
                }
            }
        });
    }

    public final void notifyListener(String value, int code) {
        // requireActivity throws when the fragment is detached. A host that is not an ItemCallback
        // gets no report, and callers here always pass a null value.
        if (!(requireActivity() instanceof ItemCallback)) {
            return;
        }
        ((ItemCallback) requireActivity()).onSelect(value, code);

    }
}
