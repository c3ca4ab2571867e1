/*
 * Base of the invoice entry form, holding the views and date state that the subclass and both date
 * listeners share. selectedDate stays empty until a date is picked. calendar starts at the current
 * time and follows each date set through DateSetListener, so the Android picker reopens on the
 * last choice.
 */
package app.payment.factor;

import android.app.DatePickerDialog;

import app.prefs.Prefs;
import app.transfer.ui.BaseFragment;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpEditTextNumber;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.Calendar;

public class FactorFormFragment extends BaseFragment {
    public Prefs settings;

    public SpEditText buyerField;

    public SpEditText serialNoField;

    public SpEditTextNumber amountField;

    public SpTextView dateField;

    public SpTextView serialNoLabel;

    public SpTextView amountLabel;

    public SpTextView dateLabel;

    public final Calendar calendar = Calendar.getInstance();
    public String selectedDate = "";

    public DatePickerDialog.OnDateSetListener date;

    @Override
    public void onResume() {
        super.onResume();
        // The labels are bound by the subclass before onResume runs. colorSpan applies the
        // quavaria_dialog_color_error color to each caption.
        serialNoLabel.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(getContext(), "add_factor_serial_no"), 1, getContext().getResources().getColor(R.color.quavaria_dialog_color_error)));
        amountLabel.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(getContext(), "add_factor_amount"), 1, getContext().getResources().getColor(R.color.quavaria_dialog_color_error)));
        dateLabel.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(getContext(), "add_factor_date"), 1, getContext().getResources().getColor(R.color.quavaria_dialog_color_error)));
        // The listener is rebuilt on each resume; showDatePicker passes it to the Android picker.
        date = new DateSetListener(this);
    }
}
