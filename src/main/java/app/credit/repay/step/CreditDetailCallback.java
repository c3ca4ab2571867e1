/*
 * Handles the credit-card detail response for a CreditDetailFragment. On failure it hides the
 * progress indicator and shows the error. On success it stores the detail, fills in the source
 * account, card number and outstanding total with the "irr" label, restores any earlier amount,
 * and focuses the amount field. It then requests the account list so AccountLookupCallback can set
 * toAccount.
 */
package app.credit.repay.step;

import app.common.AlertTemplate;

import app.common.ErrorInfo;

import app.common.net.BankApi;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.model.input.FeatureType;
import ir.lorvilor.www.meb_bank.model.output.OutCreditCardDetail;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class CreditDetailCallback implements ICallBack {
    public final CreditDetailFragment owner;

    public CreditDetailCallback(CreditDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object o, ErrorInfo errorInfo) {
        OutCreditCardDetail response = (OutCreditCardDetail) o;

        if (errorInfo.hasException()) {
            owner.hideProgress();
            AlertTemplate.handleException(owner.getContext(), errorInfo.exception);
        } else {
            owner.cardDetail = response.getResult();
            // If the views have been destroyed, the NullPointerException is caught and printed.
            // The detail is still stored and the account request is still sent.
            try {
                owner.fromAccountView.setText(AppHelper.localizeNumbers(owner.getContext(), owner.repayRequest.getFromAccount()));
                owner.toAccountView.setText(AppHelper.localizeNumbers(owner.getContext(), owner.repayRequest.getToCrdCard()));
                owner.totalView.setText(AppHelper.localizeNumbers(owner.getContext(), AppHelper.formatDecimal(owner.cardDetail.getTotalOutstanding())) + " "
                        + AppHelper.getLocalizedString(owner.getContext(), "irr"));
                // A nonzero amount, which the next button stores after a passing check, is shown
                // again; zero leaves the field untouched.
                if (owner.repayRequest.getOutStandingAmt() != 0.0) {
                    owner.amountInput.setText(AppHelper.localizeNumbers(owner.getContext(), AppHelper.formatDecimal(owner.repayRequest.getOutStandingAmt())));
                }
                owner.amountInput.requestFocus();
                owner.amountInput.moveCursorToEnd();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            BankApi.getAccounts(owner.getContext(), FeatureType.DEFAULT, false, false, new AccountLookupCallback(owner));

        }
    }
}
