/*
 * Builds the rows of a receipt for card-to-card transfers, bill payments, satna transfers and loan
 * repayments, and hands them as a String array to UIHelper along with SuccessActivity_. Each
 * method calls UIHelper.showActivityFinish when the operation succeeded and otherwise
 * UIHelper.showActivity, which takes an extra empty string argument. Amounts pass through
 * Others.formatSeprator and then Others.toGlobalNumbers, so grouping follows the default locale
 * and digits follow FontSettings' layout direction. Labels are TextLocalizer keys, and boolean
 * options travel as the strings "yes" and "no".
 */
package ir.lorvilor.www.meb_bank.util;

import android.content.Context;

import ir.lorvilor.www.fontcontrol.TextLocalizer;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.SuccessActivity_;

public class ReceiptGenerator {

    /**
     * Array order: heading, transfer label, amount with currency, source card label and number,
     * target card label and number, an empty entry, tracking code, status text, time, the
     * detailized and shareable flags, and the fixed tag "card".
     */
    public static void card2CardResciept(final Context context
            ,String title
            ,String resultTitle
            ,String amount
            ,String fromCard
            ,String toCard
            ,String tracking
            ,String time
            ,boolean detailized
            ,boolean isSuccess
            ,boolean isShareable){


        // The two branches differ only in the heading key, c2c_receipt here and
        // c2c_receipt_reprint below; the status row reads successed in both.
        if(isSuccess) {

            // The amount uses the String overload of formatSeprator, so null or empty shows as 0
            // and non-numeric text throws before anything is shown; "1500000" becomes "1,500,000"
            // under comma grouping, then Persian digits in an rtl layout.
            UIHelper.showActivityFinish(context,
                    title,
                    resultTitle,
                    SuccessActivity_.class,
                    new String[]{
                            TextLocalizer.getText(context, "c2c_receipt"),
                            TextLocalizer.getText(context, "money_trans"),
                            Others.toGlobalNumbers(context, Others.formatSeprator(amount)) +" "+ TextLocalizer.getText(context, "irr"),
                            TextLocalizer.getText(context, "fromcard"),
                            Others.cardNoFormatter(fromCard, 1),
                            TextLocalizer.getText(context, "tocard"),
                            Others.cardNoFormatter(toCard, 1),
                            "",
                            tracking,
                            TextLocalizer.getText(context, "successed"),
                            time,
                            detailized ? "yes" : "no",
                            isShareable ? "yes" : "no",
                            "card"
                    });
        }
        else {

            // Card numbers get one space between groups of four and keep their own digits because
            // they skip toGlobalNumbers; tracking and time are passed untouched.
            UIHelper.showActivity(context,
                    title,
                    "",
                    resultTitle,
                    SuccessActivity_.class,
                    new String[]{
                            TextLocalizer.getText(context, "c2c_receipt_reprint"),
                            TextLocalizer.getText(context, "money_trans"),
                            Others.toGlobalNumbers(context, Others.formatSeprator(amount)) +" "+ TextLocalizer.getText(context, "irr"),
                            TextLocalizer.getText(context, "fromcard"),
                            Others.cardNoFormatter(fromCard, 1),
                            TextLocalizer.getText(context, "tocard"),
                            Others.cardNoFormatter(toCard, 1),
                            "",
                            tracking,
                            TextLocalizer.getText(context, "successed"),
                            time,
                            detailized ? "yes" : "no",
                            isShareable ? "yes" : "no",
                            "card"
                    });

        }

    }

    /**
     * Bill receipts take the amount as an int, use the int overload of formatSeprator, and carry
     * no detailized flag, so the array ends after the shareable flag with twelve entries.
     */
    public static void billReceipt(Context context, String title, String resultTitle, String traceNo,String billId ,String billIdNo, int amount, String account , boolean shareable, boolean successed ){

        // The currency label comes from Resources.getString(int), which reads AppContext.resources
        // and gives an empty string while that is unset; ccyMapper then turns the rial label into
        // IRR under English.
        if(successed) {
            // The account is shaped by Convert.toFormalAccountNo and then localized, as are billId
            // and billIdNo; traceNo goes in raw, while billIdNo appears after the trace_code
            // label.
            UIHelper.showActivityFinish(context,
                    title,
                    resultTitle,
                    SuccessActivity_.class,
                    new String[]{
                            TextLocalizer.getText(context, "billing_receipt"),
                            TextLocalizer.getText(context, "bill_id"),
                            Others.toGlobalNumbers(context, Others.formatSeprator(amount)) +" "+ Others.ccyMapper(Resources.getString(R.string.rial)),
                            TextLocalizer.getText(context, "from_acc_no"),
                            Others.toGlobalNumbers(context, Convert.toFormalAccountNo(context, account)),
                            TextLocalizer.getText(context, "bill_idNo"),
                            Others.toGlobalNumbers(context, billId),
                            "",
                            traceNo,
                            TextLocalizer.getText(context, "successedpay2"),
                            TextLocalizer.getText(context, "trace_code") + ":" + Others.toGlobalNumbers(context, billIdNo),
                            shareable ? "yes" : "no"
                    });
        }
        else {

            // Same rows as the success branch apart from the billing_receipt_reprint heading.
            UIHelper.showActivity(context,
                    title,
                    "",
                    resultTitle,
                    SuccessActivity_.class,
                    new String[]{
                            TextLocalizer.getText(context, "billing_receipt_reprint"),
                            TextLocalizer.getText(context, "bill_id"),
                            Others.toGlobalNumbers(context, Others.formatSeprator(amount)) +" "+ Others.ccyMapper(Resources.getString(R.string.rial)),
                            TextLocalizer.getText(context, "from_acc_no"),
                            Others.toGlobalNumbers(context, Convert.toFormalAccountNo(context, account)),
                            TextLocalizer.getText(context, "bill_idNo"),
                            Others.toGlobalNumbers(context, billId),
                            "",
                            traceNo,
                            TextLocalizer.getText(context, "successedpay2"),
                            TextLocalizer.getText(context, "trace_code") + ":" + Others.toGlobalNumbers(context, billIdNo),
                            shareable ? "yes" : "no"
                    });

        }

    }


