/*
 * Lets the user pick a new date and hour for a gift card's scheduled SMS and sends the choice to
 * the server. The time text opens an hour picker. The date text opens a Gregorian date dialog when
 * the layout direction is "ltr" and a Jalali picker otherwise, both limited to tomorrow through
 * thirty days later. The next button checks that both texts hold a complete value and builds a
 * Date from them in the calendar matching the direction. It then formats that Date with
 * formatServerDate and posts a "scheduledSmsEdit" request carrying the "referenceNo" extra; the
 * reply goes to onSmsChangeResult.
 */
package ir.lorvilor.www.meb_bank.ui.giftCard.issueHistory;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import androidx.core.app.ActivityCompat;

import app.util.AppHelper;
import app.datepicker.ui.dialog.DatePickerFragment;
import app.common.JalaliDate;

import app.giftcard.history.ChangeScheduledSmsActivity;
import app.giftcard.history.DatePickerCallback;
import app.common.HourPickerDialog;
import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpGiftCardModifyScheduledSms;
import ir.lorvilor.www.meb_bank.model.output.OutBouncedChequesCustomerInquiry;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftCardChangeScheduledSmsActivity_ extends ChangeScheduledSmsActivity implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public GiftCardChangeScheduledSmsActivity_() {
        new HashMap<>();
    }

    public static GiftCardChangeScheduledSmsIntentBuilder createBuilder(Context context) {
        return new GiftCardChangeScheduledSmsIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Both texts double as buttons. A null lookup only skips that text's listener, but the
        // next handler reads both fields again at click time.
        this.timeText = (SpTextView) viewFinder.internalFindViewById(R.id.text_time);
        this.dateText = (SpTextView) viewFinder.internalFindViewById(R.id.text_date);
        View viewById = viewFinder.internalFindViewById(R.id.next);
        TextView textView = this.timeText;
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChangeScheduledSmsActivity activity = GiftCardChangeScheduledSmsActivity_.this;
                    // A new bottom-sheet hour picker is built on each click, and the chosen hour
                    // is handed to showHour.
                    HourPickerDialog hourPicker = HourPickerDialog.newInstance(8, 21, 8,
                            AppHelper.getStringByName(activity, "time_picker_title"));
                    hourPicker.hourListener = hour -> activity.showHour(hour);
                    hourPicker.show(activity.getSupportFragmentManager(), "HourRangeBottomSheet");
                }
            });
        }
        TextView textView2 = this.dateText;
        if (textView2 != null) {
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GiftCardChangeScheduledSmsActivity_ activity = GiftCardChangeScheduledSmsActivity_.this;
                    // The direction is checked on every click, and the same check on submit
                    // decides how the text is turned back into a Date.
                    if (AppHelper.getLayoutDirection().equals("ltr")) {
                        // selectable range: tomorrow up to 30 days later
                        Calendar minDate = Calendar.getInstance();
                        // Clearing the time fields puts the minimum at midnight, so all of
                        // tomorrow is selectable. For example, on the 10th of a 31-day month at
                        // any hour, the minimum becomes the 11th at 00:00 and the maximum the 10th
                        // of the next month at 00:00.
                        minDate.set(Calendar.HOUR_OF_DAY, 0);
                        minDate.set(Calendar.MINUTE, 0);
                        minDate.set(Calendar.SECOND, 0);
                        minDate.set(Calendar.MILLISECOND, 0);
                        minDate.add(Calendar.DAY_OF_MONTH, 1);
                        // Cloning keeps minDate unchanged while maxDate is moved forward.
                        Calendar maxDate = (Calendar) minDate.clone();
                        maxDate.add(Calendar.DAY_OF_MONTH, 30);
                        // The initial selection comes from activity.calendar, not from the bounds.
                        // Choices go to dateSetListener, which is assigned at the end of
                        // onViewChanged, before any click can happen.
                        DatePickerDialog dialog = new DatePickerDialog(activity, activity.dateSetListener,
                                activity.calendar.get(Calendar.YEAR), activity.calendar.get(Calendar.MONTH),
                                activity.calendar.get(Calendar.DAY_OF_MONTH));
                        dialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
                        dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
                        dialog.show();
                    } else {
                        // Jalali path: today is formatted as year/MM/dd with the month and day
                        // zero-padded, so month 7 and day 5 become "07" and "05".
                        JalaliDate today = new JalaliDate();
                        int year = today.year;
                        int month = today.month;
                        int day = today.day;
                        String todayText = new StringBuilder().append(year).append("/")
                                .append(month < 10 ? "0" : "").append(month).append("/")
                                .append(day >= 10 ? "" : "0").append(day).toString();
                        // The window is built the same way as in the Gregorian branch: one day
                        // after today, then thirty more days after that.
                        String minDateText = activity.addDaysToDate(todayText, 1);
                        String maxDateText = activity.addDaysToDate(minDateText, 30);
                        // Only element 0 of each split bound is passed as the picker's year range.
                        int minYear = activity.splitDate(minDateText)[0];
                        int maxYear = activity.splitDate(maxDateText)[0];
                        FragmentManager manager = activity.getSupportFragmentManager();
                        DatePickerFragment picker = new DatePickerFragment(minDateText, todayText, minYear, maxYear,
                                minDateText, maxDateText);
                        picker.show(manager, "fragDateTime");
                        // The listener is set right after show, and DatePickerCallback is given
                        // the activity.
                        picker.onDateSelectedListener = new DatePickerCallback(activity);
                    }
                }
            });
        }
        if (viewById != null) {
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChangeScheduledSmsActivity activity = GiftCardChangeScheduledSmsActivity_.this;
                    AppCompatTextView dateView = activity.dateText;
                    String dateValue;
                    boolean dateValid;
                    // A date counts as present only if the text is non-empty, has no "__" left in
                    // it and matches four digits, slash, one or two digits, slash, one or two
                    // digits. Java's \d matches only ASCII 0-9 here.
                    if (dateView != null && dateView.getText() != null
                            && !(dateValue = activity.dateText.getText().toString()).isEmpty()
                            && !dateValue.contains("__")) {
                        dateValid = dateValue.matches("\\d{4}/\\d{1,2}/\\d{1,2}");
                    } else {
                        dateValid = false;
                    }
                    boolean valid;
                    // The date is checked first and the time only after it passes, so at most one
                    // error message appears per click.
                    if (!dateValid) {
                        ProgressHelper.showMessage(AppHelper.getStringByName(activity, "error_date_required"));
                        valid = false;
                    } else {
                        AppCompatTextView timeView = activity.timeText;
                        String timeValue;
                        boolean timeValid;
                        if (timeView != null && timeView.getText() != null
                                && !(timeValue = activity.timeText.getText().toString()).isEmpty()
                                && !timeValue.contains("__")) {
                            // Spaces are stripped before matching, so "8 : 30" is accepted as
                            // "8:30", while a bare "8" fails.
                            timeValid = timeValue.replace(" ", "").matches("\\d{1,2}:\\d{2}");
                        } else {
                            timeValid = false;
                        }
                        if (timeValid) {
                            valid = true;
                        } else {
                            ProgressHelper.showMessage(AppHelper.getStringByName(activity, "error_time_required"));
                            valid = false;
                        }
                    }
                    if (valid) {
                        // Below, dateParts indexes 0, 1 and 2 are used as year, month and day, and
                        // timeParts indexes 0 and 1 as hour and minute.
                        int[] dateParts = AppHelper.parseDateParts(activity, activity.dateText.getText().toString(), "/");
                        int[] timeParts = AppHelper.parseTimeParts(activity, activity.timeText.getText().toString(), ":");
                        Date time;
                        if (AppHelper.getLayoutDirection().equals("ltr")) {
                            // Starts from the current instant in the default time zone, then
                            // overwrites every field down to milliseconds so the result lands
                            // exactly on the chosen minute.
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.YEAR, dateParts[0]);
                            // Calendar months are zero-based, so a month part of 7 becomes 6.
                            calendar.set(Calendar.MONTH, dateParts[1] - 1);
                            calendar.set(Calendar.DAY_OF_MONTH, dateParts[2]);
                            calendar.set(Calendar.HOUR_OF_DAY, timeParts[0]);
                            calendar.set(Calendar.MINUTE, timeParts[1]);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            time = calendar.getTime();
                        } else {
                            // The Jalali conversion is also given the month minus one, matching
                            // the zero-based convention of the Gregorian branch.
                            time = AppHelper.jalaliToDate(dateParts[0], dateParts[1] - 1, dateParts[2], timeParts[0], 0, 0);
                        }
                        String scheduleTime = AppHelper.formatServerDate(time);
                        ProgressHelper.showProgress(activity);
                        // pendingValue holds the "referenceNo" extra, or null if that extra was
                        // absent.
                        String referenceNo = activity.pendingValue;
                        ICallBack callBack = (ICallBack<OutBouncedChequesCustomerInquiry>) (result, error) -> activity
                                .onSmsChangeResult(result, error);
                        InpGiftCardModifyScheduledSms request = new InpGiftCardModifyScheduledSms();
                        request.setReferenceNo(referenceNo);
                        request.setScheduleSmsSend(scheduleTime);
                        AsyncTask task = new ServerCallTask<>(activity, OutBouncedChequesCustomerInquiry.class,
                                InpGiftCardModifyScheduledSms.class, "scheduledSmsEdit", callBack, true);
                        InpGiftCardModifyScheduledSms[] requests = {request};
                        // Runs on the shared thread pool rather than the serial default executor.
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
                    }
                }
            });
        }
        // The date dialog reads this field when it is built on click, so assigning it here sets it
        // before any dialog can open.
        this.dateSetListener = this::showDate;
    }

    /**
     * A missing bundle or key leaves pendingValue as it was. Runs again when setIntent replaces
     * the intent.
     */
    public final void loadIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("referenceNo")) {
            this.pendingValue = extras.getString("referenceNo");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // this activity's notifier is the current one while the base onCreate runs
        OnViewChangedNotifier notifier = this.injectionHelper;
        // injectionHelper becomes the current notifier only while the base onCreate runs. The
        // previous one comes back afterwards, so setContentView calls made there reach this
        // activity's listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        this.sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are loaded first so pendingValue is set before the base creation code runs.
        loadIntentExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Notifying after the view is attached lets onViewChanged find the new views.
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        loadIntentExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.injectionHelper.notifyViewChanged(this);
    }

    public static class GiftCardChangeScheduledSmsIntentBuilder
            extends org.androidannotations.api.builder.ActivityIntentBuilder<GiftCardChangeScheduledSmsIntentBuilder> {
        public GiftCardChangeScheduledSmsIntentBuilder(Context context) {
            super(context, GiftCardChangeScheduledSmsActivity_.class);
        }

        /**
         * With an Activity context the intent starts for a result with request code i. With any
         * other context it starts plainly and i is unused.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int i) {
            Context context = this.context;
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, i, null);
            } else {
                context.startActivity(intent);
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }
    }
}
