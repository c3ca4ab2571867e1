/*
 * Shows the full statement of one card, optionally limited to a date range picked in a collapsible
 * filter panel. The from and to pickers write both a yyyyMMdd field and the shown text: the native
 * Gregorian dialog in LTR, the Jalali fragment otherwise. search reads the shown text, checks the
 * order, turns both ends into start-of-day and end-of-day times and calls loadStatement.
 * loadStatement sends the card number and range in a background call, and onStatementLoaded fills
 * the list: it creates the adapter on the first result and replaces its items afterwards.
 * cardNumber and the view fields must be set before these handlers run.
 */
package app.giftcard.history2;

import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.views.ViewUtils;
import app.util.AppHelper;
import app.datepicker.ui.dialog.DatePickerFragment;

import app.ui.BaseActivity;
import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.ServerCallTask;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpGiftCardStatement;
import ir.lorvilor.www.meb_bank.model.output.OutGiftCardLastStatement;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import app.common.JalaliDate;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Full statement of a received gift card with an expandable date-range filter.
 */
public abstract class GiftCardFullHistoryBase extends BaseActivity {

    /**
     * Null until the first successful load; after that it is reused, so later searches replace its
     * items instead of attaching a new adapter.
     */
    public HistoryAdapter adapter;
    public RecyclerView     historyList;
    public SpTextView       emptyText;

    /**
     * Sent as the pan of every statement request; nothing in this class sets it.
     */
    public String cardNumber;

    public View     filterPanel;        // outer
    public View     expandablePanel;    // expandable part
    public SpTextView fromDateTitle;
    public SpTextView fromDateText;
    public View      fromDateRow;
    public SpTextView toDateTitle;
    public SpTextView toDateText;
    public View      toDateRow;
    public SpButton   searchButton;
    public SpButton  clearButton;
    public ImageView expandArrow;

    /**
     * Starts collapsed; toggleExpand flips it and keeps the panel visibility and the arrow
     * rotation in step with it.
     */
    public boolean isExpanded = false;
    /**
     * Both pickers write these fields. In this class they are read only to preselect the Jalali
     * picker, while search works from the shown text.
     */
    public String fromDateValue = ""; // yyyyMMdd
    public String toDateValue   = ""; // yyyyMMdd
    /**
     * Created once with the activity and not changed in this class, so the native dialog opens on
     * the date this instance was created.
     */
    public final Calendar calendar = Calendar.getInstance();

