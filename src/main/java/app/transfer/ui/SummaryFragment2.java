/*
 * Binds the summary screen's views into the fields of SummaryFragment and configures its month
 * bars, filter buttons and detail bar chart. onCreate installs this fragment's own notifier,
 * registers the fragment as its listener while the base onCreate runs, then restores the previous
 * notifier. onCreateView inflates the layout into both rootView and summaryView, and onViewCreated
 * fires the notifier, which calls onViewChanged to look up every view through
 * internalFindViewById, attach click and scroll listeners, register the twelve month bars and
 * style the chart. onDestroyView nulls each view field again, so the same order repeats whenever
 * the view is recreated.
 */
package app.transfer.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.google.android.material.tabs.TabLayout;

import com.github.mikephil.charting.utils.Utils;

import app.common.BarRenderer;
import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.util.HorScroll;
import ir.lorvilor.www.percentgraphlib.percent;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SummaryFragment2 extends SummaryFragment implements HasViews, OnViewChangedListener {
    /**
     * The view that has been created within the {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * method and will be used when calling {@link #internalFindViewById(int)}.
     * <p>
     * This value may be {@code null} at certain times during the lifecycle of this fragment.
     */
    public View summaryView;
    /**
     * The {@link OnViewChangedNotifier} that dispatches view changes to this object.
     */
    public final OnViewChangedNotifier bindings = new OnViewChangedNotifier();

    public SummaryFragment2() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_summery_frg,container,false);
        // internalFindViewById searches summaryView, so it has to point at the new layout before
        // onViewCreated starts the binding pass.
        summaryView = rootView;
        return rootView;
    }
    @Override
    public void onDestroyView() {
        // Every view field is cleared so the fragment holds no views after its layout is gone;
        // internalFindViewById then returns null until onCreateView runs again, and onViewChanged
        // fills the fields anew.
        super.onDestroyView();
        summaryView = null;
        tabRow = null;
        chartContainer = null;
        monthTabsContainer = null;
        tabScroll = null;
        monthBar1 = null;
        monthBar2 = null;
        monthBar3 = null;
        monthBar4 = null;
        monthBar5 = null;
        monthBar6 = null;
        monthBar7 = null;
        monthBar8 = null;
        monthBar9 = null;
        monthBar10 = null;
        monthBar11 = null;
        monthBar12 = null;
        monthTabs = null;
        detailPanel = null;
        chart = null;
        allFilter = null;
        creditFilter = null;
        debitFilter = null;
        gainText = null;
        spentText = null;
    }

    /**
     * Registers this fragment for view-change callbacks while the base class is created.
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier binderHelper;
        // replaceNotifier makes bindings the current notifier and returns the one that was
        // current, which is kept here to put back afterwards.
        binderHelper = OnViewChangedNotifier.replaceNotifier(this.bindings);
        this.prefs = new Prefs( this.getActivity());
        // Registration goes to whichever notifier is current, so it must sit between the two
        // replaceNotifier calls to land on bindings; the base onCreate also runs while bindings is
        // current.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier keeps registrations made after this point from reaching
        // this fragment's bindings.
        OnViewChangedNotifier.replaceNotifier(binderHelper);
    }
    /**
     * Returns the view from the {@link #summaryView} object.
     *
     * @param id The resource ID of the view to find.
     * @see View#findViewById(int)
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = this.summaryView;
        // Yields null before onCreateView and after onDestroyView; the cast is unchecked, so a
        // wrong view type only shows up where the result is used.
        return (T) (view == null ? null : view.findViewById(id));
    }

    /**
     * Notifies the registered listeners that the views are available.
     *
     * @param view The View for the fragment's UI, not {@code null}.
     * @param savedInstanceState Optional {@link Bundle} containing the fragment's prior saved state, possibly {@code null}.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // notifyViewChanged calls onViewChanged on the listeners registered with bindings, which
        // onCreate set up to include this fragment.
        this.bindings.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Each lookup goes through the passed HasViews, here this fragment, so a missing id leaves
        // its field null; the null checks below keep the listeners and chart setup from running on
        // such a field.
        tabRow            = (LinearLayout) hasViews.internalFindViewById(R.id.chart_card_root);
        chartContainer    = (FrameLayout)  hasViews.internalFindViewById(R.id.summary_chart_container);

        monthTabsContainer = (LinearLayout) hasViews.internalFindViewById(R.id.holder);
        tabScroll          = (HorScroll)    hasViews.internalFindViewById(R.id.scrollerH);

        monthBar1  = (percent) hasViews.internalFindViewById(R.id.m1);
        monthBar2  = (percent) hasViews.internalFindViewById(R.id.m2);
        monthBar3  = (percent) hasViews.internalFindViewById(R.id.m3);
        monthBar4  = (percent) hasViews.internalFindViewById(R.id.m4);
        monthBar5  = (percent) hasViews.internalFindViewById(R.id.m5);
        monthBar6  = (percent) hasViews.internalFindViewById(R.id.m6);
        monthBar7  = (percent) hasViews.internalFindViewById(R.id.m7);
        monthBar8  = (percent) hasViews.internalFindViewById(R.id.m8);
        monthBar9  = (percent) hasViews.internalFindViewById(R.id.m9);
        monthBar10 = (percent) hasViews.internalFindViewById(R.id.m10);
        monthBar11 = (percent) hasViews.internalFindViewById(R.id.m11);
        monthBar12 = (percent) hasViews.internalFindViewById(R.id.m12);

        monthTabs    = (TabLayout)    hasViews.internalFindViewById(R.id.monthTabLayout);
        detailPanel  = (LinearLayout) hasViews.internalFindViewById(R.id.month_detail_container);
        chart        = (BarChart)     hasViews.internalFindViewById(R.id.monthDetailBarChart);

        allFilter    = (LinearLayout) hasViews.internalFindViewById(R.id.s_all);
        creditFilter = (LinearLayout) hasViews.internalFindViewById(R.id.s_gain);
        debitFilter  = (LinearLayout) hasViews.internalFindViewById(R.id.s_spent);

        gainText  = (SpTextView) hasViews.internalFindViewById(R.id.month_detail_total_gain);
        spentText = (SpTextView) hasViews.internalFindViewById(R.id.month_detail_total_spent);

        // Filter codes are 0 for all, 1 for credit and 2 for debit. A tap acts only when a bar is
        // selected and the filter changes; it then restyles the buttons, redraws the chart and
        // amount labels for that bar and notifies the listener with the code, null for all, and
        // the bar's month. For example, tapping debit while filterType is 1 sets it to 2 and sends
        // DR, while tapping the active filter again does nothing.
        if (this.allFilter != null) {
            this.allFilter.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (SummaryFragment2.this.selectedBar != null && SummaryFragment2.this.filterType != 0) {
                        SummaryFragment2.this.filterType = 0;
                        SummaryFragment2.this.updateFilterButtons();
                        SummaryFragment2.this.updateChart(SummaryFragment2.this.selectedBar, SummaryFragment2.this.filterType);
                        SummaryFragment2.this.updateAmountLabels(SummaryFragment2.this.selectedBar);
                        SummaryFragment2.this.notifyListener(null, SummaryFragment2.this.selectedBar.getMonthRel());
                    }
                }
            });
        }
        // Same steps as the all filter, with type 1 and the CR code.
        if (this.creditFilter != null) {
            this.creditFilter.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (SummaryFragment2.this.selectedBar != null && SummaryFragment2.this.filterType != 1) {
                        SummaryFragment2.this.filterType = 1;
                        SummaryFragment2.this.updateFilterButtons();
                        SummaryFragment2.this.updateChart(SummaryFragment2.this.selectedBar, SummaryFragment2.this.filterType);
                        SummaryFragment2.this.updateAmountLabels(SummaryFragment2.this.selectedBar);
                        SummaryFragment2.this.notifyListener("CR", SummaryFragment2.this.selectedBar.getMonthRel());
                    }
                }
            });
        }

        // Same steps with type 2 and the DR code.
        if (this.debitFilter != null) {
            this.debitFilter.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (SummaryFragment2.this.selectedBar != null && SummaryFragment2.this.filterType != 2) {
                        SummaryFragment2.this.filterType = 2;
                        SummaryFragment2.this.updateFilterButtons();
                        SummaryFragment2.this.updateChart(SummaryFragment2.this.selectedBar, SummaryFragment2.this.filterType);
                        SummaryFragment2.this.updateAmountLabels(SummaryFragment2.this.selectedBar);
                        SummaryFragment2.this.notifyListener("DR", SummaryFragment2.this.selectedBar.getMonthRel());
                    }
                }
            });
        }

        if (tabScroll != null) {
            tabScroll.setOnScrollChangedListener(new HorScrollListener(this));
        }

        // Clearing first drops the bars of an earlier view, since onViewChanged runs again each
        // time the layout is recreated; registration then follows month order m1 to m12.
        bars.clear();
        registerBar(monthBar1);
        registerBar(monthBar2);
        registerBar(monthBar3);
        registerBar(monthBar4);
        registerBar(monthBar5);
        registerBar(monthBar6);
        registerBar(monthBar7);
        registerBar(monthBar8);
        registerBar(monthBar9);
        registerBar(monthBar10);
        registerBar(monthBar11);
        registerBar(monthBar12);

        setupTabs();

        // The chart is display only: touch, scaling, pinch, double-tap zoom and drag are all
        // turned off, and the description, legend and no-data text are hidden or emptied.
        if (chart != null) {
            chart.setNoDataText("");
            chart.setDrawBarShadow(false);
            chart.setDrawValueAboveBar(false);
            chart.setHighlightFullBarEnabled(false);
            chart.setTouchEnabled(false);
            chart.setScaleEnabled(false);
            chart.setPinchZoom(false);
            chart.setDoubleTapToZoomEnabled(false);
            chart.setDragEnabled(false);
            chart.getDescription().setEnabled(false);
            chart.getLegend().setEnabled(false);

            // The two extra renderer arguments are 4 and 7 density-independent units turned into
            // pixels; on a display with density 2.0 they are 8 and 14.
            chart.setRenderer(new BarRenderer(chart, chart.getAnimator(), chart.getViewPortHandler(), 4 * getResources().getDisplayMetrics().density, 7 * getResources().getDisplayMetrics().density));

            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);
            xAxis.setGranularity(1);
            xAxis.setLabelCount(1, true);
            xAxis.setAvoidFirstLastClipping(false);
            xAxis.setTextColor(this.getColorCompat(R.color.monthColorDarkGray));
            xAxis.setTextSize(12);
            xAxis.setYOffset(Utils.convertDpToPixel(4));
            // The same font, when loadTypeface returns one, is reused for the y-axis labels below.
            Typeface xFont = this.loadTypeface();
            if (xFont != null) {
                xAxis.setTypeface(xFont);
            }

            // Values appear only on the right axis, which starts at 0 and shows four forced,
            // evenly spaced labels over light grid lines, formatted by WeightLabelFormatter.
            chart.getAxisLeft().setEnabled(false);

            YAxis yAxis = chart.getAxisRight();
            yAxis.setEnabled(true);
            yAxis.setAxisMinimum(0);
            yAxis.setDrawAxisLine(false);
            yAxis.setDrawGridLines(true);
            yAxis.setGridColor(Color.parseColor("#EEF1F5"));
            yAxis.setGridLineWidth(1);
            yAxis.setTextColor(this.getColorCompat(R.color.monthColorDarkGray));
            yAxis.setTextSize(12);
            yAxis.setLabelCount(4, true);
            yAxis.setValueFormatter(new WeightLabelFormatter(this));
            if (xFont != null) {
                yAxis.setTypeface(xFont);
            }

            chart.setExtraLeftOffset(12.0F);
            chart.setExtraTopOffset(4.0F);
            chart.setExtraRightOffset(8.0F);
            chart.setExtraBottomOffset(6.0F);

            chart.setMinOffset(0);
        }

        // These last steps run after every view field, listener, bar, tab and chart setting above,
        // and they run even when the chart is missing.
        this.applyRtlLayout();
        this.setChartHeight(164);

        this.resetSelection(false);
        this.showChartState();

    }



}
