/*
 * Handles the card validation reply for C2cFinalFragment. A failure routes a CardFlowActivity host
 * to a step chosen by whether the exception message mentions I/O. A success shows the destination
 * card number, the holder title with the bank title, and the bank logo, and keeps the returned
 * transaction id in tranId.
 */
package app.transfer.ui;

import androidx.fragment.app.FragmentActivity;

import app.util.AppHelper;

import app.common.AlertTemplate;
import app.common.BankLogos;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import app.ui.CardFlowActivity;

import ir.lorvilor.www.meb_bank.model.output.OutCardValidate;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class CardValidateCallback implements ICallBack {
    public final C2cFinalFragment owner;

    public CardValidateCallback(C2cFinalFragment c2cFinalFragment) {
        this.owner = c2cFinalFragment;
    }

    @Override
    public void onResult(Object obj, ErrorInfo errorInfo) {
        OutCardValidate outCardValidate = (OutCardValidate) obj;
        // Dismissed before the attachment check, so the progress dialog closes even when the
        // fragment is gone.
        ProgressHelper.dismiss();
        // Nothing is updated once the fragment is detached or its view has been destroyed.
        if (this.owner.isAdded() && this.owner.rootView != null) {
            if (errorInfo.hasException()) {
                ProgressHelper.hide();
                ProgressHelper.dismiss();
                FragmentActivity activity = this.owner.getActivity();
                // A message that is null, empty or lacks I/O goes to step 2 with a card_no_invalid
                // alert; a message containing I/O goes to step 7 with no alert. Hosts other than
                // CardFlowActivity get no navigation.
                if (errorInfo.exception.getMessage() == null || errorInfo.exception.getMessage().equals("") || !errorInfo.exception.getMessage().contains("I/O")) {
                    if (activity instanceof CardFlowActivity) {
                        ((CardFlowActivity) activity).openStep(2);
                        AlertTemplate.showConnectionError(this.owner.getContext(), null, AppHelper.getLocalizedString(this.owner.getContext(), "card_no_invalid"));
                    }
                } else if (activity instanceof CardFlowActivity) {
                    ((CardFlowActivity) activity).openStep(7);
                }
            } else {
                if (this.owner.confirmButton != null) {
                    this.owner.confirmButton.setEnabled(true);
                }
                C2cFinalFragment c2cFinalFragment = this.owner;
                if (outCardValidate != null) {
                    // Shows the number the fragment already holds in cardNumber, localized and
                    // grouped, not a number taken from the response.
                    c2cFinalFragment.cardNo.setText(AppHelper.formatCardGrouped(AppHelper.localizeNumbers(c2cFinalFragment.requireContext(), c2cFinalFragment.cardNumber), 2));
                    // Example: title A with bank title B shows as A  (B); without a bank title
                    // only A is shown, and bankCode and the icon are left unchanged.
                    if (outCardValidate.getBank() == null || outCardValidate.getBank().getTitle() == null || outCardValidate.getBank().getTitle().equals("")) {
                        c2cFinalFragment.cardName.setText(outCardValidate.getTitle());
                    } else {
                        c2cFinalFragment.cardName.setText(outCardValidate.getTitle() + "  (" + outCardValidate.getBank().getTitle() + ")");
                        // If getCode or the logo lookup throws, the exception is printed and the
                        // name already set stays on screen.
                        try {
                            c2cFinalFragment.presenter.bankCode = outCardValidate.getBank().getCode();
                            c2cFinalFragment.bankIcon.setImageResource(BankLogos.getBankLogo(c2cFinalFragment.presenter.bankCode));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Only set for a non-null response; an error leaves the previous tranId in
                    // place.
                    c2cFinalFragment.tranId = outCardValidate.getTranId();
                }
            }
        }
    }
}
