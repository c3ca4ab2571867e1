/*
 * Builds its view in code: NumberWheel pickers for day, month and year, plus cancel and ok
 * buttons. Dates are parsed from "yyyy/MM/dd" into {year, month, day} arrays that are fixed at
 * construction. Changing the year or month calls updateRanges, which narrows the month wheel and
 * then the day wheel; setRange does each narrowing and clamps the current value. selectionListener
 * picks among the listener fields, and convertDate turns Jalali text into Gregorian text.
 */
package app.datepicker.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import app.common.JalaliDate;
import app.common.PersianCalendar;
import app.util.AppHelper;

/**
 * A dialog that picks a Jalali date on three wheels: year, month and day. Dates come in and go out
 * as "yyyy/MM/dd". The years run from minYear to maxYear; minDate and maxDate, when given, also
 * bound the selectable days. The chosen date goes to whichever listener field the caller set.
 */
public class DatePickerFragment extends DialogFragment {

    /** A number wheel; its value is a year, a month or a day. */
    public static class NumberWheel extends NumberPicker {
        public NumberWheel(Context context) {
            super(context);
        }

        public int getCurrentYear() {
            return getValue();
        }
    }

    public DateSelectionListener listener, dateSelectionListener, dateSelectedListener, onDateSelectedListener, callBack;
    public NumberWheel yearPicker, monthPicker, dayPicker;
    /** When set, the chosen Jalali date is handed on as its Gregorian "yyyy/MM/dd". */
    public boolean convertToGregorian;
    /**
     * Each holds three elements. minDate and maxDate are never null, but initDate is null when
     * neither initDate nor today parses.
     */
    public final int[] initDate, minDate, maxDate;

    public DatePickerFragment(String initDate, String today, int minYear, int maxYear) {
        this(initDate, today, minYear, maxYear, null, null);
    }

    public DatePickerFragment(String initDate, String today, int minYear, int maxYear, String minDate, String maxDate) {
        int[] start = parse(initDate);
        // An unparseable initDate falls back to today, and onCreateView needs one of the two to
        // parse.
        this.initDate = start != null ? start : parse(today);
        int[] min = parse(minDate), max = parse(maxDate);
        this.minDate = min != null ? min : new int[]{minYear, 1, 1};
        this.maxDate = max != null ? max : new int[]{maxYear, 12, 30};
    }

