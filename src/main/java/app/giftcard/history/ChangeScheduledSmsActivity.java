/*
 * Base screen for changing when a gift card's scheduled SMS is sent. It inflates its layout and
 * sets the toolbar title on every resume. Dates are year/month/day strings with slashes: splitDate
 * parses them and addDaysToDate walks them forward using Jalali month lengths. showDate and
 * showHour write picked values into dateText and timeText. onSmsChangeResult closes the screen
 * once the change call succeeds.
 */
package app.giftcard.history;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.DatePicker;

import app.support.ViewUtils;
import app.util.AppHelper;

import app.ui.BaseActivity;
import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutBouncedChequesCustomerInquiry;

import java.util.Calendar;
import java.util.Locale;

public abstract class ChangeScheduledSmsActivity extends BaseActivity {
    /**
     * Reused by every showDate call. Only year, month and day are set, so its time-of-day fields
     * keep the values from when the activity was created.
     */
    public final Calendar calendar = Calendar.getInstance();
    public SpTextView timeText;
    public SpTextView dateText;
    /**
     * The picked date as digits only, year then month then day with no separators, set by
     * showDate.
     */
    public String selectedDate;
    public DatePickerDialog.OnDateSetListener dateSetListener;
    public String pendingValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gift_card_change_scheduled_sms);
    }

    @Override
    public void onResume() {
        super.onResume();

        titleText = AppHelper.getLocalizedString(this, "bottom_sheet_edit_send_schedule");
        setupToolbar();
    }

    /**
     * Add duration days to date
     */
    public String addDaysToDate(String date, int duration) {
        int[] parts = splitDate(date);
        int y = parts[0];
        int m = parts[1];
        int d = parts[2];

        // Each pass either ends inside the current month or moves to day 1 of the next month,
        // which uses up rem + 1 days. Example: 1402/06/30 plus 3. Month 6 has 31 days and rem is
        // 1, so 2 days reach 1402/7/1 with 1 day left. Month 7 has 30 days, so the day becomes 2.
        // A duration of zero or less skips the loop, and the date is only reformatted.
        while (duration > 0) {
            // the last month has 30 days in a Jalali leap year, else 29
            int mm = m <= 6 ? 31 : m <= 11 ?
                    30 :
                    ((y > 0 ? y - 474 : 473) % 2820 + 474 + 38) * 682 % 2816 < 682 ? 30 : 29;

            int rem = mm - d;
            if (duration <= rem) {
                d += duration;
                duration = 0;
            } else {
                duration = duration - (rem + 1);
                m++;
                d = 1;
                if (m > 12) {
                    y++;
                    m = 1;
                }
            }
        }
        String result = "";
        result += y + "/";
        result += m < 10 ? ViewUtils.padLeft("0", m) : String.valueOf(m);
        result += "/";
        result += d < 10 ? ViewUtils.padLeft("0", d) : String.valueOf(d);
        return result;
    }

    public void showDate(DatePicker v, int year, int month, int day) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        // Calendar months start at 0, as does the month the DatePicker reports, so 1 is added for
        // display.
        int m = calendar.get(Calendar.MONTH) + 1;

        final StringBuilder sb = ViewUtils.startBuilder(year, "/")
                .append((m < 10) ? ViewUtils.padLeft("0", m) : m)
                .append("/")
                .append((day < 10) ? ViewUtils.padLeft("0", day) : day);

        dateText.setText(AppHelper.localizeNumbers(dateText.getContext(), sb.toString()));

        // Holds the same values as the displayed text, but without separators or number
        // localization.
        selectedDate = new StringBuilder()
                .append(year)
                .append("")
                .append((m < 10) ? ViewUtils.padLeft("0", m) : m)
                .append("")
                .append((day < 10) ? ViewUtils.padLeft("0", day) : day)
                .toString();
    }

    public void onSmsChangeResult(OutBouncedChequesCustomerInquiry response, ErrorInfo errorInfo) {
        ProgressHelper.hide();
        if (errorInfo.hasException())
            AlertTemplate.handleException(this, errorInfo.exception);
        else
            finish();
    }

    public void showHour(int hour) {
        // Locale.US keeps the digits ASCII before localizeNumbers converts them; for example, hour
        // 9 becomes 09:00.
        final String time = String.format(Locale.US, "%02d:00", hour);
        timeText.setText(AppHelper.localizeNumbers(this, time));
    }

    /**
     * Expects at least three slash-separated integers. Fewer parts throw
     * ArrayIndexOutOfBoundsException, non-numeric parts throw NumberFormatException, and extra
     * parts are ignored.
     */
    public final int[] splitDate(String date) {
        String[] parts = date.split("/");
        return new int[]{
                Integer.parseInt(parts[0]),
                Integer.parseInt(parts[1]),
                Integer.parseInt(parts[2]),
        };
    }
}
