/*
 * Abstract screen that shows a bon card's transactions page by page, with an optional date-range
 * filter. The date pickers fill fromDateText and toDateText and the compact yyyyMMdd fields.
 * onSearchClick checks the range, converts both ends with toApiDate and calls reload, which resets
 * paging and fetches page 1. loadTransactions posts a ServerCallTask, and onTransactionsLoaded
 * either replaces or appends rows in TransactionAdapter. TransactionScrollListener reads loading,
 * hasMore, currentPage, fromDate and toDate to ask for the next page, and the loading flag allows
 * only one request in flight at a time.
 */
package app.cards.secondpin;

import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import app.ui.ScrollScreen;
import app.util.AppHelper;
import app.view.ViewUtils;
import app.datepicker.ui.dialog.DatePickerFragment;
import app.datepicker.ui.dialog.DateSelectionListener;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpBonCardTransactions;
import ir.lorvilor.www.meb_bank.model.output.OutBonCardTransactions;
import ir.lorvilor.www.meb_bank.model.output.OutBonCardTransactionsResult;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import app.common.JalaliDate;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class BonCardStatementActivity extends ScrollScreen
{

    /**
     * Number of rows requested per page, sent as the limit on every request.
     */
    protected static final int PAGE_SIZE = 20;

    /**
     * Catches every Exception, so null or non-numeric text yields 0 (" 07" gives 7, "x" gives 0);
     * DatePickCallback treats 0 as a rejected date part.
     */
    public static int parseIntOrZero(BonCardStatementActivity screen, String dateStr)
    {
        try
        {
            return Integer.parseInt(dateStr.trim());
        } catch(Exception e)
        {
            return 0;
        }
    }

    /**
     * Card number copied into every transactions request body.
     */
    public String cardNo;

    public RecyclerView recyclerView;

    public SpTextView emptyText;

    public ImageView filterArrow;
    public View headerView;
    public View rangeView;
    public View filterContainer;
    public boolean filterExpanded = false;
    public SpTextView fromDateText;
    public SpTextView toDateText;
    public SpButton clearButton;
    public SpButton searchButton;
    public SpTextView hintText;
    public SpTextView summaryText;
    public TransactionAdapter adapter;

    public View footerView;
    /**
     * yyyyMMdd forms of the chosen dates, empty when none is chosen; the non-ltr picker reopens at
     * these values.
     */
    public String fromDateCompact = "";
    public String toDateCompact = "";
    /**
     * Created once with the screen; its date seeds the ltr picker, so that picker always opens at
     * this date rather than at the last selection.
     */
    public final Calendar calendar = Calendar.getInstance();

    /**
     * Last page that returned rows; the scroll listener requests currentPage + 1.
     */
    public int currentPage = 1;
    /**
     * True while a request is in flight; loadTransactions refuses to start another one.
     */
    public boolean loading = false;
    /**
     * Set to false once a page comes back with no rows, which stops further scroll-triggered loads
     * until reload.
     */
    public boolean hasMore = true;

    /**
     * ISO 8601 bounds of the active filter, or empty for no bound; reused for every later page.
     */
    public String fromDate = "";
    public String toDate = "";

    /**
     * Joins the three slash-separated parts into one number, so "YYYY/MM/DD" becomes YYYYMMDD and
     * a later day gives a larger number. Order holds only when month and day are two digits. Fewer
     * than three parts or non-digit text throws.
     */
    public final long dateKey(String date)
    {
        String[] p = date.split("/");
        return Long.parseLong(p[0] + p[1] + p[2]);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gift_card_recieved_full_history_activity);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The localized title is set again on every resume, before setupToolbar runs.
        titleText = AppHelper.getLocalizedString(
                this,
                "bon_card_statement_title"
        );
        setupToolbar();
    }

    /**
     * Turns a displayed date into an ISO 8601 string for the request. The start of a range uses
     * 00:00:00 and the end uses 23:59:00, so the final day is included up to its last minute.
     * Empty input returns an empty string, meaning no bound. In ltr direction the parts are
     * treated as Gregorian through Calendar; otherwise they go to AppHelper.jalaliToDate.
     */
    public final String toApiDate(String date, boolean isEndOfDay)
    {
        if(date.isEmpty())
            return "";
        // parts holds year, month and day in that order.
        int[] parts = AppHelper.parseDate(this, date, "/");
        Date resultDate;
        if(AppHelper.getDirection().equals("ltr"))
        {
            // getInstance starts at the current moment, so every field, including seconds and
            // milliseconds, is overwritten to leave nothing of "now" behind.
            Calendar c = Calendar.getInstance();
            c.set(
                    Calendar.YEAR,
                    parts[0]
            );
            // Calendar months are zero-based, so month 3 is stored as 2; the jalaliToDate calls
            // below get the same minus-one month.
            c.set(
                    Calendar.MONTH,
                    parts[1] - 1
            );
            c.set(
                    Calendar.DAY_OF_MONTH,
                    parts[2]
            );
            c.set(
                    Calendar.HOUR_OF_DAY,
                    isEndOfDay ? 23 : 0
            );
            c.set(
                    Calendar.MINUTE,
                    isEndOfDay ? 59 : 0
            );
            c.set(
                    Calendar.SECOND,
                    0
            );
            c.set(
                    Calendar.MILLISECOND,
                    0
            );
            resultDate = c.getTime();
        } else if(isEndOfDay)
        {
            resultDate = AppHelper.jalaliToDate(
                    parts[0],
                    parts[1] - 1,
                    parts[2],
                    23,
                    59,
                    0
            );
        } else
        {
            resultDate = AppHelper.jalaliToDate(
                    parts[0],
                    parts[1] - 1,
                    parts[2],
                    0,
                    0,
                    0
            );
        }
        return AppHelper.formatIso8601(resultDate);
    }

    /**
     * Returns at once if a load is already running, so repeated scroll events cannot fetch twice.
     * Only page 1 shows the blocking progress indicator. The callback captures page so
     * onTransactionsLoaded knows whether to replace or append.
     */
    public final void loadTransactions(String fromDate, String toDate, int page)
    {
        if(loading)
            return;
        loading = true;
        if(page == 1)
            ProgressHelper.showLoading(this);
        String cardNo = this.cardNo;
        ICallBack<OutBonCardTransactions> callBack = (result, errorInfo) ->
                onTransactionsLoaded(
                        page,
                        result,
                        errorInfo
                );

        InpBonCardTransactions body = new InpBonCardTransactions();
        body.setCardNo(cardNo);
        body.setFromDate(fromDate);
        body.setToDate(toDate);
        body.setPage(page);
        body.setLimit(PAGE_SIZE);
        // The request runs on the thread-pool executor, and its result comes back through callBack
        // to onTransactionsLoaded.
        new ServerCallTask<>(
                this,
                OutBonCardTransactions.class,
                InpBonCardTransactions.class,
                "bonCardTransactions",
                callBack,
                true
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, body);
    }

    /**
     * Clears loading first, so even a failed request lets the next one start. On an exception it
     * alerts and leaves the rows, currentPage and hasMore unchanged. A short page still leaves
     * hasMore true: a page of 7 rows sets it true, and only the next, empty page turns paging off.
     */
    public void onTransactionsLoaded(int page, OutBonCardTransactions result, ErrorInfo errorInfo)
    {
        loading = false;
        if(page == 1)
            ProgressHelper.hideLoading();

        if(errorInfo.hasException())
        {
            AlertTemplate.handleException(this, errorInfo.exception);
            return;
        }

        // A null result and a null result array both count as zero rows.
        OutBonCardTransactionsResult[] items =
                (result == null) ? null :
                        result.getResult();

        int itemCount = (items == null) ? 0 : items.length;

        if(page == 1)
        {
            // The adapter is created lazily on the first page response, which is why reload checks
            // it for null.
            if(adapter == null)
            {
                adapter = new TransactionAdapter(this, items);
                recyclerView.setAdapter(adapter);
            } else
            {
                adapter.replaceItems(items);
            }
            // The empty view depends only on page 1, so later empty pages never hide the list.
            showEmpty(itemCount == 0);
        } else
        {
            if(adapter != null && itemCount > 0)
                adapter.addItems(items);
        }

        // currentPage advances only when rows arrive, so an empty page is asked for again only
        // after reload.
        if(itemCount > 0)
            currentPage = page;

        hasMore = itemCount > 0;
    }

    public void toggleFilter(View v)
    {
        filterExpanded = !filterExpanded;
        filterContainer.setVisibility(filterExpanded ? View.VISIBLE : View.GONE);
        // The arrow turns 180 degrees while the filter panel is open and back to 0 when it closes.
        filterArrow.setRotation(filterExpanded ? 180f : 0f);
    }

    public void onFromDateClick(View v)
    {
        showDatePicker(true /* isFromDate */);
    }

    public void onToDateClick(View v)
    {
        showDatePicker(false /* isFromDate */);
    }

    /**
     * Searches only when both fields contain a slash; with one date or none chosen the click does
     * nothing. The range is checked on the displayed text with dateKey before conversion, and a
     * start after the end shows a message and sends no request.
     */
    public void onSearchClick(View v)
    {
        String from = ViewUtils.textOf(fromDateText);
        String to = ViewUtils.textOf(toDateText);

        boolean fromOk = from.contains("/");
        boolean toOk = to.contains("/");

        if(!fromOk || !toOk)
            return;

        if(dateKey(from) > dateKey(to))
        {
            ProgressHelper.showMessage(AppHelper.getLocalizedString(
                    BonCardStatementActivity.this,
                    "alert_wrong_range_selected"
            ));
            return;
        }

        // The start date maps to the beginning of its day and the end date to its end, so a
        // one-day range covers the whole day.
        String apiFrom = toApiDate(from, false /* isEndOfDay */);
        String apiTo = toApiDate(to, true /* isEndOfDay */);

        reload(apiFrom, apiTo);
    }

    /**
     * Wipes both the compact and the displayed dates, then reloads page 1 with no bounds.
     */
    public void onClearClick(View v)
    {
        fromDateCompact = "";
        toDateCompact = "";
        fromDateText.setText("");
        toDateText.setText("");
        reload("", "");
    }

    /**
     * In ltr direction a platform DatePickerDialog opens at calendar's date and its listener
     * writes the chosen date straight into the fields. Otherwise a DatePickerFragment opens at the
     * stored compact value or at today's Jalali date, allows years from 50 back to 100 ahead, and
     * DatePickCallback handles the selection.
     */
    public final void showDatePicker(boolean isFromDate)
    {
        if(AppHelper.getDirection().equals("ltr"))
        {
            DatePickerDialog.OnDateSetListener listener = (dp, y, m, d) ->
            {
                // The dialog's month is zero-based, hence m + 1; m=2 and d=5 give month 03 and day
                // 05, zero-padded in both forms.
                String displayed = String.format(Locale.US, "%04d/%02d/%02d", y, m + 1, d);
                String compact = String.format(Locale.US, "%04d%02d%02d", y, m + 1, d);
                Integer.parseInt(compact);
                if(isFromDate)
                {
                    fromDateCompact = compact;
                    fromDateText.setText(AppHelper.localizeNumbers(
                            this,
                            displayed
                    ));
                } else
                {
                    toDateCompact = compact;
                    toDateText.setText(AppHelper.localizeNumbers(
                            this,
                            displayed
                    ));
                }
            };
            new DatePickerDialog(
                    this,
                    listener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            ).show();
        } else
        {
            JalaliDate now = new JalaliDate();
            // Today's date is built without zero padding, for example month 3 stays "3".
            String current = now.year + "/" + now.month + "/" + now.day;
            String compactInit = isFromDate ? fromDateCompact : toDateCompact;
            String initVal;
            // Only an 8-character compact value is reused; anything else opens the picker on
            // today.
            if(compactInit != null && compactInit.length() == 8)
            {
                // The compact value is rebuilt with slashes from its 0–4, 4–6 and 6-to-end slices.
                StringBuilder sb = new StringBuilder();
                ViewUtils.appendRange(compactInit, 0, 4, sb, "/");
                ViewUtils.appendRange(compactInit, 4, 6, sb, "/");
                initVal = ViewUtils.appendTail(compactInit, 6, sb);
            } else
            {
                initVal = current;
            }
            DatePickerFragment fragment = new DatePickerFragment(
                    initVal,
                    current,
                    now.year - 50,
                    now.year + 100
            );
            FragmentManager fm = getSupportFragmentManager();
            // The fragment tag tells the from and to pickers apart.
            fragment.show(fm, isFromDate ? "fromDatePicker" : "toDatePicker");
            DateSelectionListener listener = new DatePickCallback(this, isFromDate);
            fragment.dateSelectionListener = listener;
        }
    }

    /**
     * Null bounds become empty strings. Paging restarts at page 1 with hasMore true, and the old
     * rows are cleared right away so they vanish while page 1 loads.
     */
    public final void reload(String from, String to)
    {
        fromDate = from == null ? "" : from;
        toDate = to == null ? "" : to;
        currentPage = 1;
        hasMore = true;
        if(adapter != null)
        {
            adapter.items.clear();
            adapter.notifyDataSetChanged();
        }
        loadTransactions(fromDate, toDate, currentPage);
    }

    /**
     * Shows either the empty message or the list, never both.
     */
    public final void showEmpty(boolean show)
    {
        emptyText.setVisibility(show ? View.VISIBLE : View.GONE);

        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

}
