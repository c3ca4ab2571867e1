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
import persian.calendar.date.JalaliDate;
import app.datepicker.ui.dialog.DatePickerFragment;

/**
 * Second page. It collects the receiver id code, amount, due date and id type into the activity's
 * inquiryInfo, then opens page 2.
 */
public final class ChequeDetailsFragment extends ChequeDetailsBaseFragment implements n.a.a.f.a, n.a.a.f.b {

    public View rootView;
    public final n.a.a.f.c_2 viewInjector;

    public ChequeDetailsFragment() {
        super();
        viewInjector = new n.a.a.f.c_2();
        new HashMap<Object, Object>();
    }

    @Override
    public void X(final Bundle savedInstanceState) {
        // Make this fragment's notifier the current one while it registers and initialises
        final n.a.a.f.c_2 previous = n.a.a.f.c_2.b;
        n.a.a.f.c_2.b = viewInjector;
        helper = new Prefs(i());
        n.a.a.f.c_2.b(this);
        super.X(savedInstanceState);
        n.a.a.f.c_2.b = previous;
    }

    @Override
    public void c0() {
        F = true;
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
            this.rootView = inflater.inflate(R.layout.fragment_chq_dy_info_2_frg, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.viewInjector.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        View rootView = this.rootView;
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void I(n.a.a.f.a finder) {
        LinearLayout content = finder.z(R.id.content);

        idCodeInput = finder.z(R.id.edtIdCode);

        amountInput = finder.z(R.id.edtAmount);
        dueDateText = finder.z(R.id.dueDate);
        idTypePicker = finder.z(R.id.wheel_title);

        amountLabel = finder.z(R.id.edtAmountT);
        dueDateLabel = finder.z(R.id.dueDateT);
        idCodeLabel = finder.z(R.id.tEdtIdCode);
        idTypeLabel = finder.z(R.id.tEdtIdType);

        View next = finder.z(R.id.next);

        if (next != null)
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Checks run in field order, and only the first failure is shown.
                    boolean isSuccess = true;
                    if (idCodeInput.getValueString().equals("")) {
                        Toast.makeText(l(), AppHelper.getLocalizedString(l(), "enter_idCode"), Toast.LENGTH_LONG).show();
                        isSuccess = false;
                    } else if (amountInput.getValue() == 0) {
                        Toast.makeText(l(), AppHelper.getLocalizedString(l(), "enter_chqAmount"), Toast.LENGTH_LONG).show();
                        isSuccess = false;
                    } else if (dueDateValue.equals("")) {
                        Toast.makeText(l(), AppHelper.getLocalizedString(l(), "enter_dueDate"), Toast.LENGTH_LONG).show();
                        isSuccess = false;
                    } else if (idTypePicker.getCurrentItemPosition() == 0) {
                        Toast.makeText(l(), AppHelper.getLocalizedString(l(), "enter_idType"), Toast.LENGTH_LONG).show();
                        isSuccess = false;
                    }

                    if (isSuccess) {
                        // The amount goes through a string so its digits become English before
                        // parsing.
                        activity.inquiryInfo.setAmount(Double.parseDouble(AppHelper.toEnglishDigits(l(), String.valueOf(amountInput.getValue()))));
                        activity.inquiryInfo.setIdCode(AppHelper.toEnglishDigits(l(), idCodeInput.getValueString()));
                        // The type is stored as its wheel position and read back with parseInt
                        // below.
                        activity.inquiryInfo.setIdType(idTypePicker.getCurrentItemPosition() + "");

                        activity.openPage(2);
                    }
                }
            });

        if (dueDateText != null)
            dueDateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ltr layouts use the Gregorian dialog, started from calendar. Other layouts
                    // use the Jalali picker.
                    if (AppHelper.getDirection().equals("ltr")) {
                        DatePickerDialog dialog = new DatePickerDialog(l(), dateSetListener, calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                        dialog.show();
                    } else {

                        JalaliDate calendar = new JalaliDate();

                        String today = calendar.year + "/" + calendar.month + "/" + calendar.day;
                        String defaultDate = today;

                        // A stored yyyyMMdd value becomes yyyy/MM/dd as the picker's starting
                        // date. Otherwise the picker starts at today.
                        if (!dueDateValue.isEmpty()) {
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(dueDateValue.substring(0, 4)).append("/");
                            stringBuilder.append(dueDateValue.substring(4, 6)).append("/");
                            stringBuilder.append(dueDateValue.substring(6));

                            defaultDate = stringBuilder.toString();
                        }

                        // The years offered run from 50 before to 100 after the current Jalali
                        // year.
                        DatePickerFragment date = new DatePickerFragment(defaultDate, today, calendar.year - 50, calendar.year + 100);
                        date.U0(i().V(), "fragDateTime");
                        date.listener = new PersianDateSelectListener(ChequeDetailsFragment.this);
                    }
                }
            });

        // Each visit builds a new fragment, so the due date is read back from the activity.
        activity = (LansaNexActivity) i();
        dueDateValue = activity.dueDateValue;

        // Prefilled from inquiryInfo so returning to this page keeps earlier entries. Null fields
        // are shown as empty.
        idCodeInput.setText(AppHelper.localizeNumbers(l(),
                activity.inquiryInfo.getIdCode() != null ? activity.inquiryInfo.getIdCode() : ""));
        amountInput.setText(AppHelper.localizeNumbers(l(),
                activity.inquiryInfo.getAmount() != null ? AppHelper.localizeNumbers(l(), AppHelper.formatDecimal(activity.inquiryInfo.getAmount())) : ""));

        // Uses the same 4/2/rest split as the picker's starting date.
        dueDateText.setText(AppHelper.localizeNumbers(l(),
                dueDateValue.equals("") ? "" : dueDateValue.substring(0, 4) + "/" + dueDateValue.substring(4, 6) + "/" + dueDateValue.substring(6)));


        idTypePicker.setTypeface(FontLoader.getTypeface(l(), "font1"));
        // The array holds string keys, and each one is localized before it is shown.
        String[] types = C().getStringArray(R.array.cheque_person_id_types);
        ArrayList<String> dataList = new ArrayList<String>();

        for (String str : types) {

            dataList.add(AppHelper.getLocalizedString(l(), str));
        }

        idTypePicker.setData(dataList);

        // Created here, after the views it writes to have been found.
        dateSetListener = new DueDateSetListener(this);

        // Restored after setData so the position indexes the loaded list.
        if (activity.inquiryInfo.getIdType() != null)
            idTypePicker.setSelectedItemPosition(Integer.parseInt(activity.inquiryInfo.getIdType()));

        amountLabel.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(l(), "cheque_amount"), Typeface.BOLD,
                l().getResources().getColor(R.color.quavaria_dialog_color_error)));
        dueDateLabel.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(l(), "due_date"), Typeface.BOLD,
                l().getResources().getColor(R.color.quavaria_dialog_color_error)));
        idCodeLabel.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(l(), "receiver_id_code"), Typeface.BOLD,
                l().getResources().getColor(R.color.quavaria_dialog_color_error)));
        idTypeLabel.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(l(), "receiver_id_type"), Typeface.BOLD,
                l().getResources().getColor(R.color.quavaria_dialog_color_error)));
    }
}
