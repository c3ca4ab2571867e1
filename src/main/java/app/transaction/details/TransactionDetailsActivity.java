/*
 * Shows one tracked transaction and lets the user approve or reject it with a second code.
 * onResume requests the transaction's documents, and onDetailsLoaded hands them to
 * showTransactionDetails, which builds the details, approvers and optional transactions sections.
 * Each popup collects the code either by typing or through fingerprint. The popups share state
 * through the popupWindow, nextButton, fingerprintBox and mode fields, which their listeners and
 * FingerprintCallback read, so a popup must be shown before any of them fire. Every server call or
 * download is counted with beginDelayedFinish and released with decrementPending. A successful
 * sign caches the code when fingerprint is enabled and finishes with an action code.
 */
package app.transaction.details;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.github.lzyzsd.circleprogress.DonutProgress;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.FileDownloader;
import app.common.FingerprintAuthHelper;
import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.common.net.ServerCallTask;
import app.helper.ViewUtils;
import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.input.InpSignDetail;
import ir.lorvilor.www.meb_bank.model.output.OutSign;
import ir.lorvilor.www.meb_bank.model.output.OutSignDetail;
import ir.lorvilor.www.meb_bank.model.output.OutSignDetailsDocuments;
import ir.lorvilor.www.meb_bank.model.output.inner.OutSignDetailsDocumentsInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutTranTrackingInner;
import ir.lorvilor.www.meb_bank.ui.Notif_TransactDetailsDocumentsPreviewActivity_;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * detailsContainer is not assigned in this class, so it must be set before showTransactionDetails
 * runs. The transaction itself arrives as the serializable "trans" intent extra.
 */
public abstract class TransactionDetailsActivity extends BaseActivity {

  public LinearLayout detailsContainer;
  public LinearLayout fingerprintBox;
  /**
   * Set from trans.getId() in showTransactionDetails. approve and reject parse it with
   * Long.parseLong, so the details must be built before either is called.
   */
  public String transactionId;
  public List<DonutProgress> donutProgressList;
  /**
   * Taken from trans.getTbl() and sent with every sign request. The value "facility_payment" skips
   * the transactions section.
   */
  public String tableName;
  public View stockholdersSection;
  public View transactionsSection;
  /**
   * Next button of the most recently shown popup. It is disabled while a sign request runs and
   * re-enabled by the result handlers.
   */
  public SpButton nextButton;
  public String infoText;
  /**
   * The most recently shown popup. FingerprintCallback reads its content view, and onBackPressed
   * dismisses it.
   */
  public PopupWindow popupWindow;

  // 1 = approve popup, 2 = reject popup
  public int mode = 1;

  /**
   * Shows progress and disables Next so the request cannot be resubmitted. It then sends a sign
   * request that passes true where reject passes false. The reply goes to onRejectResult, which on
   * success finishes with action "S".
   */
  public static void approve(
      TransactionDetailsActivity activity, final Character[] secondCode) {

    ProgressHelper.show(activity);
    activity.nextButton.setEnabled(false);
    BankApi.doSign(activity, Long.parseLong(activity.transactionId), activity.tableName, true,
        AppHelper.joinCharacters(secondCode), false,
        (result, errorInfo) -> activity.onRejectResult(secondCode, result, errorInfo));

  }

