/*
 * Collects the gift-card receiver's phone number and an optional scheduled SMS date and time, then
 * asks the user to accept terms before submitting. The phone can be typed or taken from the
 * contact picker, whose result goes to onContactPicked. The schedule switch forwards changes to
 * onScheduleToggled, the hour picker reports to onTimeSelected, and the date pickers report
 * through dateSetListener or a DateTextListener. The next button checks the phone first, then the
 * date and time only while scheduling is on. The terms dialog calls submit when the terms are
 * accepted. Views are bound through the notifier pattern, keyed on rootView105.
 */
package app.giftcard.ui2;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;

import app.common.HourPickerDialog;
import app.common.ProgressHelper;
import app.datepicker.ui.dialog.DatePickerFragment;
import app.giftcard.flow.GiftCardCreateActivity;
import app.prefs.Prefs;
import app.util.AppHelper;
import app.common.JalaliDate;

import ir.lorvilor.www.fontcontrol.SpEditTextNumberPure;
import ir.lorvilor.www.meb_bank.R;

import java.util.Calendar;
import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftCardReceiverInfoFragment2 extends GiftCardReceiverInfoFragment implements HasViews, OnViewChangedListener {

    /**
     * Root searched by internalFindViewById. It is set in onCreateView and cleared in
     * onDestroyView.
     */
    public View rootView105;
    public final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();
    public GiftCardReceiverInfoFragment2() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_card_receiver_info, container, false);
        rootView = view;
        rootView105 = view;
        return view;
    }

    @Override
    public void onViewChanged(HasViews finder) {
        phoneInput = (SpEditTextNumberPure) finder.internalFindViewById(R.id.edit_text_phone_number);
        timeText2 = finder.internalFindViewById(R.id.text_time);
        scheduleSwitch = finder.internalFindViewById(R.id.switch_timing_sms);
        scheduleLayout = finder.internalFindViewById(R.id.layout_timing_sms);
        dateText2 = finder.internalFindViewById(R.id.text_date);
        View step1335 = finder.internalFindViewById(R.id.contacts);
        View step1336 = finder.internalFindViewById(R.id.next);
        if(step1335 != null) {
            step1335.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View param1View) {
                    // Opens the system contact picker limited to phone entries. contactPicker is
                    // registered in onViewChanged, before any click can reach here.
                    contactPicker.launch(new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI), null);
                }
            });
        }
        if(step1336 != null) {
            step1336.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View param1View) {
                    String str;
                    boolean bool = false;
                    // A null text is treated as empty, so the empty-number message covers both
                    // cases.
                    if (phoneInput.getText() != null) {
                        str = phoneInput.getText().toString().trim();
                    } else {
                        str = "";
                    }
                    if (str.isEmpty()) {
                        ProgressHelper.showMessage(AppHelper.getLocalizedString(requireContext(), "error_empty_phone_number"));
                    } else if (!normalizePhone(AppHelper.toEnglishDigits(requireContext(), str)).matches("^09\\d{9}$")) {
                        ProgressHelper.showMessage(AppHelper.getLocalizedString(requireContext(), "error_invalid_phone_number"));
                    } else if (scheduleSwitch.isChecked()) {
                        boolean bool2 = false;
                        boolean bool3 = false;
                        if (dateText2 != null && dateText2.getText() != null) {
                            String str1 = dateText2.getText().toString();
                            // Text containing a double underscore counts as an unfilled
                            // placeholder. Otherwise the date must be four digits, then one or two
                            // digits, then one or two digits, separated by slashes.
                            if (!str1.isEmpty() && !str1.contains("__"))
                                bool3 = str1.matches("\\d{4}/\\d{1,2}/\\d{1,2}");
                        }
                        if (!bool3) {
                            ProgressHelper.showMessage(AppHelper.getLocalizedString(requireContext(), "error_date_required"));
                        } else {
                            boolean bool4 = bool2;
                            if (timeText2 != null) {
                                bool4 = bool2;
                                if (timeText2.getText() != null) {
                                    str = timeText2.getText().toString();
                                    bool4 = bool2;
                                    if (!str.isEmpty()) {
                                        bool4 = bool2;
                                        if (!str.contains("__"))
                                            bool4 = str.replace(" ", "").matches("\\d{1,2}:\\d{2}");
                                    }
                                }
                            }
                            if (!bool4) {
                                ProgressHelper.showMessage(AppHelper.getLocalizedString(requireContext(), "error_time_required"));
                            } else {
                                bool = true;
                            }
                        }
                    } else {
                        bool = true;
                    }
                    // Only a fully valid form reaches the terms dialog, and accepting it runs
                    // submit. A failed check above shows its message and leaves the screen
                    // unchanged.
                    if (bool) {
                        Dialog dialog = new TermsConditionsDialog(requireContext(), "gift_card_title_terms_conditions",
                                "gift_card_terms_conditions", () -> submit());
                        // The animation style is set on the window attributes before show, so the
                        // dialog opens with it.
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        dialog.show();
                    }

                }
            });
        }
        if(timeText2 != null)
            timeText2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View param1View) {
                    HourPickerDialog hourPicker = HourPickerDialog.newInstance(8, 21, 8,
                            AppHelper.getLocalizedString(requireContext(), "time_picker_title"));
                    // The chosen hour goes to onTimeSelected. The sheet is shown on the activity's
                    // fragment manager, not this fragment's child manager.
                    hourPicker.hourListener = hour -> onTimeSelected(hour);
                    hourPicker.show(getActivity().getSupportFragmentManager(), "HourRangeBottomSheet");
                }
            });
        if(dateText2 != null)
            dateText2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View param1View) {
                    if (AppHelper.getDirection().equals("ltr")) {
                        // Gregorian picker limited to tomorrow .. tomorrow + 30 days
                        Calendar calendar1 = Calendar.getInstance();
                        // Clears the time fields and then adds one day, so the minimum is the
                        // start of tomorrow. The clone lets calendar2 move 30 days further without
                        // changing calendar1.
                        calendar1.set(11, 0);
                        calendar1.set(12, 0);
                        calendar1.set(13, 0);
                        calendar1.set(14, 0);
                        calendar1.add(5, 1);
                        Calendar calendar2 = (Calendar)calendar1.clone();
                        calendar2.add(5, 30);
                        // The dialog opens on the date held in the calendar field, while the min
                        // and max dates limit choices to the 31-day window. The picked date goes
                        // to dateSetListener.
                        DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(), dateSetListener, calendar.get(1),
                                calendar.get(2), calendar.get(5));
                        datePickerDialog.getDatePicker().setMinDate(calendar1.getTimeInMillis());
                        datePickerDialog.getDatePicker().setMaxDate(calendar2.getTimeInMillis());
                        datePickerDialog.show();
                    } else {
                        // Jalali picker starting from today's date in yyyy/MM/dd form
                        JalaliDate jalaliDate = new JalaliDate();
                        int i = jalaliDate.year;
                        StringBuilder stringBuilder = new StringBuilder().append(i).append("/");
                        String str;
                        // Month and day are zero-padded to two digits, so month 7 becomes 07 and
                        // month 11 stays 11, giving a yyyy/MM/dd string for today.
                        if (jalaliDate.month < 10) {
                            str = "0";
                        } else {
                            str = "";
                        }
                        stringBuilder.append(str);
                        stringBuilder.append(jalaliDate.month);
                        stringBuilder.append("/");
                        String str2 = "";
                        str = str2;
                        if (jalaliDate.day < 10)
                            str = "0";
                        stringBuilder.append(str);
                        stringBuilder.append(jalaliDate.day);
                        String str1 = stringBuilder.toString();
                        // addDays turns today's string into tomorrow and then a date 30 days after
                        // tomorrow, the same window as the Gregorian branch. The first element of
                        // each parseDate result is passed to the picker together with these
                        // strings.
                        str = addDays(str1, 1);
                        str2 = addDays(str, 30);
                        i = parseDate(str)[0];
                        int j = parseDate(str2)[0];
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        DatePickerFragment datePickerFragment
                                = new DatePickerFragment(str, str1, i, j, str, str2);
                        datePickerFragment.show(fragmentManager, "fragDateTime");
                        datePickerFragment.listener = new DateTextListener(GiftCardReceiverInfoFragment2.this);
                    }
                }
            });
        // orderState holds the flow activity. It and the contact launcher are set after the click
        // listeners, which only read them when clicked.
        this.orderState = (GiftCardCreateActivity)getMainActivity();
        ActivityResultCallback<ActivityResult> contactCallback = this::onContactPicked;
        // The generic StartActivityForResult contract is used, so onContactPicked receives the
        // whole ActivityResult rather than a parsed contact.
        this.contactPicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), contactCallback);
        this.scheduleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton param1CompoundButton, boolean param1Boolean) {
                onScheduleToggled(param1CompoundButton, param1Boolean);
            }
        });
        // The Gregorian date dialog reads this listener only when the date text is clicked, so
        // creating it last is enough.
        this.dateSetListener = new DateSetListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change notifications to this fragment's notifier while initialising
        OnViewChangedNotifier previousViewFinder = OnViewChangedNotifier.replaceNotifier(bindingHelper);
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewFinder);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds views and listeners once the view exists. This requires rootView105 from
        // onCreateView.
        bindingHelper.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView105 == null) {
            return null;
        }
        return rootView105.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view so none outlives the view tree. From here on
        // internalFindViewById returns null.
        this.rootView105 = null;
        this.phoneInput = null;
        this.timeText2 = null;
        this.scheduleSwitch = null;
        this.scheduleLayout = null;
        this.dateText2 = null;
    }

}