    /**
     * Unlike the card and bill receipts, the heading and the recipient row come from the caller as
     * receiptTitle and toName, and the time row comes before the status.
     */
    public static void satnaReceipt(Context context
            ,String title
            ,String resultTitle
            ,String receiptTitle
            ,String amount
            ,String fromAccount
            ,String toName
            ,String toAccNo
            ,String time
            ,String tracking
            ,String description
            ,boolean detailized
            ,boolean isSuccess
            ,boolean isShareable
            , String resultTag){

        // On success the array has 14 entries: heading, money_trans label, amount, fromAccount
        // label, source account, recipient name, recipient account, description, time, status,
        // trace line, then the detailized flag, the shareable flag and resultTag.
        if(isSuccess) {
            UIHelper.showActivityFinish(context,
                    title,
                    resultTitle,
                    SuccessActivity_.class,
                    new String[]{
                            receiptTitle,
                            TextLocalizer.getText(context, "money_trans"),
                            Others.toGlobalNumbers(context, Others.formatSeprator(amount)) +" "+ TextLocalizer.getText(context, "irr"),
                            TextLocalizer.getText(context, "fromAccount"),
                            fromAccount,
                            toName,
                            toAccNo,
                            description,
                            time,
                            TextLocalizer.getText(context, "successed"),
                            TextLocalizer.getText(context, "trace_code") + ":" + tracking,
                            detailized ? "yes" : "no",
                            isShareable ? "yes" : "no",
                            resultTag
                    });
        }
        else {

            // This array stops after the detailized flag at twelve entries, without isShareable
            // and resultTag.
            UIHelper.showActivity(context,
                    title,
                    "",
                    resultTitle,
                    SuccessActivity_.class,
                    new String[]{
                            receiptTitle,
                            TextLocalizer.getText(context, "money_trans"),
                            Others.toGlobalNumbers(context, Others.formatSeprator(amount)) +" "+ TextLocalizer.getText(context, "irr"),
                            TextLocalizer.getText(context, "fromAccount"),
                            fromAccount,
                            toName,
                            toAccNo,
                            description,
                            time,
                            TextLocalizer.getText(context, "successed"),
                            TextLocalizer.getText(context, "trace_code") + ":" + tracking,
                            detailized ? "yes" : "no"
                    });

        }

    }

    /**
     * Same layout as satnaReceipt, with the loan_repayment label in the second row and the
     * to_loan_account label before toAccNo.
     */
    public static void loanReceipt(Context context
            ,String title
            ,String resultTitle
            ,String receiptTitle
            ,String amount
            ,String fromAccount
            ,String toName
            ,String toAccNo
            ,String time
            ,String tracking
            ,String description
            ,boolean detailized
            ,boolean isSuccess
            ,boolean isShareable
            , String resultTag){

        // On success, fourteen entries ending with the shareable flag and resultTag.
        if(isSuccess) {
            UIHelper.showActivityFinish(context,
                    title,
                    resultTitle,
                    SuccessActivity_.class,
                    new String[]{
                            receiptTitle,
                            TextLocalizer.getText(context, "loan_repayment"),
                            Others.toGlobalNumbers(context, Others.formatSeprator(amount)) +" "+ TextLocalizer.getText(context, "irr"),
                            TextLocalizer.getText(context, "fromAccount"),
                            fromAccount,
                            TextLocalizer.getText(context, "to_loan_account"),
                            toAccNo,
                            description,
                            time,
                            TextLocalizer.getText(context, "successed"),
                            TextLocalizer.getText(context, "trace_code") + ":" + tracking,
                            detailized ? "yes" : "no",
                            isShareable ? "yes" : "no",
                            resultTag
                    });
        }
        else {

            // Twelve entries, ending at the detailized flag.
            UIHelper.showActivity(context,
                    title,
                    "",
                    resultTitle,
                    SuccessActivity_.class,
                    new String[]{
                            receiptTitle,
                            TextLocalizer.getText(context, "loan_repayment"),
                            Others.toGlobalNumbers(context, Others.formatSeprator(amount)) +" "+ TextLocalizer.getText(context, "irr"),
                            TextLocalizer.getText(context, "fromAccount"),
                            fromAccount,
                            TextLocalizer.getText(context, "to_loan_account"),
                            toAccNo,
                            description,
                            time,
                            TextLocalizer.getText(context, "successed"),
                            TextLocalizer.getText(context, "trace_code") + ":" + tracking,
                            detailized ? "yes" : "no"
                    });

        }

    }
}
