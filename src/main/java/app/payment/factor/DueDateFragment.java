/*
 * Screen for picking a due date with year, month and day wheel pickers, inflated in a
 * right-to-left or left-to-right layout. Selection listeners on the pickers call onPickerChanged,
 * which calls populateDays. populateDays reads the current year and month and rebuilds the day
 * picker to fit that month's length.
 */
package app.payment.factor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import app.credit.scm.ScmPaymentStepsActivity;
import app.credit.scm.ScmStepFragment;
import app.prefs.Prefs;
import app.util.AppHelper;

import saman.zamani.persiandate.PersianDate;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.ArrayList;
import java.util.List;

public class DueDateFragment extends ScmStepFragment {

    public LinearLayout yearContainer;
    public LinearLayout monthContainer;

    public WheelPicker yearPicker;
    public WheelPicker monthPicker;
    public WheelPicker dayPicker;
    public DatePicker datePicker;

    public PersianDate dateHelper;

    public int selectedYear, selectedMonth;

    public SpTextView titleView;
    public SpTextView subtitleView;

    public Context context;
    public ScmPaymentStepsActivity parentActivity;

    /**
     * Reused on each rebuild: it is cleared, refilled and then handed to the day picker.
     */
    public List<String> dayLabels = new ArrayList<>();
    public List<String> days = new ArrayList<>();
    public int endYear;
    public Prefs prefs;

    /**
     * Static entry point used by the picker listeners.
     */
    public static void onPickerChanged(DueDateFragment dueDateFragment) {
        dueDateFragment.populateDays();
    }

    // Fills the day picker with the number of days of the selected Jalali month
    public final void populateDays() {
        // Loop counter shared by the four branches; it counts days from 1 up to the month's
        // length.
        int semesterValue;
        // Picker labels may carry localized digits, so they are converted to ASCII digits before
        // parsing. A label that is not a number makes parseInt throw.
        int yearValue = Integer.parseInt(AppHelper.toEnglishDigits(this.context, this.yearPicker.getData().get(this.yearPicker.getCurrentItemPosition()).toString()));
        int monthValue = Integer.parseInt(AppHelper.toEnglishDigits(this.context, this.monthPicker.getData().get(this.monthPicker.getCurrentItemPosition()).toString()));
        // Used here only for its leap-year check.
        PersianDate jalaliCalendar = new PersianDate();
        this.dayLabels.clear();
        // Months 1 to 6 get 31 days and months 7 to 11 get 30. Month 12 gets 30 when
        // jalaliCalendar.isLeap(yearValue) is true, otherwise 29.
        if (monthValue <= 6) {
            for (semesterValue = 1; semesterValue <= 31; semesterValue++) {
                // Each day is zero-padded and then localized, so day 5 becomes "05" before
                // localization.
                this.dayLabels.add(AppHelper.localizeNumbers(getContext(), String.format("%02d", Integer.valueOf(semesterValue))));
            }
        } else if (monthValue != 12) {
            for (semesterValue = 1; semesterValue <= 30; semesterValue++) {
                this.dayLabels.add(AppHelper.localizeNumbers(getContext(), String.format("%02d", Integer.valueOf(semesterValue))));
            }
        } else if (jalaliCalendar.isLeap(yearValue)) {
            for (semesterValue = 1; semesterValue <= 30; semesterValue++) {
                this.dayLabels.add(AppHelper.localizeNumbers(getContext(), String.format("%02d", Integer.valueOf(semesterValue))));
            }
        } else {
            for (semesterValue = 1; semesterValue <= 29; semesterValue++) {
                this.dayLabels.add(AppHelper.localizeNumbers(getContext(), String.format("%02d", Integer.valueOf(semesterValue))));
            }
        }
        // The picker gets the same list instance each time.
        this.dayPicker.setData(this.dayLabels);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any direction other than "rtl" gets the default layout.
        if (AppHelper.getDirection().equals("rtl")) {
            this.rootView = inflater.inflate(R.layout.fragment_scm_due_date_rtl, container, false);
        } else {
            this.rootView = inflater.inflate(R.layout.fragment_scm_due_date, container, false);
        }
        return this.rootView;
    }
}
