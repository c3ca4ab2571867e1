/*
 * Holds the cheque form's shared state and widget references and turns them into a submission.
 * buildChequeData copies the amount, due date, description, optional IBAN and reason into the
 * activity's ChequeSubmitView and advances it to step 3. Subclasses bind the widgets and set
 * chequeData before any build runs.
 */
package app.cheque.submit2;

import android.app.DatePickerDialog;
import android.widget.LinearLayout;

import app.transfer.ui.BaseFragment;
import app.util.AppHelper;
import app.cheque.submit.ChequeSubmitView;

import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpEditTextNumber;
import ir.lorvilor.www.fontcontrol.SpEditTextNumberPure;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.model.output.inner.OutTrReCodeInner;

import java.util.ArrayList;
import java.util.Calendar;

public class ChequeFormBase extends BaseFragment {

    /**
     * Captured once when the form is created, and supplies the initial year, month and day for the
     * left-to-right date picker.
     */
    public final Calendar calendar = Calendar.getInstance();
    /**
     * Empty means no due date has been chosen; otherwise it holds an eight-character value that is
     * split as YYYY/MM/DD for display.
     */
    public String dueDateValue = "";
    public String reasonId = "";

    public SpEditTextNumber amountInput;
    public SpEditText descInput;
    public LinearLayout ibanContainer;
    public SpEditTextNumberPure ibanInput;
    public SpTextView dueDateText, amountTitle, dueDateTitle, descTitle, behalfTitle,behalfText;
    public LinearLayout behalfContainer,behalfLayout;

    public ArrayList<OutTrReCodeInner> reasonList;


    public DatePickerDialog.OnDateSetListener dateSetListener;
    public ChequeSubmitView chequeData;

    public static void callBuildChequeData(ChequeFormBase form) {
        form.buildChequeData();
    }

    /**
     * The amount is read as a number, rewritten in English digits and parsed as a long, so
     * non-digit text throws. The IBAN is stored without a prefix, and only when the field is
     * shown.
     */
    public final void buildChequeData(){
        chequeData.getChequeInfo().setAmount(Long.parseLong(AppHelper.toEnglishDigits(getContext(), String.valueOf(amountInput.getValue()))));
        chequeData.setDueDate(dueDateValue);
        chequeData.getChequeInfo().setDescription(descInput.getText().toString());
        if (!chequeData.isIbanHidden()) {
            chequeData.getChequeInfo().setToIban(AppHelper.toEnglishDigits(getContext(), ibanInput.getValueString()));
        }
        chequeData.getChequeInfo().setReason(reasonId);

        chequeData.goToStep(3);
    }
}
