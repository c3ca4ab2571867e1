/*
 * Fills the confirmation card once the loan has been validated. After a successful repayment, it
 * may store the transaction code and then shows the receipt. The field validatedLoan links the two
 * steps: showValidatedLoan sets it and copies its transaction id into the request, and
 * processRepay later reads its account and title for the receipt.
 */
package app.loan.repay;

import android.content.Context;
import android.view.View;

import androidx.cardview.widget.CardView;

import app.tools.ViewUtils;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.output.OutLoanRepay;
import ir.lorvilor.www.meb_bank.model.output.OutValidateLoan;

import java.sql.SQLException;

import security.crypto.CryptoUtils;

public class LoanRepayConfirmBase extends LoanRepayBase {

    public CardView dataCard;
    public SpTextView sourceText;
    public SpTextView amountText;
    public SpTextView loanText;
    public SpTextView loanNameText;

    public SpTextView transferText;

    public OutValidateLoan validatedLoan;

    public static void showValidatedLoan(LoanRepayConfirmBase owner, OutValidateLoan result) {
        // Both static entry points return early if the fragment is no longer added, since server
        // replies can arrive after it has left the screen.
        if (!owner.isAdded()) return;
        owner.validatedLoan = result;
        owner.dataCard.setVisibility(View.VISIBLE);
        owner.sourceText.setText(AppHelper.getLocalizedString(owner.getContext(), "loan_source") + " " + AppHelper.localizeNumbers(owner.getContext(), owner.request.getDebit()));
        owner.loanText.setText(AppHelper.getLocalizedString(owner.getContext(), "loan_loan") + " " + AppHelper.localizeNumbers(owner.getContext(), result.getAccount()));
        owner.loanNameText.setText(result.getTitle());
        // The request's type, set from the chosen account's loan type, picks the amount.
        // "INSTALLMENT" shows the installment show amount; any other type shows the entered value.
        double amount = owner.request.getType().equals("INSTALLMENT") ?
                owner.request.getInstallmentShowAmount() :
                owner.request.getValue();
        owner.amountText.setText(AppHelper.getLocalizedString(owner.getContext(), "loan_amount") + " "
                + AppHelper.localizeNumbers(owner.getContext(), AppHelper.formatDecimal(amount)) + " "
                + AppHelper.getLocalizedString(owner.getContext(), "irr"));
        owner.transferText.setText(AppHelper.getLocalizedString(owner.getContext(), "loan_transfered"));
        // The transaction id from validation is stored on the request, so the repay call made from
        // the confirm button carries it.
        owner.request.setTranid(result.getTranId());
    }

    public static void processRepay(LoanRepayConfirmBase owner, OutLoanRepay result) {
        if (!owner.isAdded()) return;
        // The code is stored only when the save-transaction-code preference exists and is true.
        if (owner.helper.getSaveTranCode().exists()) {
            if ((Boolean) owner.helper.getSaveTranCode().get()) {
                // keep the encrypted transaction code so it can be reused later
                String id = String.valueOf(AppHelper.sessionToken);
                mci accountInfo = ViewUtils.createAccountInfo(id);
                accountInfo.setValue(CryptoUtils.encryptDes(owner.request.getPass()));
                accountInfo.setMeta("tc");
                try {
                    // The old record for this session id is deleted before the new one is created,
                    // so at most one record per id is kept. A failing database call is only
                    // printed, and the receipt is still shown.
                    owner.getMainActivity().database.getHelper().getAccountDao().delete(owner.getMainActivity().database.getHelper().getAccountDao().queryForEq("id", id));
                    owner.getMainActivity().database.getHelper().getAccountDao().create(accountInfo);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }

        try {

            owner.request.getValue();

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Uses the same type rule as showValidatedLoan. The cast to long drops the fraction, so
        // 1500.75 appears on the receipt as "1500".
        double amount = owner.request.getType().equals("INSTALLMENT") ? owner.request.getInstallmentShowAmount() :
                owner.request.getValue();
        try {
            Context context = owner.getContext();
            String date = result.getDate();
            AppHelper.getLocalizedString(owner.getContext(), "loan_receipt");
            // Any exception while showing the receipt is caught and printed, so this method never
            // throws to the callback.
            AppHelper.showLoanReceipt(context, date,
                    null, String.valueOf((long) amount),
                    owner.request.getDebit(),
                    owner.validatedLoan.getAccount(),
                    owner.validatedLoan.getTitle(), result.getTranid(),
                    false, true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
