/*
 * Shared fields and helpers for the payment confirmation step. After a payment,
 * saveAndPrintReceipt can first store account info keyed by the session token. It then builds and
 * shows a receipt from the payment amount, the parent activity's distributor account, the
 * validation result and the server reply. Any failure while building the receipt is printed and
 * swallowed.
 */
package app.payment.factor;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import app.credit.scm.ScmPaymentStepsActivity;
import app.credit.scm.ScmStepFragment;
import app.support.ViewUtils;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.output.OutCcPayment;
import ir.lorvilor.www.meb_bank.model.output.OutValidateCreditPay;

import java.sql.SQLException;

public class PaymentConfirmBase extends ScmStepFragment {

    public Context context;
    public CardView dataCard;
    public SpTextView sourceView;
    public SpTextView amountView;
    public SpTextView loanView;
    public SpTextView loanNameView;
    public SpTextView transferView;
    public SpTextView dueDateView;
    public LinearLayout invoiceContainer;
    public ScmPaymentStepsActivity parentActivity;
    /**
     * Filled from the "mValidatePay" fragment argument and read for the receipt's destination
     * account and title.
     */
    public OutValidateCreditPay validateResult;

    /**
     * Static wrapper that moves the given fragment to another step.
     */
    public static void updateView(PaymentConfirmBase paymentConfirm, int step) {
        paymentConfirm.goToStep(step);
    }

    public static void saveAndPrintReceipt(PaymentConfirmBase confirm, final OutCcPayment result) {
        // Runs only when the save-transaction preference exists and is true.
        if (confirm.helper.getSaveTranCode().exists() && (boolean) confirm.helper.getSaveTranCode().get()) {
            String customerNo = String.valueOf(AppHelper.sessionToken);
            mci accountInfo = ViewUtils.getAccountInfo(customerNo);
            ViewUtils.putAccountInfo(((ScmPaymentStepsActivity) confirm.getActivity()).stepTitle, accountInfo, "tc");
            try {
                // Replace the stored record for this id with the new one
                confirm.getMainActivity().databaseManager.getHelper().getAccountInfoDao().delete(confirm.getMainActivity().databaseManager.getHelper().getAccountInfoDao().queryForEq("id", customerNo));
                // The create runs after the delete; a failure in either is printed, and the
                // receipt is still shown.
                confirm.getMainActivity().databaseManager.getHelper().getAccountInfoDao().create(accountInfo);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        try {
            confirm.payment.getAmount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read outside any try, so a null payment throws here.
        double amount = confirm.payment.getAmount();
        // The source account comes from the distributor held by the parent activity and is read
        // outside the try, so a null distributor throws to the caller.
        String SrcAccount = confirm.parentActivity.distributor.getAccountno();
        try {
            Context receiptContext = confirm.getContext();
            String date = result.getDate();
            AppHelper.logEvent(confirm.getContext(), "credit_payment_receipt");
            // The amount is truncated, not rounded, so 1500.75 becomes "1500".
            String amountText = String.valueOf((long) amount);
            String destAccount = confirm.validateResult.getAccount();
            String destTitle = confirm.validateResult.getTitle();
            String tranId = result.getTranid();
            confirm.payment.getInvoices();
            confirm.dueDateView.getText().toString();
            AppHelper.showCreditPaymentReceipt(receiptContext, date, null, amountText,
                    SrcAccount,
                    destAccount, destTitle,
                    tranId, false,
                    true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