  /**
   * Same steps as approve, but passes false in that flag position. The reply goes to
   * onApproveResult, which on success finishes with action "R" and also calls finish().
   */
  public static void reject(TransactionDetailsActivity activity, final Character[] secondCode) {

    ProgressHelper.show(activity);
    activity.nextButton.setEnabled(false);
    BankApi.doSign(activity, Long.parseLong(activity.transactionId), activity.tableName, false,
        AppHelper.joinCharacters(secondCode), false,
        (result, errorInfo) -> activity.onApproveResult(secondCode, result, errorInfo));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tran_track_details);
  }

  @Override
  public void onPause() {
    super.onPause();
    FileDownloader.getInstance().cancelAll();
  }

  /**
   * Runs on every return to the foreground, so the documents request is repeated and the view is
   * rebuilt each time. The "trans" extra must be present, because its id is dereferenced
   * immediately.
   */
  @Override
  public void onResume() {
    super.onResume();
    titleText = AppHelper.getLocalizedString(this, "transactions_details");
    setupToolbar();
    donutProgressList = new ArrayList<>();

    OutTranTrackingInner.TransBean trans =
        (OutTranTrackingInner.TransBean) getIntent().getSerializableExtra("trans");

    // Counts this request as pending. onDetailsLoaded releases it with decrementPending.
    beginDelayedFinish();
    BankApi.getSignDetailsDocuments(this, String.valueOf(trans.getId()), false,
        (outSignDetailsDocuments, errorInfo) -> onDetailsLoaded(trans, outSignDetailsDocuments,
            errorInfo));
  }

  /**
   * Page index sent with the sign-detail request. It is only read in this class, so it stays 0
   * here.
   */
  public int pageIndex = 0;

  public final View buildInfoRow(String title, String body) {

    // Inflated with no parent, so the row is detached and the caller must add it to a section.
    View transactionItem = getLayoutInflater()
        .inflate(R.layout.layout_message_transaction_detail, null);
    // These locals shadow the titleText and infoText fields, which are left unchanged.
    TextView titleText = (SpTextView) transactionItem.findViewById(R.id.title);
    TextView infoText = (SpTextView) transactionItem.findViewById(R.id.info);

    titleText.setText(title);
    infoText.setText(body);

    return transactionItem;
  }

  /**
   * Callers get the section's R.id.content LinearLayout and add rows to it.
   */
  public final View buildSection(String title) {
    View transactionsSectionView =
        getLayoutInflater().inflate(R.layout.layout_account_group, null);
    ((SpTextView) transactionsSectionView.findViewById(R.id.title)).setText(title);
    return transactionsSectionView;
  }

  public final void showTransactionDetails(OutTranTrackingInner.TransBean trans,
      ArrayList<OutSignDetailsDocumentsInner> documentList) {

    infoText = "";
    // Clears earlier views so that a rebuild after a resume does not add duplicate sections.
    detailsContainer.removeAllViews();

    // approve and reject read these two fields, so they must be set here before any popup can
    // submit.
    transactionId = "" + trans.getId();
    tableName = trans.getTbl();

    View referCodeView = buildInfoRow(AppHelper.getLocalizedString(this, "refer_code"),
        AppHelper.localizeNumbers(this, transactionId));
    View transactionTypeView = buildInfoRow(
        AppHelper.getLocalizedString(this, "transaction_kind"), trans.getType());
    View createDateView =
        buildInfoRow(AppHelper.getLocalizedString(this, "create_date"), AppHelper.localizeNumbers(
            this, trans.getDatestr()));
    View creatorView = buildInfoRow(
        AppHelper.getLocalizedString(this, "created_by"), trans.getCreator());
    View totalView =
        buildInfoRow(AppHelper.getLocalizedString(this, "total"),
            AppHelper.localizeNumbers(this, AppHelper.formatDecimal(trans.getAmount())) + " " + AppHelper.currencyLabel(
                getString(R.string.rial)));

    SpTextView transactionStatusView = (SpTextView) totalView.findViewById(R.id.info);
    String transactionStatus = "";

    // getStatus() must not be null. It is compared in upper case, so "a" and "A" both map to
    // approved. Unknown codes without SMU leave the status text empty.
    switch (trans.getStatus().toUpperCase()) {
      case "A":
        transactionStatus = AppHelper.getLocalizedString(this, "tran_approved");
        break;
      case "R":
        transactionStatus = AppHelper.getLocalizedString(this, "tran_rejected");
        break;
      case "SYS CANCEL":
        transactionStatus = AppHelper.getLocalizedString(this, "tran_sys_cancel");
        break;
      case "U":
        transactionStatus = AppHelper.getLocalizedString(this, "tran_upload");
        break;
      default:
        // For example, "smu3" becomes "SMU3", falls to the default branch, contains SMU, and fills
        // the tran_smu format with "3".
        if (trans.getStatus().toUpperCase().contains("SMU")) {
          transactionStatus = String.format(
              AppHelper.getLocalizedString(this, "tran_smu"),
              trans.getStatus().toUpperCase().replace("SMU", ""));
        }
        break;
    }

    View transactionStatusViewWrapper = buildInfoRow(
        AppHelper.getLocalizedString(this, "tran_status"), transactionStatus);

    View detailsSectionWrapper = buildSection(AppHelper.getLocalizedString(this, "details"));
    LinearLayout transactionDetailsSection =
        (LinearLayout) detailsSectionWrapper.findViewById(R.id.content);

    transactionDetailsSection.addView(referCodeView);
    transactionDetailsSection.addView(transactionTypeView);
    transactionDetailsSection.addView(createDateView);
    transactionDetailsSection.addView(creatorView);
    transactionDetailsSection.addView(totalView);
    transactionDetailsSection.addView(transactionStatusViewWrapper);
    // Hiding the separator on the last row keeps the section from ending with a divider.
    transactionStatusViewWrapper.findViewById(R.id.seprator).setVisibility(View.GONE);

    // The documents row is added only for a non-empty list. Tapping it opens the preview activity
    // with the whole list as the "documentList" extra. The total row's separator is then forced
    // visible.
    if (documentList != null && !documentList.isEmpty()) {
      View documentsView =
          getLayoutInflater().inflate(R.layout.layout_message_transaction_detail_documents, null);
      LinearLayout layoutPreview = (LinearLayout) documentsView.findViewById(R.id.layout_preview);

      layoutPreview.setOnClickListener(l -> {
        Intent intent = new Intent(this, Notif_TransactDetailsDocumentsPreviewActivity_.class);
        intent.putExtra("documentList", documentList);
        startActivity(intent);
      });

      transactionDetailsSection.addView(documentsView);
      totalView.findViewById(R.id.seprator).setVisibility(View.VISIBLE);
    }

    detailsContainer.addView(detailsSectionWrapper);

    stockholdersSection = buildSection(AppHelper.getLocalizedString(this, "stockholders"));
    detailsContainer.addView(stockholdersSection);

    OutTranTrackingInner.TransBean.ApproversBean[] approvers = trans.getApprovers();
    LinearLayout approversWrapper =
        (LinearLayout) stockholdersSection.findViewById(R.id.content);

    approversWrapper.removeAllViews();

    View approverView = null;
    // With approvers, one row is added per approver. Otherwise a single placeholder row is added,
    // with its header, date and title hidden and the noidea text shown.
    if (approvers != null && approvers.length > 0) {

      for (int i = 0; i < approvers.length; i++) {

        OutTranTrackingInner.TransBean.ApproversBean approver = approvers[i];
        approverView = getLayoutInflater().inflate(R.layout.layout_approver_info, null);
        SpTextView titleView = (SpTextView) approverView.findViewById(R.id.title);
        ImageView imageView = (ImageView) approverView.findViewById(R.id.action_icon);
        SpTextView actionView = (SpTextView) approverView.findViewById(R.id.action);
        SpTextView dateView =
            (SpTextView) approverView.findViewById(R.id.date);
        SpTextView commentBodyView = (SpTextView) approverView.findViewById(R.id.comment_body);

        titleView.setText(approver.getName());
        String approverState = "";
        // PENDING shows the same text, icon and colour as U. An unknown status without SMU leaves
        // the text empty and keeps the layout's default icon and colour.
        switch (approver.getStatus().toUpperCase()) {
          case "A":
            approverState = AppHelper.getLocalizedString(this, "tran_approved");
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.confirm));
            actionView.setTextColor(getResources().getColor(R.color.meb_green));
            break;
          case "R":
            approverState = AppHelper.getLocalizedString(this, "tran_rejected");
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.reject));
            actionView.setTextColor(getResources().getColor(R.color.meb_red));
            break;
          case "SYS CANCEL":
            approverState = AppHelper.getLocalizedString(this, "tran_sys_cancel");
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.reject));
            actionView.setTextColor(getResources().getColor(R.color.meb_red));
            break;
          case "U":
            approverState = AppHelper.getLocalizedString(this, "tran_upload");
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.confirm));
            actionView.setTextColor(getResources().getColor(R.color.meb_green));
            break;
          case "PENDING":
            approverState = AppHelper.getLocalizedString(this, "tran_upload");
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.confirm));
            actionView.setTextColor(getResources().getColor(R.color.meb_green));
            break;
          default:
            if (approver.getStatus().toUpperCase().contains("SMU")) {
              approverState = String.format(
                  AppHelper.getLocalizedString(this, "tran_smu"),
                  approver.getStatus().toUpperCase().replace("SMU", ""));
              imageView.setImageDrawable(getResources().getDrawable(R.drawable.confirm));
              actionView.setTextColor(getResources().getColor(R.color.meb_green));
            }
            break;
        }

        // The action text is the state, a space, then the localized word stored under "by". An
        // empty state therefore yields just " " followed by that word.
        actionView.setText(new StringBuilder().append(approverState).append(" ")
            .append(AppHelper.getLocalizedString(this, "by")).toString());
        dateView.setText(AppHelper.localizeNumbers(this, approver.getDate()));
        // Remarks are set only when non-null and non-empty. Otherwise the comment body keeps its
        // layout text.
        if (approver.getRemarks() != null && !approver.getRemarks().equals("")) {
          commentBodyView.setText(AppHelper.localizeNumbers(this, approver.getRemarks()));
        }
        approversWrapper.addView(approverView);
        approverView.requestLayout();
      }
    } else {

      approverView = getLayoutInflater().inflate(R.layout.layout_approver_info, null);
      TextView titleView = (SpTextView) approverView.findViewById(R.id.title);
      ImageView imageView = (ImageView) approverView.findViewById(R.id.action_icon);
      SpTextView actionView = (SpTextView) approverView.findViewById(R.id.action);
      TextView dateView = (SpTextView) approverView.findViewById(R.id.date);
      SpTextView commentBodyView = (SpTextView) approverView.findViewById(R.id.comment_body);
      SpTextView noideaView = (SpTextView) approverView.findViewById(R.id.noidea);
      RelativeLayout layoutHeader = (RelativeLayout) approverView.findViewById(R.id.header);

      layoutHeader.setVisibility(View.GONE);
      dateView.setVisibility(View.GONE);
      titleView.setVisibility(View.GONE);
      noideaView.setVisibility(View.VISIBLE);

      approversWrapper.addView(approverView);
      approverView.requestLayout();
    }

    // Both branches leave approverView pointing at the last row added, so only the final row loses
    // its separator.
    approverView.findViewById(R.id.seprator).setVisibility(View.GONE);
    // tableName must not be null here. For any table other than facility_payment, this adds a
    // transactions section and requests sign details for page pageIndex on the thread pool. The
    // new pending count is handled along with the reply by SignDetailCallback.
    if (!tableName.equals("facility_payment")) {
      transactionsSection = buildSection(AppHelper.getLocalizedString(this, "transactions"));
      detailsContainer.addView(transactionsSection);
      beginDelayedFinish();
      SignDetailCallback signDetailCallback = new SignDetailCallback(this);
      InpSignDetail inpSignDetail = new InpSignDetail();
      inpSignDetail.setId(transactionId);
      inpSignDetail.setIndx(pageIndex);
      inpSignDetail.setTbl(trans.getTbl());
      ServerCallTask<InpSignDetail, OutSignDetail> serverCallTask =
          new ServerCallTask<>(this, OutSignDetail.class, InpSignDetail.class,
              "getSigndetails_report", signDetailCallback, true);
      serverCallTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inpSignDetail);
    }

    View spacer = getLayoutInflater().inflate(R.layout.layout_spacer, null);
    // Both sizes are raw pixel values, not dp. The layout params give 220 pixels and the minimum
    // height is 200.
    spacer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 220));
    spacer.setMinimumHeight(200);
    spacer.setBackgroundColor(getResources().getColor(R.color.meb_background_gray));
    detailsContainer.addView(spacer);
  }

  /**
   * Sets mode 1 so that FingerprintCallback approves, and wires Next to SecondCodeClickListener.
   * Each call replaces popupWindow and nextButton.
   */
  public void showPopup(View anchorView) {
    mode = 1;
    View popupView = getLayoutInflater().inflate(R.layout.layout_transaction_secret, null);

    popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    popupWindow.setOutsideTouchable(true);
    popupWindow.setFocusable(true);
    // A non-null background drawable lets the outside-touchable popup close on outside taps. The
    // empty BitmapDrawable provides one.
    popupWindow.setBackgroundDrawable(new BitmapDrawable());

    nextButton = (SpButton) popupView.findViewById(R.id.next);
    nextButton.setOnClickListener(new SecondCodeClickListener(this, popupView));

    MAppCompatEditText secondCodeBox = (MAppCompatEditText) popupView.findViewById(R.id.second_code);
    secondCodeBox.setFocusable(true);

    popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);

    // fingerprintBox must be assigned before startFingerprintAuth, which either hides it or hands
    // it to FingerprintAuthHelper.
    fingerprintBox = (LinearLayout) popupView.findViewById(R.id.fingerprint_box);
    startFingerprintAuth();
  }

  /**
   * Mirrors showPopup, but sets mode 2 so FingerprintCallback rejects, and routes Next to
   * RejectClickListener.
   */
  public void showPopupReject(View anchorView) {

    mode = 2;
    View popupView = getLayoutInflater().inflate(R.layout.layout_transaction_secret, null);

    popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    popupWindow.setOutsideTouchable(true);
    popupWindow.setFocusable(true);
    popupWindow.setBackgroundDrawable(new BitmapDrawable());

    nextButton = (SpButton) popupView.findViewById(R.id.next);
    nextButton.setOnClickListener(new RejectClickListener(this, popupView));

    AppCompatEditText secondCodeBox = (AppCompatEditText) popupView.findViewById(R.id.second_code);
    secondCodeBox.setFocusable(true);

    popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);

    fingerprintBox = (LinearLayout) popupView.findViewById(R.id.fingerprint_box);
    startFingerprintAuth();
  }

  /**
   * Counts the download as pending. The callback releases that count, clears the button's tag, and
   * shows a toast for COMPLETED, CANCELED or ERROR. Any other state, or null, shows nothing.
   */
  public void downloadDocument(View btnDownload,
      DonutProgress donutProgress, String documentId, String doctype) {
    beginDelayedFinish();
    FileDownloader.getInstance()
        .download(this, donutProgress, documentId, doctype, "bnf",
            (s, progressFile) -> {
              decrementPending();
              btnDownload.setTag(null);
              if (s != null) {
                if (s.equals("COMPLETED")) {
                  Toast.makeText(this, AppHelper.getLocalizedString(this, "download_completed"),
                      Toast.LENGTH_SHORT).show();
                } else if (s.equals("CANCELED")) {
                  Toast.makeText(this, AppHelper.getLocalizedString(this, "download_canceled"),
                      Toast.LENGTH_SHORT).show();
                } else if (s.equals("ERROR")) {
                  Toast.makeText(this, AppHelper.getLocalizedString(this, "download_error"),
                      Toast.LENGTH_SHORT).show();
                }
              }
            });
  }

  public final void startFingerprintAuth() {
    // Fingerprint is offered only when the preference exists, holds true, and the session's
    // account-info lookup is non-null. Otherwise the fingerprint box is hidden. The cast needs the
    // stored preference to be a Boolean.
    if (sessionManager.fingerprintPreference().exists()
        && (Boolean) sessionManager.fingerprintPreference().get()
        && databaseManager.getHelper().findAccountInfo(
        AppHelper.sessionToken, "") != null) {
      new FingerprintAuthHelper(this,
          sessionManager.fingerprintPreference().getOr(false),
          AppHelper.getLocalizedString(this, "quavaria_dialog_transaction_pass_title"),
          fingerprintBox, new FingerprintCallback(this)
      )
          .authenticate();
    } else {
      fingerprintBox.setVisibility(View.GONE);
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // super runs first, so the popup is dismissed after the default back handling.
    if (popupWindow != null && popupWindow.isShowing()) {
      popupWindow.dismiss();
    }
  }

  /**
   * Handles the reply to reject(). On success it caches the code, finishes with action "R" and
   * closes the activity. On error it logs, shows the exception and resets ProgressHelper. Both
   * paths then dismiss progress and re-enable Next.
   */
  public void onApproveResult(Character[] secondCode,
      OutSign result, ErrorInfo errorInfo) {
    if (!errorInfo.hasError()) {
      cacheSecondCode(secondCode);
      finishWithAction("R");
      finish();
    } else {
      errorInfo.log();
      AlertTemplate.handleException(this, errorInfo.exception);
      ProgressHelper.dismiss();
      ProgressHelper.reset();
    }
    ProgressHelper.dismiss();
    nextButton.setEnabled(true);
  }

  /**
   * Handles the reply to approve(). On success it caches the code and finishes with action "S"
   * without calling finish() itself. Unlike onApproveResult, it does not reset ProgressHelper on
   * error.
   */
  public void onRejectResult(Character[] secondCode, OutSign result,
      ErrorInfo errorInfo) {
    if (!errorInfo.hasError()) {
      cacheSecondCode(secondCode);
      finishWithAction("S");
    } else {
      errorInfo.log();
      AlertTemplate.handleException(this, errorInfo.exception);
    }
    ProgressHelper.dismiss();
    nextButton.setEnabled(true);
  }

  public void onDetailsLoaded(OutTranTrackingInner.TransBean trans,
      OutSignDetailsDocuments outSignDetailsDocuments, ErrorInfo errorInfo) {

    // Releases onResume's pending count first, whether or not the call failed. On success the
    // documents result, possibly null or empty, becomes the document list.
    decrementPending();
    if (errorInfo.hasError()) {
      ProgressHelper.dismiss();
      ProgressHelper.reset();
      AlertTemplate.handleException(this, errorInfo.exception);
    } else {
      showTransactionDetails(trans, outSignDetailsDocuments.getResult());
    }
  }

  // Keeps the entered second code so the fingerprint flow can reuse it
  public final void cacheSecondCode(final Character[] secondCode) {

    // Runs only while fingerprint is enabled. The row keyed by the session token is replaced: rows
    // whose id matches are deleted, then a new row holding the joined code under "tc" is created.
    if (sessionManager.fingerprintPreference().exists()
        && (Boolean) sessionManager.fingerprintPreference().get()) {
      // String.valueOf turns a null token into the text "null" instead of throwing.
      final String sessionId = String.valueOf(AppHelper.sessionToken);

      mci accountInfo = ViewUtils.createEntry(sessionId);
      ViewUtils.setEntryValue(
          AppHelper.joinCharacters(secondCode), accountInfo,
          "tc");

      try {
        databaseManager.getHelper().getAccountInfoDao().delete(
            databaseManager.getHelper().getAccountInfoDao().queryForEq("id", sessionId));
        databaseManager.getHelper().getAccountInfoDao().create(accountInfo);
      } catch (SQLException e) {
        e.printStackTrace();
      }
    }
  }
}
