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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import n.a.a.f.a;

public final class DueDateFragment2 extends DueDateFragment implements a, n.a.a.f.b {
    public View contentView;
    public final n.a.a.f.c_2 viewNotifier = new n.a.a.f.c_2();

    public DueDateFragment2() {
        new HashMap<>();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void I(a hasViews) {
        titleView = (SpTextView) hasViews.z(R.id.companyName);
        subtitleView = (SpTextView) hasViews.z(R.id.factorAmount);
        yearPicker = (WheelPicker) hasViews.z(R.id.wheel_year);
        monthPicker = (WheelPicker) hasViews.z(R.id.wheel_month);
        dayPicker = (WheelPicker) hasViews.z(R.id.wheel_day);
        datePicker = (DatePicker) hasViews.z(R.id.simpleDatePicker);
        yearContainer = (LinearLayout) hasViews.z(R.id.llFaPicker);
        monthContainer = (LinearLayout) hasViews.z(R.id.llEnPicker);
        View nextButton = hasViews.z(R.id.next);
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submit();
                }
            });
        }
        viewCreated();
    }

    protected void viewCreated() {
        context = getContext();
        parentActivity = (ScmPaymentStepsActivity) getActivity();
        titleView.setText(AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(parentActivity.distributor.getBalance())) + "  " + AppHelper.getLocalizedString(getContext(), "rial"));
        subtitleView.setText(AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(payment.getAmount().doubleValue())) + " " + AppHelper.getLocalizedString(getContext(), "rial"));


         if (AppHelper.getDirection().equals("rtl")) {
            monthContainer.setVisibility(View.GONE);
            for (int i = 1; i <= 31; i++) {
                days.add(AppHelper.localizeNumbers(getContext(), String.format("%02d", i)));
            }
            dayPicker.setData(days);
            List<String> months = new ArrayList<>();
            for (int i = 1; i <= 12; i++) {
                months.add(AppHelper.localizeNumbers(getContext(), String.format("%02d", i)));
            }
            monthPicker.setData(months);
            dateHelper = new i.a.a.h.a();
            selectedYear = dateHelper.a_3;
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
            monthPicker.setOnItemSelectedListener(new DueDateDayListener(DueDateFragment2.this));
            yearPicker.setOnItemSelectedListener(new DueDateMonthListener(DueDateFragment2.this));
            dayPicker.setSelectedItemPosition(dateHelper.c);
            monthPicker.setSelectedItemPosition(dateHelper.b + 1 - 1);
            yearPicker.setSelectedItemPosition(0);

            if (payment.getDueDate() != null && payment.getDueDate() != 0) {
                o.a.a.a jalaliDate = new o.a.a.a(payment.getDueDate());
                dayPicker.setSelectedItemPosition(jalaliDate.d - 1);
                monthPicker.setSelectedItemPosition(jalaliDate.c - 1);
                for (int i = 0; i < years.size(); i++) {
                    if (jalaliDate.b == Integer.parseInt(AppHelper.toEnglishDigits(context, years.get(i)))) {
                        yearPicker.setSelectedItemPosition(i);
                    }
                }
            }
            updateDays();
        } else {
            yearContainer.setVisibility(View.GONE);

            datePicker.setCalendarViewShown(false);
            long afterOneDayDate = System.currentTimeMillis() - 1000;
            datePicker.setMinDate(afterOneDayDate);
            if (payment.getDueDate() != null && payment.getDueDate() != 0) {
                o.a.a.a jalaliDate = new o.a.a.a(payment.getDueDate());
                datePicker.updateDate(jalaliDate.e, jalaliDate.f_3 - 1, jalaliDate.g);
            }
        }

    }

    void submit() {
        boolean isOK = false;

        if (AppHelper.getDirection().equals("rtl")) {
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


            o.a.a.a jalaliDate = new o.a.a.a();
            jalaliDate.j(selectedYear);
            jalaliDate.i(selectedMonth);
            jalaliDate.h(selectedDay);
            // Reject days past the end of the chosen Persian month
            if (!jalaliDate.e() && jalaliDate.c == 12 && jalaliDate.d > 29) {
                Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "invalid_date"), Toast.LENGTH_LONG).show();

            } else if (jalaliDate.e() && jalaliDate.c == 12 && jalaliDate.d > 30) {
                Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "invalid_date"), Toast.LENGTH_LONG).show();

            } else if(jalaliDate.c > 6 && jalaliDate.d > 30){
                Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "invalid_date"), Toast.LENGTH_LONG).show();

            }else{
                isOK = true;
                payment.setDueDate(jalaliDate.a_3);
            }


            if (isOK) {
                goToStep(3);
                return;
            }


        }
        if (AppHelper.getDirection().equals("ltr")) {
            o.a.a.a jalaliDate = new o.a.a.a();
            int year = datePicker.getYear();
            if (year < 1) {
                throw new IllegalArgumentException("PersianDate Error: ##=> Year must be greater than 0");
            }
            jalaliDate.e = year;
            jalaliDate.a(false);
            int month = datePicker.getMonth() + 1;
            if (month < 1 || month > 12) {
                throw new IllegalArgumentException("PersianDate Error: ##=> Month must be between 1 and 12");
            }
            jalaliDate.f_3 = month;
            jalaliDate.a(false);
            int day = datePicker.getDayOfMonth();
            if (day < 1 || day > 31) {
                throw new IllegalArgumentException("PersianDate Error: ##=> Day must be between 1 and 28~31");
            }
            Date date = jalaliDate.k();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                StringBuilder message = new StringBuilder("PersianDate Error: ##=> Day in the ");
                int currentMonth = jalaliDate.f_3;
                message.append(currentMonth >= 1 && currentMonth <= 12 ? jalaliDate.t[currentMonth - 1] : "")
                        .append(" must be between 1 and ");
                Date monthDate = jalaliDate.k();
                Calendar monthCalendar = Calendar.getInstance();
                monthCalendar.setTime(monthDate);
                throw new IllegalArgumentException(message.append(monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)).toString());
            }
            jalaliDate.g = day;
            jalaliDate.a(false);
            Long timestamp = jalaliDate.a_3;
            payment.setDueDate(timestamp);
            goToStep(3);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier current while injecting
        n.a.a.f.c_2 previousNotifier = n.a.a.f.c_2.b;
        n.a.a.f.c_2.b = viewNotifier;
        prefs = new Prefs(getActivity());
        n.a.a.f.c_2.b(this);
        Bundle args = getArguments();
        if (args != null && args.containsKey("mRequest")) {
            payment = (InpCcPayment) args.getSerializable("mRequest");
        }
        super.onCreate(savedInstanceState);
        n.a.a.f.c_2.b = previousNotifier;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return contentView = super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
        viewNotifier.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }

    public static class Builder extends n.a.a.d.c_2<Builder, DueDateFragment> {}
}
