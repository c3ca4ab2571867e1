/*
 * Handles the loan details response. It stores the result in the fragment, then, if the fragment
 * is still attached, fills the installment wheel or prefills the amount field; errors go to
 * AlertTemplate.
 */
package app.loan.repay;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.model.output.OutLoanDetailsPayment;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class LoanDetailsCallBack implements ICallBack {
    public final LoanCalcFragment fragment;

    public LoanDetailsCallBack(LoanCalcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object response, ErrorInfo errorInfo) {
        OutLoanDetailsPayment result = (OutLoanDetailsPayment) response;
        if (!errorInfo.hasException()) {
            // Stored before the isAdded check, so the data is kept even when the view is gone.
            fragment.loanDetails = result.getResult();
            if (fragment.isAdded()) {
                if (fragment.request.getType().equals("INSTALLMENT")) {
                    List<String> strings = new ArrayList<>();
                    // One entry per unpaid installment, for example 1, 2, 3 for three unpaid; zero
                    // unpaid leaves an empty but enabled wheel.
                    for (int i = 1; i <= fragment.loanDetails.getDetails().getNonPaid(); i++) {
                        strings.add(AppHelper.localizeNumbers(fragment.getContext(), String.valueOf(i)));
                    }
                    fragment.numberPicker.setData(strings);
                    fragment.numberPicker.setEnabled(true);
                } else {
                    // A non-zero earlier value is prefilled. stripTrailingZeros with toPlainString
                    // drops trailing fraction zeros without switching to exponent form, so 1500
                    // stays 1500.
                    if (fragment.request.getValue() != 0)
                        fragment.amountInput.setText(AppHelper.localizeNumbers(fragment.getContext(), new BigDecimal(String.valueOf(fragment.request.getValue())).stripTrailingZeros().toPlainString()));

                }
            }
        } else {
            AlertTemplate.handleException(fragment.getContext(), errorInfo.exception);
        }
    }
}