    // ── Base override ────────────────────────────────────────────────────────

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_recieved_full_history_activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        titleText = AppHelper.getLocalizedString(this, "gift_card_full_statement");
        setupToolbar();
    }

    // ── Expand/collapse filter panel ─────────────────────────────────────────

    public void toggleExpand(View view) {
        isExpanded = !isExpanded;
        expandablePanel.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        expandArrow.setRotation(isExpanded ? 180f : 0f);
    }

    // ── from-date / to-date pickers ──────────────────────────────────────────

    public void fromDateLayout(View view) {
        showDatePicker(true);
    }

    public void toDateLayout(View view) {
        showDatePicker(false);
    }

    // ── Search ───────────────────────────────────────────────────────────────

    public void search(View view) {
        // Reads the shown text, not the stored yyyyMMdd fields. A field without "/", such as an
        // empty one, makes search do nothing.
        String fromStr = ViewUtils.getText(fromDateText);
        String toStr   = ViewUtils.getText(toDateText);


        boolean fromValid = fromStr.contains("/");
        boolean toValid   = toStr.contains("/");

        if (fromValid && toValid) {
            // Comparing the joined digits orders dates correctly when both texts use the same part
            // widths. For example "1402/03/07" gives 14020307, which is less than 14021201 from
            // "1402/12/01".
            long from = toLongDate(fromStr);
            long to   = toLongDate(toStr);

            if (from > to) {
                ProgressHelper.showAlert(AppHelper.getLocalizedString(this, "alert_wrong_range_selected"));
                return;
            }
            // The start converts at 00:00 and the end at 23:59, so picking the same day for both
            // still covers that day up to 23:59.
            String fromGre = toGregorianDate(fromStr, false);
            String toGre   = toGregorianDate(toStr, true);
            loadStatement(fromGre, toGre);
        }
    }

    // ── Clear ────────────────────────────────────────────────────────────────

    public void clear(View view) {
        // A reload with an empty range is sent only when either field held text. The stored
        // yyyyMMdd values are not reset, so the Jalali picker still opens on the last chosen date.
        if (!toDateText.getText().toString().isEmpty() ||
                !fromDateText.getText().toString().isEmpty()) {
            loadStatement("", "");
        }
        fromDateText.setText("");
        toDateText.setText("");
    }

    // ── Date picker ──────────────────────────────────────────────────────────
    // Gregorian system dialog for LTR, Jalali picker fragment otherwise.

    public final void showDatePicker(final boolean isFrom) {
        boolean english = AppHelper.getDirection().equals("ltr");

        if(english)
        {
            // The listener gets a 0-based month and pads each part. So 5 March 2024 (month 2) is
            // shown as "2024/03/05" and stored as "20240305".
            DatePickerDialog dialog = new DatePickerDialog(
                    this,
                    (DatePicker view, int year, int month, int dayOfMonth) -> {
                        // month is 0-based in native dialog
                        String monthStr = String.format(Locale.US, "%02d", month + 1);
                        String dayStr   = String.format(Locale.US, "%02d", dayOfMonth);
                        String yearStr  = String.format(Locale.US, "%04d", year);

                        // Shown value: "yyyy/MM/dd"
                        String shown = yearStr + "/" + monthStr + "/" + dayStr;
                        // Stored value: "yyyyMMdd"
                        String stored = yearStr + monthStr + dayStr;
                        Integer.parseInt(stored); // validates the numeric form

                        if (isFrom) {
                            fromDateValue = stored;
                            fromDateText.setText(AppHelper.localizeNumbers(this, shown));
                        } else {
                            toDateValue = stored;
                            toDateText.setText(AppHelper.localizeNumbers(this, shown));
                        }
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            );

            dialog.show();
        }
        else {
            // today is built without padding, e.g. "1402/3/7". It serves both as the default
            // selection and as the picker's today value.
            JalaliDate jTodayDate = new JalaliDate();
            String today = jTodayDate.year + "/" + jTodayDate.month + "/" + jTodayDate.day;


            String currentDateValue = (isFrom ? fromDateValue : toDateValue);
            String currentDate = today;



            // A stored eight-character value replaces the default. It is cut into the slices
            // [0,4), [4,6) and from 6 on, with "/" passed as separator, so the picker reopens on
            // the previously chosen date.
            if (currentDateValue != null && currentDateValue.length() == 8) {
                StringBuilder lastRent = new StringBuilder();
                ViewUtils.appendSlice(currentDateValue, 0, 4, lastRent, "/");
                ViewUtils.appendSlice(currentDateValue, 4, 6, lastRent, "/");
                currentDate = ViewUtils.appendRemainder(currentDateValue, 6, lastRent);
            }

            // The picker's year range runs from 50 years before to 100 years after the current
            // Jalali year. The tag differs per field, and the listener set next writes the choice
            // through DateSelectedListener.
            DatePickerFragment picker = new DatePickerFragment(currentDate, today, jTodayDate.year - 50, jTodayDate.year + 100);
            picker.show(getSupportFragmentManager(), isFrom ? "fromDatePicker" : "toDatePicker");
            picker.dateSelectedListener = new DateSelectedListener(this, isFrom);
        }

    }

    // ── Load statement ───────────────────────────────────────────────────────

    public final void loadStatement(String fromDate, String toDate) {
        // Progress shown here is hidden in onStatementLoaded.
        ProgressHelper.showProgress(this);
        ICallBack<OutGiftCardLastStatement> callBack = GiftCardFullHistoryBase.this::onStatementLoaded;
        InpGiftCardStatement statement = new InpGiftCardStatement();
        // Empty from and to strings, as sent by clear, are passed through unchanged.
        statement.setPan(cardNumber);
        statement.setFromDate(fromDate);
        statement.setToDate(toDate);
        // Runs the "giftCardStatement" call on AsyncTask's thread pool executor instead of the
        // serial default; the result comes back through onStatementLoaded.
        new ServerCallTask<>(
                this, OutGiftCardLastStatement.class, InpGiftCardStatement.class,
                "giftCardStatement",
                callBack, true)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, statement);
    }

    // ── Callback ─────────────────────────────────────────────────────────────

    public void onStatementLoaded(OutGiftCardLastStatement result, ErrorInfo error) {
        ProgressHelper.hideProgress();
        // On error the exception is shown and the method returns before touching the list, so the
        // previous rows stay on screen.
        if (error.hasException()) {
            AlertTemplate.handleException(this, error.exception);
            return;
        }
        // The first result creates and attaches the adapter. Later results reuse it through
        // replaceItems, which treats a null array as empty.
        if (adapter == null) {
            adapter = new HistoryAdapter(result.getResult());
            historyList.setAdapter(adapter);
        } else {
            adapter.replaceItems(result.getResult());
        }

        // With a null array the empty-state views keep their previous visibility.
        if (result.getResult() != null) {
            setEmptyVisible(result.getResult().length == 0);
        }
    }

    // ── Helpers ──────────────────────────────────────────────────────────────


    public final long toLongDate(String date) {
        // The input needs at least three "/"-separated numeric parts, e.g. "2024/03/05" gives
        // 20240305. Fewer parts throw ArrayIndexOutOfBoundsException and non-digits throw
        // NumberFormatException.
        String[] parts = date.split("/");
        return Long.parseLong(parts[0] + parts[1] + parts[2]);
    }

    /**
     * An empty date gives "". In LTR the parts are Gregorian, otherwise they are Jalali. Either
     * way they convert at 00:00:00, or at 23:59:00 for an end date. The month is passed 0-based.
     */
    public final String toGregorianDate(String date, boolean isEnddate) {

        Date returnDate = null;

        if (date.isEmpty()) {
            return "";
        }

        // AppHelper.parseDate splits on "/" into year, month and day. These are used as Gregorian
        // in LTR and as Jalali otherwise.
        int[] jalali = AppHelper.parseDate(this, date, "/");

        if (AppHelper.getDirection().equals("ltr"))
        {
            // A new local Calendar is used, so the shared calendar field that seeds the native
            // dialog is left unchanged.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, jalali[0]);
            // Calendar months are 0-based, so "2024/03/05" sets MONTH to 2.
            calendar.set(Calendar.MONTH, jalali[1] - 1);
            calendar.set(Calendar.DAY_OF_MONTH, jalali[2]);
            // The time is 00:00:00, or 23:59:00 for an end date.
            calendar.set(Calendar.HOUR_OF_DAY, isEnddate ? 23 : 0);
            calendar.set(Calendar.MINUTE, isEnddate ? 59 : 0);
            calendar.set(Calendar.SECOND, 0);
            // Milliseconds are cleared too, since Calendar.getInstance carries the fraction of the
            // current time.
            calendar.set(Calendar.MILLISECOND, 0);

            returnDate = calendar.getTime();
        }
        else {
            if (isEnddate) {
                // The Jalali branch also passes the month minus one, the same 0-based month the
                // LTR branch uses.
                returnDate = AppHelper.jalaliToDate(jalali[0], jalali[1] - 1,
                        jalali[2], 23, 59, 0);
            } else {
                returnDate = AppHelper.jalaliToDate(jalali[0], jalali[1] - 1,
                        jalali[2], 0, 0, 0);
            }

        }

        return AppHelper.formatIso8601(returnDate);
    }

    /**
     * Shows exactly one of the empty message and the list.
     */
    public final void setEmptyVisible(boolean empty) {
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        historyList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    public static int parseIntOrZero(GiftCardFullHistoryBase host, String value) {
         // Trims and parses the text. Any failure, including a null value, gives 0, which the date
         // listener treats as invalid.
         try { return Integer.parseInt(value.trim()); } catch (Exception e) { return 0; }
    }
}
