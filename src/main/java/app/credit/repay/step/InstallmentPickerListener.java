/*
 * Reacts to a choice on the billing step's wheel picker. It records the chosen position on the
 * owner and hides the detail area for position 0. For positions 1 and 2 it shows a progress
 * indicator and requests the card's details with type "T" or "C", handing the result to
 * CreditDetailCallback2.
 */
package app.credit.repay.step;

import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;

import app.common.ProgressHelper;

import app.common.net.BankApi;

public class InstallmentPickerListener implements WheelPicker.OnItemSelectedListener {
    public final CreditBillingFragmentBase owner;

    public InstallmentPickerListener(CreditBillingFragmentBase owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Recorded before the branches, so the owner holds the choice even while a request is
        // pending.
        owner.selectedIndex = position;


        // Only position 0 hides the detail area here; positions 1 and 2 leave it to the callback,
        // and higher positions just record the index.
        if (position == 0) {
            owner.detailLayout.setVisibility(View.GONE);

        }

        if (position == 1) {
            String cardNo = owner.repayRequest.getToCrdCard();
            ProgressHelper.showProgress(owner.getContext());
            BankApi.getCreditCardDetails(owner.getContext(), cardNo, "T", new CreditDetailCallback2(owner));
        }

        if (position == 2) {
            String cardNo = owner.repayRequest.getToCrdCard();
            ProgressHelper.showProgress(owner.getContext());
            BankApi.getCreditCardDetails(owner.getContext(), cardNo, "C", new CreditDetailCallback2(owner));
        }


    }
}
