/*
 * Manual invoice entry: binds the buyer, serial, amount and date views, validates them and returns
 * an InpCcPaymentInvoice to the ScmTabsActivity host as the "item" result. This is the same result
 * shape BarcodeScanFragment produces from a scan. Tapping the date opens the Android picker when
 * the direction is ltr and a Jalali picker otherwise. Both pickers report back through listeners
 * that set dateField and selectedDate. For view binding, onCreate registers this fragment as
 * listener, onViewCreated fires the notifier and onViewChanged fills the fields from contentView.
 */
package app.payment.factor;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.credit.scm.ScmTabsActivity;
import app.prefs.Prefs;
import app.util.AppHelper;

import app.common.JalaliDate;

import app.datepicker.ui.dialog.DatePickerFragment;

import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpEditTextNumber;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.inner.InpCcPaymentInvoice;

import java.util.Calendar;
import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FactorInputFragment extends FactorFormFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public FactorInputFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        LinearLayout content = (LinearLayout) hasViews.internalFindViewById(R.id.content);
        buyerField = (SpEditText) hasViews.internalFindViewById(R.id.edtBuyer);
        serialNoField = (SpEditText) hasViews.internalFindViewById(R.id.edtSerialNo);
        amountField = (SpEditTextNumber) hasViews.internalFindViewById(R.id.edtAmount);
        dateField = (SpTextView) hasViews.internalFindViewById(R.id.date);
        // The buyer label is read but not kept; only the three labels FactorFormFragment recolors
        // are stored in fields.
        SpTextView buyerLabel = (SpTextView) hasViews.internalFindViewById(R.id.edtBuyerT);
        serialNoLabel = (SpTextView) hasViews.internalFindViewById(R.id.edtSerialNoT);
        amountLabel = (SpTextView) hasViews.internalFindViewById(R.id.edtAmountT);
        dateLabel = (SpTextView) hasViews.internalFindViewById(R.id.dateT);
        View next = hasViews.internalFindViewById(R.id.next);
        if (next != null) {
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submit();
                }
            });
        }
        if (dateField != null) {
            dateField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDatePicker();
                }
            });
        }
    }

    /**
     * Nothing is returned when valid() fails, because it has already shown the toast.
     */
    void submit() {
        boolean isValid = valid();
        if (isValid) {
            InpCcPaymentInvoice invoice = new InpCcPaymentInvoice();
            // The buyer name is taken as typed and may be empty, since valid() does not check it.
            invoice.setName(buyerField.getText().toString());
            invoice.setAmount(Double.parseDouble(AppHelper.toEnglishDigits(getContext(), String.valueOf(amountField.getValue()))));
            invoice.setSerialNo(AppHelper.toEnglishDigits(getContext(), serialNoField.getText().toString()));
            // The date goes out in the digits-only form held in selectedDate.
            invoice.setDate(AppHelper.toEnglishDigits(getContext(), selectedDate));
            // The host must be a ScmTabsActivity. It finishes with RESULT_OK and the invoice under
            // "item".
            Activity activity = (ScmTabsActivity) getActivity();
            Intent intent = new Intent();
            intent.putExtra("item", invoice);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }


    void showDatePicker() {
        // Direction ltr uses the platform dialog, seeded from calendar and reporting to the
        // listener set in onResume.
        if (AppHelper.getDirection().equals("ltr")) {
            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), date, calendar
                    .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        } else {
            // This local selectedDate shadows the field. Within this block the field is reached
            // only through this.selectedDate.
            String currentDate, selectedDate;
            JalaliDate jalaliMStart = new JalaliDate();
            // Today's Jalali parts are joined without padding. The picker opens on them unless a
            // date was already chosen.
            currentDate = "" + jalaliMStart.jalaliYear + "/" + jalaliMStart.jalaliMonth + "/" + jalaliMStart.jalaliDay;
            selectedDate = currentDate;

            // Stored date is yyyyMMdd; the picker expects yyyy/MM/dd
            if (!this.selectedDate.isEmpty()) {
                // The cut needs at least six characters; the day is whatever follows the sixth.
                StringBuilder builder = new StringBuilder();
                builder.append(this.selectedDate.substring(0, 4)).append("/");
                builder.append(this.selectedDate.substring(4, 6)).append("/");
                selectedDate = builder.append(this.selectedDate.substring(6)).toString();
            }
            int currentYear = jalaliMStart.jalaliYear;
            FragmentManager fm = getActivity().getSupportFragmentManager();
            // The picker allows years from 50 before to 100 after the current Jalali year.
            DatePickerFragment pickerFragment = new DatePickerFragment(selectedDate, currentDate, currentYear - 50, currentYear + 100);
            pickerFragment.show(fm, "fragDateTime");
            // The listener is set right after show(). The picker's answer arrives later through
            // FactorDateCallback.
            pickerFragment.listener=new FactorDateCallback(this);
        }
    }

    /**
     * Checks the serial, then the amount, then the date, and toasts the message for the first one
     * missing. An amount below one, such as 0.5, has longValue 0 and counts as missing.
     */
    private boolean valid() {
        boolean result = false;
        String code = "";
        if (serialNoField.getText().toString().equals(""))
            code = AppHelper.getLocalizedString(getContext(), "input_factor_serial_no");
        else if (amountField.getValue().longValue() == 0L)
            code = AppHelper.getLocalizedString(getContext(), "input_factor_amount");
        else if (selectedDate.equals(""))
            code = AppHelper.getLocalizedString(getContext(), "input_factor_date");
        else
            result = true;
        if (!result)
            Toast.makeText(getContext(), code, Toast.LENGTH_LONG).show();
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so the listener registers on it, then restores
        // the previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        settings = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // contentView is reset, so each call inflates a fresh layout.
        contentView = null;
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_add_factor_input, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All bound views are dropped with the view. onViewChanged binds them again when a new
        // view is created.
        contentView = null;
        buyerField = null;
        serialNoField = null;
        amountField = null;
        dateField = null;
        serialNoLabel = null;
        amountLabel = null;
        dateLabel = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // null-checks the next and date views.
        return contentView == null ? null : contentView.findViewById(id);
    }

}
