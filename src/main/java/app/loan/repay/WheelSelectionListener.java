/*
 * Requests a new loanCalc quote each time the installment wheel settles on an entry.
 */
package app.loan.repay;

import com.aigestudio.wheelpicker.WheelPicker;

public class WheelSelectionListener implements WheelPicker.OnItemSelectedListener {

    public final LoanCalcFragment amountFragment;

    public WheelSelectionListener(LoanCalcFragment amountFragment) {
        this.amountFragment = amountFragment;
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Positions are zero-based, so position 0 asks for one installment.
        amountFragment.requestLoanCalc(position + 1);
    }

}
