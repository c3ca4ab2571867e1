/*
 * Lets the user pick a payment due date and saves it on the payment request as a millisecond
 * timestamp, then moves to step 3. In right-to-left mode, three wheels show Persian (Shamsi) day,
 * month and year in localized digits; otherwise the platform DatePicker is used with Gregorian
 * values. The lifecycle order matters: onCreate reads the payment from the arguments and registers
 * for view callbacks, and onCreateView keeps the root view. onViewCreated then fires
 * onViewChanged, which binds the views and calls viewCreated to fill them. submit reads the active
 * picker back, validates the date and saves it.
 */
package app.payment.factor;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.aigestudio.wheelpicker.WheelPicker;

import app.credit.scm.ScmPaymentStepsActivity;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpCcPayment;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import saman.zamani.persiandate.PersianDate;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * HasViews lets the notifier look up views through internalFindViewById, and OnViewChangedListener
 * receives the onViewChanged callback once the views exist.
 */
public final class DueDateFragment2 extends DueDateFragment implements HasViews, OnViewChangedListener {
    /**
     * Root view from onCreateView; it is null before creation and after onDestroyView, and then
     * every internalFindViewById lookup returns null.
     */
    public View contentView;
    /**
     * One notifier per instance, made current during onCreate so this fragment's listener
     * registration lands on it.
     */
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public DueDateFragment2() {
        new HashMap<>();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are bound by id into inherited fields, and a missing id yields null; only the next
        // button is null-checked, so viewCreated assumes the others exist.
        titleView = (SpTextView) hasViews.internalFindViewById(R.id.companyName);
        subtitleView = (SpTextView) hasViews.internalFindViewById(R.id.factorAmount);
        yearPicker = (WheelPicker) hasViews.internalFindViewById(R.id.wheel_year);
        monthPicker = (WheelPicker) hasViews.internalFindViewById(R.id.wheel_month);
        dayPicker = (WheelPicker) hasViews.internalFindViewById(R.id.wheel_day);
        datePicker = (DatePicker) hasViews.internalFindViewById(R.id.simpleDatePicker);
        yearContainer = (LinearLayout) hasViews.internalFindViewById(R.id.llFaPicker);
        monthContainer = (LinearLayout) hasViews.internalFindViewById(R.id.llEnPicker);
        View nextButton = hasViews.internalFindViewById(R.id.next);
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submit();
                }
            });
        }
        // Runs only after binding, because viewCreated writes to the bound labels and pickers.
        viewCreated();
    }

    protected void viewCreated() {
        context = getContext();
        parentActivity = (ScmPaymentStepsActivity) getActivity();
        // The title shows the distributor balance and the subtitle the payment amount, both
        // formatted, digit-localized and followed by the localized "rial" word.
        titleView.setText(AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(parentActivity.distributor.getBalance())) + "  " + AppHelper.getLocalizedString(getContext(), "rial"));
        subtitleView.setText(AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(payment.getAmount().doubleValue())) + " " + AppHelper.getLocalizedString(getContext(), "rial"));


         // "rtl" uses the wheels and hides monthContainer (bound to llEnPicker); any other
         // direction uses the DatePicker and hides yearContainer (bound to llFaPicker).
         if (AppHelper.getDirection().equals("rtl")) {
            monthContainer.setVisibility(View.GONE);
            // Values are zero-padded before localizing, so 7 becomes "07"; submit reverses this
            // with toEnglishDigits and parseInt. The day list always has 31 entries, and month
            // lengths are checked only in submit.
            for (int i = 1; i <= 31; i++) {
                days.add(AppHelper.localizeNumbers(getContext(), String.format("%02d", i)));
            }
            dayPicker.setData(days);
            List<String> months = new ArrayList<>();
            for (int i = 1; i <= 12; i++) {
                months.add(AppHelper.localizeNumbers(getContext(), String.format("%02d", i)));
            }
            monthPicker.setData(months);
            dateHelper = new PersianDate();
            selectedYear = dateHelper.getShYear();
            // The year list holds exactly two years because endYear is exclusive: if the current
            // Shamsi year is Y, the loop adds Y and Y+1.
            endYear = selectedYear + 2;
            final List<String> years = new ArrayList<>();
            for (int year = selectedYear; year < endYear; year++) {
                years.add(AppHelper.localizeNumbers(getContext(), String.valueOf(year)));
            }
            yearPicker.setData(years);

            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/font1.ttf");
            dayPicker.setTypeface(typeface);
            monthPicker.setTypeface(typeface);
            yearPicker.setTypeface(typeface);
            // Selection changes on the month and year wheels go to these listeners, which each
            // receive this fragment.
            monthPicker.setOnItemSelectedListener(new DueDateDayListener(DueDateFragment2.this));
            yearPicker.setOnItemSelectedListener(new DueDateMonthListener(DueDateFragment2.this));
            // Defaults to today's Shamsi date. Positions are the value minus one because the lists
            // start at 1 in index 0, so day 15 is position 14.
            dayPicker.setSelectedItemPosition(dateHelper.getShDay() - 1);
            monthPicker.setSelectedItemPosition(dateHelper.getShMonth() - 1);
            yearPicker.setSelectedItemPosition(0);

            // A null or zero due date means none is stored; otherwise the stored timestamp
            // replaces the defaults.
            if (payment.getDueDate() != null && payment.getDueDate() != 0) {
                PersianDate jalaliDate = new PersianDate(payment.getDueDate());
                dayPicker.setSelectedItemPosition(jalaliDate.getShDay() - 1);
                monthPicker.setSelectedItemPosition(jalaliDate.getShMonth() - 1);
                // Each year entry is parsed back from localized digits and compared; if the stored
                // year falls outside the two-year window, the year wheel stays at position 0.
                for (int i = 0; i < years.size(); i++) {
                    if (jalaliDate.getShYear() == Integer.parseInt(AppHelper.toEnglishDigits(context, years.get(i)))) {
                        yearPicker.setSelectedItemPosition(i);
                    }
                }
            }
            // Called only after all initial selections are in place.
            populateDays();
        } else {
            yearContainer.setVisibility(View.GONE);

            datePicker.setCalendarViewShown(false);
            // The minimum is one second before now, so today stays selectable while earlier days
            // are blocked.
            long afterOneDayDate = System.currentTimeMillis() - 1000;
            datePicker.setMinDate(afterOneDayDate);
            if (payment.getDueDate() != null && payment.getDueDate() != 0) {
                PersianDate jalaliDate = new PersianDate(payment.getDueDate());
                // DatePicker months are zero-based, so one is subtracted from the stored
                // timestamp's Gregorian month.
                datePicker.updateDate(jalaliDate.getGrgYear(), jalaliDate.getGrgMonth() - 1, jalaliDate.getGrgDay());
            }
        }

    }

    /**
     * On success, writes the payment's due date and calls goToStep(3). An invalid RTL date only
     * shows a toast and leaves the payment untouched. If the direction is neither "rtl" nor "ltr",
     * nothing happens.
     */
    void submit() {
        boolean isOK = false;

        if (AppHelper.getDirection().equals("rtl")) {
            // Each wheel value is read as the text at its current position, converted to English
            // digits and parsed, so "05" gives 5.
            int selectedYear = Integer.parseInt(AppHelper.toEnglishDigits(
                    DueDateFragment2.this.context,
                    DueDateFragment2.this.yearPicker.getData()
                            .get(DueDateFragment2.this.yearPicker.getCurrentItemPosition()).toString()));
            int selectedMonth = Integer.parseInt(AppHelper.toEnglishDigits(
                    DueDateFragment2.this.context,
                    DueDateFragment2.this.monthPicker.getData()
                            .get(DueDateFragment2.this.monthPicker.getCurrentItemPosition()).toString()));
            int selectedDay = Integer.parseInt(AppHelper.toEnglishDigits(
                    DueDateFragment2.this.context,
                    DueDateFragment2.this.dayPicker.getData()
                            .get(DueDateFragment2.this.dayPicker.getCurrentItemPosition()).toString()));


            // A fresh PersianDate receives the three chosen values before validation.
            PersianDate jalaliDate = new PersianDate();
            jalaliDate.setShYear(selectedYear);
            jalaliDate.setShMonth(selectedMonth);
            // Shamsi months 1 to 6 allow all 31 entries; months 7 to 11 allow 30; month 12 allows
            // 29, or 30 in a leap year. For example, month 12 day 30 in a non-leap year hits the
            // first toast.
            jalaliDate.setShDay(selectedDay);
            // Reject days past the end of the chosen Persian month
            if (!jalaliDate.isLeap() && jalaliDate.getShMonth() == 12 && jalaliDate.getShDay() > 29) {
                Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "invalid_date"), Toast.LENGTH_LONG).show();

            } else if (jalaliDate.isLeap() && jalaliDate.getShMonth() == 12 && jalaliDate.getShDay() > 30) {
                Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "invalid_date"), Toast.LENGTH_LONG).show();

            } else if(jalaliDate.getShMonth() > 6 && jalaliDate.getShDay() > 30){
                Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "invalid_date"), Toast.LENGTH_LONG).show();

            }else{
                isOK = true;
                // Stores the milliseconds returned by PersianDate.getTime().
                payment.setDueDate(jalaliDate.getTime());
            }


            // Returning here keeps a valid RTL submit from reaching the LTR block below.
            if (isOK) {
                goToStep(3);
                return;
            }


        }
        if (AppHelper.getDirection().equals("ltr")) {
            // The LTR path reads Gregorian fields from the DatePicker; the +1 turns its zero-based
            // month into 1 to 12, so 0 becomes January.
            PersianDate jalaliDate = new PersianDate();
            int year = datePicker.getYear();
            // These range checks throw IllegalArgumentException instead of showing a toast.
            if (year < 1) {
                throw new IllegalArgumentException("PersianDate Error: ##=> Year must be greater than 0");
            }
            jalaliDate.setGrgYear(year);
            int month = datePicker.getMonth() + 1;
            if (month < 1 || month > 12) {
                throw new IllegalArgumentException("PersianDate Error: ##=> Month must be between 1 and 12");
            }
            jalaliDate.setGrgMonth(month);
            int day = datePicker.getDayOfMonth();
            if (day < 1 || day > 31) {
                throw new IllegalArgumentException("PersianDate Error: ##=> Day must be between 1 and 28~31");
            }
            // Month length is checked with the year and month set but the day not yet set, using a
            // Calendar built from toDate(). For example, February in a non-leap year has a maximum
            // of 28, so day 30 throws "...Day in the February must be between 1 and 28".
            Date date = jalaliDate.toDate();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                StringBuilder message = new StringBuilder("PersianDate Error: ##=> Day in the ");
                int currentMonth = jalaliDate.getGrgMonth();
                // Looks up the English month name by 1-based month; a month outside 1 to 12 gives
                // an empty name.
                message.append(currentMonth >= 1 && currentMonth <= 12 ? DateFormatSymbols.getInstance(Locale.ENGLISH).getMonths()[currentMonth - 1] : "")
                        .append(" must be between 1 and ");
                Date monthDate = jalaliDate.toDate();
                Calendar monthCalendar = Calendar.getInstance();
                monthCalendar.setTime(monthDate);
                throw new IllegalArgumentException(message.append(monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)).toString());
            }
            // The day is applied only after the month-length check passes.
            jalaliDate.setGrgDay(day);
            Long timestamp = jalaliDate.getTime();
            payment.setDueDate(timestamp);
            goToStep(3);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier current while injecting
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // prefs and payment are set before super.onCreate. The previous notifier is restored
        // afterwards, so later injections elsewhere are unaffected.
        prefs = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args = getArguments();
        // The payment comes from the "mRequest" argument; without it, the field keeps its existing
        // value.
        if (args != null && args.containsKey("mRequest")) {
            payment = (InpCcPayment) args.getSerializable("mRequest");
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the inflated root so internalFindViewById has something to search.
        return contentView = super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the root and every bound view so no destroyed hierarchy stays referenced; the next
        // onViewChanged binds them again.
        contentView = null;
        titleView = null;
        subtitleView = null;
        yearPicker = null;
        monthPicker = null;
        dayPicker = null;
        datePicker = null;
        yearContainer = null;
        monthContainer = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fires onViewChanged on this fragment, which binds the views and fills them.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }

    /**
     * Collects arguments such as the "mRequest" payment; build() returns a DueDateFragment2 that
     * carries them.
     */
    public static class Builder extends FragmentBuilder<Builder, DueDateFragment> {
        @Override
        public DueDateFragment build() {
            DueDateFragment2 fragment = new DueDateFragment2();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
