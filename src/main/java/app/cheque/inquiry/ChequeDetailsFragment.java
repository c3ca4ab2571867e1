/*
 * Second inquiry page: binds the ID code, amount, due date and ID type views, refills them from
 * the activity's inquiryInfo and dueDateValue, and on Next checks them in order before storing
 * them and opening the third page. The due date field opens a Gregorian dialog under left-to-right
 * layout and a Jalali picker otherwise. Both pickers report through listeners that write the
 * fragment's and the activity's date state. Views are bound in a fixed sequence: onCreate
 * registers this fragment, onViewCreated notifies, and onViewChanged binds and fills the views.
 */
package app.cheque.inquiry;

import android.app.DatePickerDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import ir.lorvilor.www.meb_bank.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import app.font.FontLoader;
import app.prefs.Prefs;
import app.util.AppHelper;
import app.common.JalaliDate;
import app.datepicker.ui.dialog.DatePickerFragment;

public final class ChequeDetailsFragment extends ChequeDetailsBaseFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    public View rootView;
    public final org.androidannotations.api.view.OnViewChangedNotifier viewInjector;

    public ChequeDetailsFragment() {
        super();
        viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();
        new HashMap<Object, Object>();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Make this fragment's notifier the current one while it registers and initialises
        final org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(null);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        helper = new Prefs(getActivity());
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier stops later registrations from going to this fragment's
        // notifier.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are dropped together with the view, so they are null until onViewChanged
        // binds them again for a new view.
        this.rootView = null;
        this.idCodeInput = null;
        amountInput = null;
        dueDateText = null;
        this.idTypePicker = null;

        amountLabel = null;
        dueDateLabel = null;
        idCodeLabel = null;
        idTypeLabel = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.rootView = null;
        if (this.rootView == null) {
            // A new layout is inflated on every call, since rootView is cleared just above.
            this.rootView = inflater.inflate(R.layout.fragment_chq_dy_info_2_frg, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs onViewChanged below through the registered notifier; until then the view fields are
        // unbound.
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View rootView = this.rootView;
        // Returns null before onCreateView or after onDestroyView, which leaves the matching field
        // null in onViewChanged.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        LinearLayout content = finder.internalFindViewById(R.id.content);

        idCodeInput = finder.internalFindViewById(R.id.edtIdCode);

        amountInput = finder.internalFindViewById(R.id.edtAmount);
        dueDateText = finder.internalFindViewById(R.id.dueDate);
        idTypePicker = finder.internalFindViewById(R.id.wheel_title);

        amountLabel = finder.internalFindViewById(R.id.edtAmountT);
        dueDateLabel = finder.internalFindViewById(R.id.dueDateT);
        idCodeLabel = finder.internalFindViewById(R.id.tEdtIdCode);
        idTypeLabel = finder.internalFindViewById(R.id.tEdtIdType);

        View next = finder.internalFindViewById(R.id.next);

        if (next != null)
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Checks run in a fixed order and only the first failure is reported: ID code
                    // empty, amount zero, no due date, then ID type at position 0, which counts as
                    // not chosen.
                    boolean isSuccess = true;
                    if (idCodeInput.getValueString().equals("")) {
                        Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "enter_idCode"), Toast.LENGTH_LONG).show();
                        isSuccess = false;
                    } else if (amountInput.getValue() == 0) {
                        Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "enter_chqAmount"), Toast.LENGTH_LONG).show();
                        isSuccess = false;
                    } else if (dueDateValue.equals("")) {
                        Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "enter_dueDate"), Toast.LENGTH_LONG).show();
                        isSuccess = false;
                    } else if (idTypePicker.getCurrentItemPosition() == 0) {
                        Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "enter_idType"), Toast.LENGTH_LONG).show();
                        isSuccess = false;
                    }

                    if (isSuccess) {
                        // The amount goes through string form so its digits can be converted to
                        // ASCII before parsing. The ID type is stored as its position, so position
                        // 2 becomes "2".
                        activity.inquiryInfo.setAmount(Double.parseDouble(AppHelper.toEnglishDigits(getContext(), String.valueOf(amountInput.getValue()))));
                        activity.inquiryInfo.setIdCode(AppHelper.toEnglishDigits(getContext(), idCodeInput.getValueString()));
                        activity.inquiryInfo.setIdType(idTypePicker.getCurrentItemPosition() + "");

                        // Page 2 is the dynamic info inquiry page built by the adapter; the
                        // entered values reach it only through inquiryInfo.
                        activity.openPage(2);
                    }
                }
            });

        if (dueDateText != null)
            dueDateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppHelper.getDirection().equals("ltr")) {
                        // The dialog starts from the fragment's calendar, which DueDateSetListener
                        // updates, so it reopens on the last pick or on today.
                        DatePickerDialog dialog = new DatePickerDialog(getContext(), dateSetListener, calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                        dialog.show();
                    } else {

                        // This local JalaliDate hides the calendar field, so the Jalali branch
                        // never reads the Gregorian pick.
                        JalaliDate calendar = new JalaliDate();

                        String today = calendar.year + "/" + calendar.month + "/" + calendar.day;
                        String defaultDate = today;

                        // A stored date is read as 8 digits, year first, so "14020503" becomes
                        // "1402/05/03" as the picker's default. Without a stored date the picker
                        // opens on today.
                        if (!dueDateValue.isEmpty()) {
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(dueDateValue.substring(0, 4)).append("/");
                            stringBuilder.append(dueDateValue.substring(4, 6)).append("/");
                            stringBuilder.append(dueDateValue.substring(6));

                            defaultDate = stringBuilder.toString();
                        }

                        // The picker allows years from 50 before to 100 after the current Jalali
                        // year.
                        DatePickerFragment date = new DatePickerFragment(defaultDate, today, calendar.year - 50, calendar.year + 100);
                        date.show(getActivity().getSupportFragmentManager(), "fragDateTime");
                        date.listener = new PersianDateSelectListener(ChequeDetailsFragment.this);
                    }
                }
            });

        // The activity is read here, after the listeners above are attached but before any of them
        // can run. dueDateValue is copied back because the adapter builds a new fragment each time
        // this page opens.
        activity = (LansaNexActivity) getActivity();
        dueDateValue = activity.dueDateValue;

        idCodeInput.setText(AppHelper.localizeNumbers(getContext(),
                activity.inquiryInfo.getIdCode() != null ? activity.inquiryInfo.getIdCode() : ""));
        // A stored amount is formatted and then localized twice; the outer call also handles the
        // empty case.
        amountInput.setText(AppHelper.localizeNumbers(getContext(),
                activity.inquiryInfo.getAmount() != null ? AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(activity.inquiryInfo.getAmount())) : ""));

        // Uses the same 8-digit split as the picker default; an empty value leaves the field
        // blank.
        dueDateText.setText(AppHelper.localizeNumbers(getContext(),
                dueDateValue.equals("") ? "" : dueDateValue.substring(0, 4) + "/" + dueDateValue.substring(4, 6) + "/" + dueDateValue.substring(6)));


        idTypePicker.setTypeface(FontLoader.getTypeface(getContext(), "font1"));
        // Each array entry is used as a key for a localized label, so the wheel shows translated
        // names in array order, and position 0 is the one rejected on Next.
        String[] types = getResources().getStringArray(R.array.cheque_person_id_types);
        ArrayList<String> dataList = new ArrayList<String>();

        for (String str : types) {

            dataList.add(AppHelper.getLocalizedString(getContext(), str));
        }

        idTypePicker.setData(dataList);

        // Created on every binding, so the Gregorian dialog's result targets this fragment
        // instance.
        dateSetListener = new DueDateSetListener(this);

        // The stored type is the position string saved on Next, so it maps straight back to the
        // wheel.
        if (activity.inquiryInfo.getIdType() != null)
            idTypePicker.setSelectedItemPosition(Integer.parseInt(activity.inquiryInfo.getIdType()));

        // All four labels get the same bold, error-colored span.
        amountLabel.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(getContext(), "cheque_amount"), Typeface.BOLD,
                getContext().getResources().getColor(R.color.quavaria_dialog_color_error)));
        dueDateLabel.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(getContext(), "due_date"), Typeface.BOLD,
                getContext().getResources().getColor(R.color.quavaria_dialog_color_error)));
        idCodeLabel.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(getContext(), "receiver_id_code"), Typeface.BOLD,
                getContext().getResources().getColor(R.color.quavaria_dialog_color_error)));
        idTypeLabel.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(getContext(), "receiver_id_type"), Typeface.BOLD,
                getContext().getResources().getColor(R.color.quavaria_dialog_color_error)));
    }
}
