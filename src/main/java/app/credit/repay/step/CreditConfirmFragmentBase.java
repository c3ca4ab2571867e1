/*
 * Holds the confirm step's views and the static handlers that server callbacks call with their
 * fragment. showValidatedCard fills the card and records the transaction id used by the payment.
 * handleRepayResult may store the password and then shows the receipt. The navigate methods move
 * the flow to a given step.
 */
package app.credit.repay.step;

import android.view.View;

import androidx.cardview.widget.CardView;

import app.credit.repay.CreditRepayFragment;
import app.support.ViewUtils;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.output.OutCreditCardRepay;
import ir.lorvilor.www.meb_bank.model.output.OutValidateCreditCard;

import java.sql.SQLException;

import security.crypto.CryptoUtils;

public class CreditConfirmFragmentBase extends CreditRepayFragment {
    public CardView dataCard;

    public OutValidateCreditCard validateResult;
    public SpTextView sourceView;
    public SpTextView amountView;
    public SpTextView loanView;
    public SpTextView loanNameView;
    public SpTextView transferView;

    /**
     * Returns at once if the fragment is no longer added, so a late response neither changes state
     * nor touches views. Otherwise the card becomes visible, and each line is a localized label, a
     * space and a localized value.
     */
    public static void showValidatedCard(CreditConfirmFragmentBase fragment, OutValidateCreditCard result) {
        if (!fragment.isAdded()) return;
        fragment.validateResult = result;
        fragment.dataCard.setVisibility(View.VISIBLE);
        fragment.sourceView.setText(AppHelper.getLocalizedString(fragment.getContext(), "ccpay_source") + " " +
                AppHelper.localizeNumbers(fragment.getContext(), fragment.repayRequest.getFromAccount()));
        fragment.loanView.setText(AppHelper.getLocalizedString(fragment.getContext(), "ccpay_to_cc") + " " +
                AppHelper.localizeNumbers(fragment.getContext(), fragment.repayRequest.getToCrdCard()));
        fragment.loanNameView.setText(result.getTitle());
        double amount= fragment.repayRequest.getOutStandingAmt();
        fragment.amountView.setText(AppHelper.getLocalizedString(fragment.getContext(), "ccpay_amount") + " " +
                AppHelper.localizeNumbers(fragment.getContext(), AppHelper.formatDecimal(amount)) + " "+ AppHelper.getLocalizedString(fragment.getContext(), "irr"));
        fragment.transferView.setText(AppHelper.getLocalizedString(fragment.getContext(), "loan_transfered"));

        // The transaction id from validation is written into repayRequest, where the confirm
        // button reads it for the payment request.
        fragment.repayRequest.setTranId(result.getTranId());
    }

    public static void handleRepayResult(CreditConfirmFragmentBase fragment, OutCreditCardRepay result) {
        if (!fragment.isAdded()) return;

        // The password is stored only when the saveTranCode preference exists and is true.
        // Existing rows with that id are deleted before the new one is created. A SQLException is
        // printed and does not stop the receipt.
        if (fragment.helper.getSaveTranCode().exists() && (Boolean) fragment.helper.getSaveTranCode().get()) {

            String userId = String.valueOf(AppHelper.sessionToken);
            mci ai = ViewUtils.createAccountInfo(userId);
            ai.setValue(CryptoUtils.encryptDes(fragment.repayRequest.getPass()));
            ai.setMeta("tc");
            try {
                fragment.getMainActivity().database.getHelper().getAccountInfoDao().delete(fragment.getMainActivity().database.getHelper().getAccountInfoDao().queryForEq("id", userId));
                fragment.getMainActivity().database.getHelper().getAccountInfoDao().create(ai);

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }



        try{
            fragment.repayRequest.getOutStandingAmt();
        }catch (Exception e){
            e.printStackTrace();
        }
        // The amount is cast to long for the receipt, which drops any fraction: 1500.75 is shown
        // as 1500.
        double amount = fragment.repayRequest.getOutStandingAmt();

        try{
            AppHelper.getLocalizedString(fragment.getContext(), "credit_card_receipt");
            // Failures while building the receipt are caught and printed, so this handler does not
            // throw; validateResult supplies the card title shown.
            AppHelper.showCreditReceipt(fragment.getContext(), result.getDate(), null,
                    String.valueOf((long)amount),
                    fragment.repayRequest.getFromAccount(), fragment.repayRequest.getToCrdCard(),
                    fragment.validateResult.getTitle(), result.getTranid(),false, true,false);
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * All three navigate methods pass i unchanged to goToStep, so the step reached depends only on
     * the argument the caller gives.
     */
    public static void navigateToStart(CreditConfirmFragmentBase fragment, int i) {
        fragment.goToStep(i);
    }

    public static void navigateToStep2(CreditConfirmFragmentBase fragment, int i) {
        fragment.goToStep(i);
    }

    public static void navigateToStep4(CreditConfirmFragmentBase fragment, int i) {
        fragment.goToStep(i);
    }
}
