/*
 * Shows one account's detail screen as a two-page pager, with transactions on the first page and
 * cheques on the second, and keeps a sticky header in step with the transactions scroll. Scrolling
 * the transactions fragment's scrollView calls registerActionReceiver, which fades the header in
 * as the info block moves up, and updateHeaderForScroll, which fills the header with the date of
 * the row under it and that month's credit and debit totals. Heights measured in
 * registerActionReceiver are cached in fields and reused by initScreen and updateHeaderForScroll.
 * A popup menu filters the list by the month of the row in view, and scrolling near the content
 * end asks the list to load more. The scroll wiring in setupSaveForm, the menu filters and alert
 * all dereference transactionsFragment, so the first page's fragment must exist before they run.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.i;
import android.support.v4.app.l;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import ir.lorvilor.www.fontcontrol.FontSettings;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.fontcontrol.TextLocalizer;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.common.AppContext;
import ir.lorvilor.www.meb_bank.networking.BankApi;
import ir.lorvilor.www.meb_bank.ui.fragments.ChequesFragment;
import ir.lorvilor.www.meb_bank.ui.fragments.TransactionsFragment;
import ir.lorvilor.www.meb_bank.util.DateUtil;
import ir.lorvilor.www.meb_bank.util.INotifier;
import ir.lorvilor.www.meb_bank.util.Others;

import java.lang.reflect.Field;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as an INotifier by forwarding every alert to the transactions fragment.
 */
public class AccountDetailWithChequeActivity extends BaseActivity implements INotifier {
    SpTextView dayLabel;
    SpTextView monthLabel;
    SpTextView creditText;
    SpTextView debitText;
    ImageView menuButton;
    LinearLayout stickyHeader;
    private TransactionsFragment transactionsFragment = null;
    private ChequesFragment chequesFragment = null;
    private boolean isRefreshing = false;
    /**
     * Copied from AppContext.currentMonth once in onCreate; monthsBack measures month distances
     * from this copy.
     */
    private int currentMonth = 0;
    private PopupMenu filterMenu = null;
    /**
     * Built lazily from transactionsFragment.months on the first monthPosition call and then
     * reused.
     */
    List<Integer> monthOrder;
    private LinearLayout additionalInfo;
    private LinearLayout accountDetails;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Locale.US makes weekday names English whatever the device locale is.
     */
    SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE", Locale.US);
    /**
     * The -1 values mark these as not yet measured; baseY and headerOffset are captured once and
     * then kept, while the heights are refreshed on every registerActionReceiver call.
     */
    int baseY = -1;
    int headerOffset = -1;
    int headerHeight = -1;
    int additionalInfoHeight = -1;
    int accountDetailsHeight = -1;
    boolean titleSet = false;
    /**
     * Set by the page-change listener; the value 1 means the cheques page is showing, and scroll
     * handling is skipped then.
     */
    public int currentPage = -1;

