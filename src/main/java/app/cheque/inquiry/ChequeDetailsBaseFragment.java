/*
 * Holds the state shared by the cheque details page and its two date listeners. calendar keeps the
 * Gregorian pick, dueDateValue keeps the chosen date as digits without separators (or empty when
 * none is set), and the view fields are bound by the subclass.
 */
package app.cheque.inquiry;

import android.app.DatePickerDialog;

import com.aigestudio.wheelpicker.WheelPicker;

import app.transfer.ui.BaseFragment;

import ir.lorvilor.www.fontcontrol.SpEditTextNumber;
import ir.lorvilor.www.fontcontrol.SpEditTextNumberEditable;
import ir.lorvilor.www.fontcontrol.SpTextView;

import java.util.Calendar;

public class ChequeDetailsBaseFragment extends BaseFragment {

    public LansaNexActivity activity;

    public String dueDateValue = "";
    public final Calendar calendar = Calendar.getInstance();

    public DatePickerDialog.OnDateSetListener dateSetListener;

    public SpEditTextNumberEditable idCodeInput;
    public SpEditTextNumber amountInput;
    public SpTextView dueDateText;
    public WheelPicker idTypePicker;

    public SpTextView amountLabel;
    public SpTextView dueDateLabel;
    public SpTextView idCodeLabel;
    public SpTextView idTypeLabel;
}