    /** "yyyy/MM/dd" as {year, month, day}, or null when it is not such a date. */
    public static int[] parse(String date) {
        // Null input, fewer than three parts or a non-number all end in null, and parts after the
        // third are ignored. For example, "1402/ 7/15" gives {1402, 7, 15}.
        try {
            String[] parts = date.split("/");
            return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim())};
        } catch (Exception e) {
            return null;
        }
    }

    /** Days in a Jalali month; the last month has 30 days in leap years. */
    public static int monthLength(int year, int month) {
        // Months 1 to 11 come from the table at index month - 1, so month 7 reads index 6.
        if (month < 12)
            return PersianCalendar.persianMonthLengths[month - 1];
        JalaliDate last = new JalaliDate(0, 0, 0);
        last.setJalali(year, 12, 30);
        JalaliDate next = new JalaliDate(0, 0, 0);
        next.setJalali(year + 1, 1, 1);
        // When 12/30 and the next year's 1/1 resolve to the same instant, the year has no 30th day
        // in month 12 and 29 is returned; otherwise the result is 30.
        return last.timeInMillis.equals(next.timeInMillis) ? 29 : 30;
    }

    public DateSelectionListener selectionListener() {
        // The first non-null field wins, in the order listener, dateSelectionListener,
        // dateSelectedListener, onDateSelectedListener, callBack; the result is null if none is
        // set.
        if (listener != null) return listener;
        if (dateSelectionListener != null) return dateSelectionListener;
        if (dateSelectedListener != null) return dateSelectedListener;
        return onDateSelectedListener != null ? onDateSelectedListener : callBack;
    }

    public int getSelectedMonth() {
        return monthPicker.getValue();
    }

    public boolean shouldConvertDate() {
        return convertToGregorian;
    }

    /** The Gregorian "yyyy/MM/dd" of a Jalali "yyyy/MM/dd". */
    public String convertDate(String date) {
        int[] parts = parse(date);
        JalaliDate jalali = new JalaliDate(0, 0, 0);
        jalali.setJalali(parts[0], parts[1], parts[2]);
        // Month and day are zero-padded but the year is not, so Gregorian 2023, 9, 5 gives
        // "2023/09/05".
        return jalali.gregorianYear + "/" + (jalali.gregorianMonth < 10 ? "0" : "") + jalali.gregorianMonth + "/" + (jalali.gregorianDay < 10 ? "0" : "") + jalali.gregorianDay;
    }

    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        // dismissAllowingStateLoss does not throw when the host's state is already saved; dismiss
        // does.
        if (allowStateLoss)
            dismissAllowingStateLoss();
        else
            dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        yearPicker = new NumberWheel(context);
        monthPicker = new NumberWheel(context);
        dayPicker = new NumberWheel(context);
        for (NumberWheel wheel : new NumberWheel[]{dayPicker, monthPicker, yearPicker}) {
            // Without wrapping, scrolling stops at the range ends instead of jumping from the last
            // value to the first.
            wheel.setWrapSelectorWheel(false);
            // Keeps the wheel's text field from taking focus, so values are picked by scrolling.
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(wheel);
        }
        // These first ranges are broad; updateRanges then narrows month and day to the bounds and
        // clamps the initial values into them.
        setRange(yearPicker, minDate[0], maxDate[0], initDate[0]);
        setRange(monthPicker, 1, 12, initDate[1]);
        setRange(dayPicker, 1, 31, initDate[2]);
        updateRanges();
        yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateRanges());
        monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateRanges());

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText(AppHelper.getLocalizedString(context, "cancel"));
        cancel.setOnClickListener(new DismissClickListener(this));
        Button ok = new Button(context);
        ok.setText(AppHelper.getLocalizedString(context, "ok"));
        ok.setOnClickListener(new ConfirmClickListener(this));
        buttons.addView(cancel);
        buttons.addView(ok);

        root.addView(wheels);
        root.addView(buttons);
        return root;
    }

    /** Limits the month and day wheels to the bounds and the length of the chosen month. */
    public void updateRanges() {
        int year = yearPicker.getValue();
        // Months start at minDate's month only in minDate's year and end at maxDate's month only
        // in maxDate's year. For example, minDate 1400/3/10 in year 1400 allows months 3 to 12,
        // then days 10 onward in month 3.
        setRange(monthPicker, year == minDate[0] ? minDate[1] : 1, year == maxDate[0] ? maxDate[1] : 12, monthPicker.getValue());
        int month = monthPicker.getValue();
        int last = monthLength(year, month);
        int first = year == minDate[0] && month == minDate[1] ? minDate[2] : 1;
        if (year == maxDate[0] && month == maxDate[1]) last = Math.min(last, maxDate[2]);
        setRange(dayPicker, first, last, dayPicker.getValue());
    }

    public void setRange(NumberWheel wheel, int min, int max, int value) {
        // An empty range collapses to the single value min.
        if (max < min) max = min;
        // The old labels are cleared first because NumberPicker requires its displayed values to
        // cover the whole range, and the old array may be shorter than the new range.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        // One label per value, with localized digits: min 10 and max 31 give 22 labels, with
        // labels[0] for 10.
        String[] labels = new String[max - min + 1];
        for (int i = min; i <= max; i++)
            labels[i - min] = AppHelper.localizeNumbers(requireContext(), String.valueOf(i));
        wheel.setDisplayedValues(labels);
        // Clamps the kept value into [min, max], so day 31 in a 30-day month becomes 30.
        wheel.setValue(Math.max(min, Math.min(max, value)));
    }
}
