/*
 * Shared state and the loanCalc request for the amount step. LoanAmountFragment binds the view
 * fields, and the callbacks in this package write debitAccount and loanDetails. requestLoanCalc
 * sends the loan account and an installment count, disabling Next while it waits. On success it
 * shows the quoted amount and discount, stores the amount in installmentAmount and reveals the
 * picker.
 */
package app.loan.repay;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import app.common.ErrorInfo;
import app.common.net.ServerCallTask;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditTextNumber;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.model.input.InpLoanCalc;
import ir.lorvilor.www.meb_bank.model.output.OutLoanCalc;
import ir.lorvilor.www.meb_bank.model.output.OutLoanDetailsPaymentResult;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class LoanCalcFragment extends LoanRepayBase {

    public LinearLayout noninstallmentLayout;
    public SpTextView totalText;
    public LinearLayout topLayout;
    public LinearLayout installmentLayout;
    public SpEditTextNumber amountInput;
    public WheelPicker numberPicker;
    public LinearLayout amountsLayout;
    public SpTextView installmentAmountText;
    public SpTextView installmentDiscountText;
    public SpTextView fromText;
    public SpTextView remainingText;
    public SpTextView toText;
    public SpButton nextButton;
    public LoanStepActivity host;
    /**
     * Set by AccountsCallBack; null until a matching account arrives.
     */
    public OutAccountInner debitAccount;
    /**
     * Last quoted amount for the chosen installment count; 0 until a quote arrives.
     */
    public double installmentAmount;
    public OutLoanDetailsPaymentResult loanDetails;

    public void requestLoanCalc(int numberOfInstallment) {
        // Next stays off until a successful response turns it back on; after an error it stays
        // disabled.
        nextButton.setEnabled(false);


        ServerCallTask server = new ServerCallTask(getContext(),
                OutLoanCalc.class,
                InpLoanCalc.class,
                "loanCalc",
                new ICallBack() {
                    @Override
                    public void onResult(Object response, ErrorInfo errorInfo) {
                        OutLoanCalc result = (OutLoanCalc) response;
                        // isAdded keeps the callback from touching views after the fragment has
                        // left its activity, when the bound fields may already be null.
                        if (!errorInfo.hasException() && isAdded()) {
                            installmentAmountText.setText(AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(result.getAmount())) + " " + AppHelper.getLocalizedString(getContext(), "irr"));
                            installmentAmount = result.getAmount();
                            nextButton.setEnabled(true);
                            installmentDiscountText.setText(String.format(AppHelper.getLocalizedString(getContext(), "loan_discount"), AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(result.getDiscount()))) + " " + AppHelper.getLocalizedString(getContext(), "irr"));
                            amountsLayout.setVisibility(View.VISIBLE);
                            numberPicker.setVisibility(View.VISIBLE);
                        }
                    }
                }, false);

        InpLoanCalc loanCalcReq = new InpLoanCalc();
        loanCalcReq.setAccount(request.getLoan());
        // Sends the 1-based installment count, for example 3 for wheel position 2.
        loanCalcReq.setValue(numberOfInstallment);
        // Runs on the thread-pool executor, so it does not wait behind other tasks on AsyncTask's
        // serial default executor.
        server.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new InpLoanCalc[]{loanCalcReq});


    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