    /**
     * Counts months back from currentMonth, wrapping around the year: current 3 and month 5 give
     * -2 + 12 = 10, and a month equal to currentMonth gives 0.
     */
    private int monthsBack(int month){
        int res = currentMonth - month;
        if(res < 0){
            res += 12;
        }
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail_with_cheque);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new TabPagerAdapter(f()));

        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.tabs);
        viewPagerTab.setViewPager(viewPager);

        // Only the end-of-scroll signal tagged tab1Scroller triggers loading more transactions;
        // other tags are ignored.
        setScrollEndListener(new INotifier() {
            @Override
            public void alert(Object from, int tag) {
                if(tag == R.id.tab1Scroller)
                    restartApp();
            }
        });

        // Only the override taking a single position does any work; the other two overrides are
        // left empty.
        viewPager.a(new ViewPager.e() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void b(int position) {
                // Position 1 hides the sticky header outright, and any other page recomputes its
                // visibility from the current scroll.
                currentPage = position;
                if (position == 1){
                    stickyHeader.setAlpha(0);
                    stickyHeader.setVisibility(View.GONE);
                }
                else registerActionReceiver();
            }

            @Override
            public void a(int state) {

            }
        });
        // Snapshot only: initScreen reads AppContext.currentMonth directly, while monthsBack keeps
        // using this copy.
        currentMonth = AppContext.currentMonth;
    }

    void checkIdleTimeout() {
        // Opens the account info screen for the same account id that arrived in the "p1" extra.
        AccountInfoActivity_.intent(this).accountId(getIntent().getStringExtra("p1")).start();
    }
    private void restartApp() {
        // Only asks the transaction list to load more rows, and does nothing while the fragment
        // has not been created.
        if (transactionsFragment != null)
            transactionsFragment.transactionList.loadMore();
    }

    public void cancelNotifications() {
        // Wires the scroll listeners, so it must run after the transactions fragment and its
        // scrollView exist.
        setupSaveForm();
    }

    @Override
    public void alert(Object from, int tag) {
        // Requires transactionsFragment to be created first, since no null check is made here.
        transactionsFragment.alert(from, tag);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!titleSet)
            titleSet = true;
        try {
            // Any exception while building the title is only printed, so the rest of onResume
            // still runs.
            String code = getIconForCode(getIntent().getStringExtra("title"));
            setTitleText(code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is attached again on every resume, replacing the previous one.
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefreshing = true;
                swipeRefresh.setRefreshing(true);
                if (transactionsFragment != null)
                    transactionsFragment.refresh();
                if (chequesFragment != null)
                    chequesFragment.refresh();
                // The spinner is cleared after a fixed 400 ms, whether or not the fragments have
                // finished refreshing.
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                swipeRefresh.setRefreshing(false);
                            }
                        }, 400);
            }
        });

        elapsedSeconds();
    }

    private void elapsedSeconds() {
        // The null check builds the menu only once, even though onResume calls this method every
        // time.
        if (filterMenu == null) {
            filterMenu = new PopupMenu(this, menuButton);
            filterMenu.inflate(R.menu.menu_information);

            filterMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // backToTop only scrolls; each month filter first works out the month of the
                    // row in view and returns false without scrolling when no row is found.
                    if (item.getItemId() == R.id.backToTop) {
                        setupArcMenuListener();
                    }
                    // The three filters differ only in the second argument to filterByMonth: null,
                    // "DR" or "CR".
                    if (item.getItemId() == R.id.filterThisMonth) {
                        int filterIndex = initScreen();
                        if (filterIndex == -1)
                            return false;
                        setupArcMenuListener();
                        transactionsFragment.transactionFilter.filterByMonth(filterIndex, null);
                    }
                    if (item.getItemId() == R.id.filterThisMonth_pay) {
                        int filterIndex = initScreen();
                        if (filterIndex == -1)
                            return false;
                        setupArcMenuListener();
                        transactionsFragment.transactionFilter.filterByMonth(filterIndex, "DR");
                    }
                    if (item.getItemId() == R.id.filterThisMonth_gain) {
                        int filterIndex = initScreen();
                        if (filterIndex == -1)
                            return false;
                        setupArcMenuListener();
                        transactionsFragment.transactionFilter.filterByMonth(filterIndex, "CR");
                    }

                    return true;
                }
            });

            // Uses reflection on the popup's internal field to force menu icons to show; any
            // failure is swallowed.
            try {
                Field mFieldPopup = PopupMenu.class.getDeclaredField("mPopup");
                mFieldPopup.setAccessible(true);
                Object mPopupMenu = mFieldPopup.get(filterMenu);
                mPopupMenu.getClass()
                        .getDeclaredMethod("setForceShowIcon", new Class[]{boolean.class})
                        .invoke(mPopupMenu, true);
            } catch (Exception e) {
                // Icons stay hidden when the popup cannot be forced to show them
            }
        }
    }

    private int initScreen() {
        // Maps the scroll offset to the list row just under the sticky header: scrollY 900,
        // additionalInfoHeight 400 and headerHeight 60 give 560. Before the heights are measured
        // both are -1, so y equals scrollY.
        int y = transactionsFragment.scrollView.getScrollY() - additionalInfoHeight + headerHeight;
        View anchorView = transactionsFragment.transactionList.getViewAtY(y);
        if (anchorView != null) {
            SpTextView date = (SpTextView) anchorView.findViewById(R.id.date);
            // The date text is split into year, month and day at indices 0, 1 and 2.
            int[] dateSplit = DateUtil.splitDateInt(this, date.getText().toString());

            b.a.a.a_2 y2 = new b.a.a.a_2();
            y2.a(dateSplit[0]);
            y2.b(dateSplit[1]);
            y2.c(dateSplit[2]);

            // Example: current month 5, row month 3 gives 2. Current month 2, row month 11 gives
            // 12 + (2 - 11) = 3.
            int filterIndex = AppContext.currentMonth >= dateSplit[1] ? AppContext.currentMonth - dateSplit[1] : 12 + (AppContext.currentMonth - dateSplit[1]);
            // Ranges from 0 to 11 for months 1 to 12, counting how many months before the current
            // one the row falls.
            return filterIndex;
        }
        return -1;
    }

    private void setupArcMenuListener() {
        // Posted so the scroll runs after any pending layout, for example after a filter changes
        // the list.
        transactionsFragment.scrollView.post(new Runnable() {
            @Override
            public void run() {
                transactionsFragment.scrollView.scrollTo(0, 0);
                transactionsFragment.scrollView.c(View.FOCUS_UP);
                transactionsFragment.scrollView.c(0, 0);

                // Only the alpha is reset here; the next scroll callback recomputes both alpha and
                // visibility.
                stickyHeader.setAlpha(0);
            }
        });
    }

    private void setupSaveForm() {
        additionalInfo = (LinearLayout) findViewById(R.id.additional_info);
        accountDetails = (LinearLayout) findViewById(R.id.account_details);

        transactionsFragment.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onGlobalLayout() {
                        // gets called after layout has been done but before display
                    }
                });

        transactionsFragment.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolls are ignored while the cheques page is selected.
                if (currentPage == 1)
                    return;
                registerActionReceiver();

                // The heights measured by registerActionReceiver just above are the ones this call
                // uses.
                updateHeaderForScroll(scrollY);

                // load more once the scroll is within four screens of the content end
                int threshold = v.getMeasuredHeight();
                int contentThreshold = v.getChildAt(0).getMeasuredHeight();
                // A change in content height clears endReached, so each newly loaded batch can
                // trigger the next load.
                if (lastContentHeight != contentThreshold) {
                    lastContentHeight = contentThreshold;
                    endReached = false;
                }
                if (!endReached) {
                    // With a 1000 px viewport and 6000 px content, loading starts at scrollY 2000;
                    // with 3000 px content min() caps the margin at 3000, so any scroll position
                    // qualifies.
                    if (scrollY >= contentThreshold - Math.min(4 * threshold, contentThreshold)) {

                        restartApp();
                    }
                }
            }
        });
    }

    public void setMonthLabel(String text) {
        monthLabel.setText(text);
    }

    private void registerActionReceiver() {
        // All heights are measured again on each call, so layout changes are picked up.
        headerHeight = stickyHeader.getMeasuredHeight();
        additionalInfoHeight = additionalInfo.getMeasuredHeight();
        accountDetailsHeight = accountDetails.getMeasuredHeight();
        int[] location = {0, 0};
        additionalInfo.getLocationOnScreen(location);
        int[] scrollerLocation = {0, 0};
        transactionsFragment.scrollView.getLocationOnScreen(scrollerLocation);
        // The first on-screen Y of the info block is kept as its rest position for all later
        // calls.
        if (baseY == -1)
            baseY = location[1];
        if (headerOffset == -1)
            headerOffset = additionalInfoHeight - headerHeight;
        // Example: baseY 300, current Y 150 and headerOffset 100 give y 50, which sets alpha 0.5;
        // at y 150 or more the header is fully opaque, and below 0 it is hidden.
        int y = baseY - location[1] - headerOffset;
        if (y < 0) {
            stickyHeader.setAlpha(0);
            stickyHeader.setVisibility(View.GONE);
        } else {
            if (y >= 0 && y <= 100) {
                stickyHeader.setVisibility(View.VISIBLE);
                float diff = y / 100f;
                stickyHeader.setAlpha(diff);
            } else {
                stickyHeader.setVisibility(View.VISIBLE);
                stickyHeader.setAlpha(1);
            }
        }
    }

    public void setDayLabel(String text) {
        dayLabel.setText(text);
    }

    /**
     * Uses the same row mapping as initScreen, then picks the calendar path by text direction;
     * each path sets the month and day labels and reads that month's totals.
     */
    private void updateHeaderForScroll(int scrollY) {
        int y = scrollY - additionalInfoHeight + headerHeight;
        View anchorView = transactionsFragment.transactionList.getViewAtY(y);
        if (anchorView != null) {
            SpTextView date = (SpTextView) anchorView.findViewById(R.id.date);
            double credit = 0, debit = 0;
            String res_div = FontSettings.getDirection();
            // In the rtl path, monthly totals are indexed by how many months back the value from
            // y2.b() lies from currentMonth.
            if (res_div.equals("rtl")) {
                int[] dateSplit = DateUtil.splitDateInt(this, date.getText().toString());

                b.a.a.a_2 y2 = new b.a.a.a_2();
                y2.a(dateSplit[0]);
                y2.b(dateSplit[1]);
                y2.c(dateSplit[2]);
                setMonthLabel(Others.toGlobalNumbers(this, y2.d() + " " + String.valueOf(y2.a())));
                setDayLabel(Others.toGlobalNumbers(this, y2.e() + " " + String.valueOf(y2.c())));

                credit = transactionsFragment.monthlyCredits.get(monthsBack(y2.b()));
                debit = transactionsFragment.monthlyDebits.get(monthsBack(y2.b()));
            } else {
                int[] dateSplit = DateUtil.splitDateInt(this, date.getText().toString());
                int year = dateSplit[0];
                int monthIndex = dateSplit[1];
                int dayIndex = dateSplit[2];
                // Date months are zero-based while monthIndex is one-based
                Date tripDate = new Date(year - 1900, monthIndex - 1, dayIndex);
                DateFormatSymbols dfs = new DateFormatSymbols();
                setMonthLabel(Others.toGlobalNumbers(this, dfs.getMonths()[tripDate.getMonth()] + " " + String.valueOf(year)));
                setDayLabel(Others.toGlobalNumbers(this, weekdayFormat.format(tripDate.getTime()) + " " + String.valueOf(tripDate.getDate())));

                // In this path, totals are indexed by where the month sits in the fragment's
                // months list.
                credit = transactionsFragment.monthlyCredits.get(monthPosition(monthIndex));
                debit = transactionsFragment.monthlyDebits.get(monthPosition(monthIndex));

            }
            // A zero total is shown without a sign; otherwise the amount gets a + or - prefix and
            // separator formatting.
            if (credit == 0)
                creditText.setText(Others.toGlobalNumbers(this, "0"));
            else
                creditText.setText("+" + Others.toGlobalNumbers(this, Others.formatSeprator(credit)));
            if (debit == 0)
                debitText.setText(Others.toGlobalNumbers(this, "0"));
            else
                debitText.setText("-" + Others.toGlobalNumbers(this, Others.formatSeprator(debit)));
        }
    }

    private int monthPosition(int monthIndex) {
        // Cached on first use, so later changes to transactionsFragment.months are not seen here.
        if (monthOrder == null)
            monthOrder = Arrays.asList(transactionsFragment.months.toArray(new Integer[12]));

        // Gives -1 when the month is not in the list.
        return monthOrder.indexOf(monthIndex);
    }

    /**
     * Serves the two pages in a fixed order: transactions at position 0 and cheques at position 1.
     */
    private class TabPagerAdapter extends l {

        public TabPagerAdapter(i fm) {
            super(fm);
        }

        @Override
        public CharSequence c(int position) {
            // Generate title based on item position
            switch (position) {
                case 0:
                    return TextLocalizer.get(AccountDetailWithChequeActivity.this, "transactions");
                case 1:
                    return TextLocalizer.get(AccountDetailWithChequeActivity.this, "cheques");
            }

            return null;
        }

        @Override
        public Fragment a(int position) {

            // Each fragment is created once and cached in the activity's fields, so repeated calls
            // return the same instance with the "p1", "p2" and "p3" intent extras as arguments.
            switch (position) {
                case 0:
                    if (transactionsFragment == null) {
                        transactionsFragment = new TransactionsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("p1", getIntent().getStringExtra("p1"));
                        bundle.putString("p2", getIntent().getStringExtra("p2"));
                        bundle.putString("p3", getIntent().getStringExtra("p3"));
                        // The currency comes from the stored account looked up by the "p1" id and
                        // is set before the fragment receives its arguments.
                        String ccy = BankApi.accountStore.getAccount(getIntent().getStringExtra("p1")).getCcy();
                        transactionsFragment.setCcy(ccy);
                        transactionsFragment.g(bundle);
                    }
                    return transactionsFragment;

                case 1:
                    if (chequesFragment == null) {
                        chequesFragment = new ChequesFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("p1", getIntent().getStringExtra("p1"));
                        bundle.putString("p2", getIntent().getStringExtra("p2"));
                        bundle.putString("p3", getIntent().getStringExtra("p3"));
                        chequesFragment.g(bundle);
                    }
                    // Serving the cheques page also hides the sticky header, which belongs only to
                    // the transactions page.
                    stickyHeader.setAlpha(0);
                    stickyHeader.setVisibility(View.GONE);
                    return chequesFragment;
            }

            return null;
        }

        @Override
        public int b() {
            // Fixed at two pages, matching the two cases above.
            return 2;
        }

    }

}
