/*
 * Abstract activity that shows a cheque transaction's details and lets the user confirm or reject
 * it after entering a second code. On each resume it reads the serialized "trans" extra, stores
 * its id and table, resets paging and asks BankApi for the first page of sign details, which
 * SignDetailCallback2 handles. showPopup and showPopupReject open the same full-screen code popup
 * in confirm or reject mode and set up fingerprint entry. confirmTransaction and rejectTransaction
 * then show loading, disable nextButton and call submitTransaction, so one of the popups must have
 * set nextButton first.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import app.util.AppHelper;

import app.common.net.BankApi;
import app.common.ProgressHelper;
import app.common.FileDownloader;
import app.common.FingerprintAuthHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMessageApprover;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMsgTransactionChq;

import java.util.ArrayList;
import java.util.List;

public abstract class RejectScreen extends BaseActivity {

    /**
     * Taken from the transaction on resume; submitTransaction parses it with Long.parseLong, so a
     * non-numeric id throws NumberFormatException.
     */
    public String transactionId;

    public String message;

    /**
     * Table name of the transaction, sent both with the sign-details request and with chqSign.
     */
    public String tableName;
    /**
     * Reset to "" on every resume.
     */
    public String label = "";

    //declare popup-window
    public PopupWindow popupWindow;

    // 1 = confirm popup, 2 = reject popup
    public int popupMode = 1;

    // second-code input of the popup
    public MAppCompatEditText secondCodeField;

    /**
     * Page index for getSignDetails, reset to 0 on every resume so each reload starts at the first
     * page.
     */
    public int pageNumber = 0;

    /**
     * Created empty in onCreate.
     */
    public List<DonutProgress> donutProgressList;

    public Context context;

    // fingerprint box inside the popup
    public LinearLayout fingerprintBox;
    /**
     * Replaced each time a popup opens; confirm and reject disable it, so calling them before any
     * popup has opened fails on a null field.
     */
    public SpButton nextButton;

    public View rootView;

    /**
     * Cast from the "trans" intent extra on resume; a missing extra gives null and the next line
     * fails on getId.
     */
    public OutMsgTransactionChq transaction;

    /**
     * showApprovers looks up R.id.content inside this view, so it must be set before that call.
     */
    public View contentView;

    public LinearLayout detailsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_notif__transact_details);

        donutProgressList = new ArrayList<>();

        context = this;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels every pending download of the shared FileDownloader whenever the screen leaves
        // the foreground.
        FileDownloader.getInstance().cancelAll();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Assigned before setupToolbar runs.
        titleText = AppHelper.getLocalizedString(this, "transactions_details");

        setupToolbar();

        transaction = (OutMsgTransactionChq) getIntent().getSerializableExtra("trans");
        transactionId = transaction.getId();
        tableName = transaction.getTbl();

        // Final copy so the same transaction is handed to the callback.
        final OutMsgTransactionChq trans =transaction;

        pageNumber = 0;
        label = "";

        beginDelayedFinish();
        // Requests page pageNumber (0 here) of sign details; SignDetailCallback2 receives this
        // screen and the transaction.
        BankApi.getSignDetails(this, trans.getTbl(), transactionId, trans.getIsIbSun(), pageNumber, new SignDetailCallback2(this, trans));
    }

    /**
     * Opens the second-code popup in confirm mode; its next button uses SecondCodeClick.
     */
    public void showPopup(View view) {

        // 1 marks the confirm popup, 2 the reject popup.
        popupMode = 1;

        View popupView = getLayoutInflater().inflate(R.layout.layout_transaction_secret, null);
        popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Outside-touchable and focusable so the code field can take keyboard input; the
        // background drawable is set because older platform versions only dismiss on outside touch
        // when a background exists.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        nextButton = popupView.findViewById(R.id.next);
        nextButton.setOnClickListener(new SecondCodeClick(this, popupView));

        secondCodeField = popupView.findViewById(R.id.second_code);

        secondCodeField.setFocusable(true);

        // Centered over the window holding the given view.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        // Must be looked up before showFingerprintAuth, which either hides this box or hands it to
        // FingerprintAuthHelper.
        fingerprintBox = popupView.findViewById(R.id.fingerprint_box);

        showFingerprintAuth();

    }

    /**
     * Same popup as showPopup but in reject mode, with SecondCodeClickListener4 on the next
     * button.
     */
    public void showPopupReject(View view) {

        popupMode = 2;

        View popupView = getLayoutInflater().inflate(R.layout.layout_transaction_secret, null);
        popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        nextButton = popupView.findViewById(R.id.next);
        nextButton.setOnClickListener(new SecondCodeClickListener4(this, popupView));

        secondCodeField = popupView.findViewById(R.id.second_code);

        secondCodeField.setFocusable(true);

        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        fingerprintBox = popupView.findViewById(R.id.fingerprint_box);

        showFingerprintAuth();

    }

    /**
     * this method submit the confirm or reject of the transaction to server
     *
     * @param secondCode  password code
     * @param isConfirm   define transaction is confirmed or not
     */

    public final void submitTransaction(Character[] secondCode, boolean isConfirm, boolean isIbSun) {

        // The second code is joined into one string for the request, while SignSaveCallBack gets
        // the original characters and the confirm flag.
        BankApi.chqSign(this, Long.parseLong(transactionId), tableName, isConfirm, AppHelper.joinCharacters(secondCode), isIbSun, new SignSaveCallBack(this, secondCode, isConfirm));
    }

    /**
     * this method shows the fingerprint prompt when it is set up, otherwise hides its box
     */

    public final void showFingerprintAuth() {

        // Checks the preference exists before its value is read and cast below.
        boolean fingerSetup = sessionChecker.fingerprintPref().exists();

        // Short-circuit order matters: the helper is null-checked before queryByKey, and the
        // prompt only appears when fingerprint is enabled and a value is stored under the session
        // token key.
        if (fingerSetup && (Boolean) sessionChecker.fingerprintPref().get() && databaseHolder.getHelper() != null && databaseHolder.getHelper().queryByKey(AppHelper.sessionToken, "") != null) {

            // The enabled flag defaults to FALSE; PinLoadCallBack receives the result of
            // fingerprint authentication.
            FingerprintAuthHelper fingerprintAuthHelper = new FingerprintAuthHelper(this, sessionChecker.fingerprintPref().getOr(Boolean.FALSE), AppHelper.getLocalizedString(this, "quavaria_dialog_transaction_pass_title"), fingerprintBox, new PinLoadCallBack(this));

            fingerprintAuthHelper.updateVisibility();

        } else {
            fingerprintBox.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a detached title/info row; the caller must add it to a layout.
     */
    public final View createDetailView(String title, String info) {

        View detailView = getLayoutInflater().inflate(R.layout.layout_message_transaction_detail, null);

        TextView txtTitle = detailView.findViewById(R.id.title);

        TextView txtInfo = detailView.findViewById(R.id.info);

        txtTitle.setText(title);

        txtInfo.setText(info);

        return detailView;

    }

    public final View createAccountGroupView(String title) {

        View groupView = getLayoutInflater().inflate(R.layout.layout_account_group, null);

        TextView txtTitle = groupView.findViewById(R.id.title);

        txtTitle.setText(title);

        return groupView;
    }

    /**
     * Rebuilds R.id.content: one row per approver, or a single placeholder row when the array is
     * null or empty.
     */
    public final void showApprovers(OutMessageApprover[] approvers) {
        LinearLayout contentLayout = contentView.findViewById(R.id.content);

        View approverInfoView = null;
        contentLayout.removeAllViews();
        if (approvers != null && approvers.length > 0) {
            for (int i = 0; i < approvers.length; i++) {
                OutMessageApprover approver = approvers[i];
                approverInfoView = getLayoutInflater().inflate(R.layout.layout_approver_info, null);
                TextView txtName = approverInfoView.findViewById(R.id.title);
                ImageView imgAction = approverInfoView.findViewById(R.id.action_icon);
                TextView txtAction = approverInfoView.findViewById(R.id.action);
                TextView txtDate = approverInfoView.findViewById(R.id.date);
                TextView txtComment = approverInfoView.findViewById(R.id.comment_body);

                txtName.setText(approver.getName());

                // Only a status equal to the localized "rejected" string gets the red reject icon;
                // every other status, for example "approved", gets the green confirm icon.
                if (approver.getStatus().equals(AppHelper.getLocalizedString(this, "rejected"))) {
                    imgAction.setImageDrawable(getResources().getDrawable(R.drawable.reject));
                    txtAction.setTextColor(getResources().getColor(R.color.meb_red));
                } else {
                    imgAction.setImageDrawable(getResources().getDrawable(R.drawable.confirm));
                    txtAction.setTextColor(getResources().getColor(R.color.meb_green));
                }
                // Shows the status followed by the localized word for "by", e.g. "rejected by"
                // before the approver name.
                txtAction.setText(approver.getStatus() + " " + AppHelper.getLocalizedString(this, "by"));
                txtDate.setText(AppHelper.localizeNumbers(this, approver.getDate()));

                // Remarks are set only when present and non-empty; otherwise the layout's default
                // text stays.
                if (approver.getRemarks() != null && !approver.getRemarks().equals("")) {
                    txtComment.setText(AppHelper.localizeNumbers(this, approver.getRemarks()));
                }
                contentLayout.addView(approverInfoView);
                approverInfoView.requestLayout();

            }
        } else {
            // Placeholder row: header, date and name are hidden and only the noidea view is shown.
            approverInfoView = getLayoutInflater().inflate(R.layout.layout_approver_info, null);
            TextView txtName = approverInfoView.findViewById(R.id.title);
            ImageView imgAction = approverInfoView.findViewById(R.id.action_icon);
            SpTextView txtAction = approverInfoView.findViewById(R.id.action);
            TextView txtDate = approverInfoView.findViewById(R.id.date);
            SpTextView txtComment = approverInfoView.findViewById(R.id.comment_body);
            TextView txtNoIdea = approverInfoView.findViewById(R.id.noidea);

            RelativeLayout relHeader = approverInfoView.findViewById(R.id.header);
            relHeader.setVisibility(View.GONE);
            txtDate.setVisibility(View.GONE);
            txtName.setVisibility(View.GONE);
            txtNoIdea.setVisibility(View.VISIBLE);

            contentLayout.addView(approverInfoView);
            approverInfoView.requestLayout();
        }
        // approverInfoView holds the last row added in either branch, so only the final row loses
        // its separator.
        approverInfoView.findViewById(R.id.seprator).setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // After the default back handling, a popup that is still showing is dismissed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

    }

    /**
     * Shows loading and disables the next button so the code cannot be submitted again while the
     * request runs, then submits with isConfirm false.
     */
    public static void rejectTransaction(RejectScreen screen, Character[] secondCode) {

        ProgressHelper.showLoading(screen);

        screen.nextButton.setEnabled(false);

        screen.submitTransaction(secondCode, false, screen.transaction.getIsIbSun());

    }

    /** Instance form used by the second-code click listener. */
    public void confirmTransaction(Character[] secondCode) {
        // Delegates to the static form with this screen.
        confirmTransaction(this, secondCode);
    }

    /**
     * Same steps as rejectTransaction but submits with isConfirm true.
     */
    public static void confirmTransaction(RejectScreen screen, Character[] secondCode) {

        ProgressHelper.showLoading(screen);

        screen.nextButton.setEnabled(false);

        screen.submitTransaction(secondCode, true, screen.transaction.getIsIbSun());

    }
}
