/*
 * Shows the transaction passed in the "trans" extra and lets the user approve or reject it.
 * onResume fetches its documents, and onTransactionLoaded passes them to renderTransaction. That
 * method builds the detail and approver groups and, except for facility_payment, requests sign
 * details, which flow through onSignDetailLoaded into renderSignDetail and addActionButtons.
 * Approval goes through a second-code popup or fingerprint. approveTransaction or
 * rejectTransaction then call chqSign for pichak or doSign otherwise, and the result callbacks
 * cache the secret and finish. renderTransaction and a popup must run before these later steps,
 * because they set the shared fields those steps read.
 */
package app.ui;

import android.content.Context;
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
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.lzyzsd.circleprogress.DonutProgress;

import app.helper.ViewUtils;

import app.util.AppUtils;
import app.util.AppHelper;

import app.common.net.BankApi;
import app.common.net.ServerCallTask;
import app.common.ErrorInfo;
import app.common.AlertTemplate;
import app.common.ProgressHelper;
import app.common.FileDownloader;
import app.common.FingerprintAuthHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.input.InpSignDetail;
import ir.lorvilor.www.meb_bank.model.output.OutSign;
import ir.lorvilor.www.meb_bank.model.output.OutSignDetail;
import ir.lorvilor.www.meb_bank.model.output.OutSignDetailsDocuments;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMessageApprover;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMsgTransaction;
import ir.lorvilor.www.meb_bank.model.output.inner.OutSignDetailInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutSignDetailsDocumentsInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.Notif_TransactDetailsDocumentsPreviewActivity_;
import ir.lorvilor.www.meb_bank.ui.adapter.CustomRecyclerView;

import app.draft.adapter.SignDetailAdapter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class TransactionDetailsActivity extends BaseActivity {
    //region variables
    public int secretMode = 1; //1 = for approve, 2 = for reject
    /**
     * Created in renderTransaction. renderApprovers writes into its content view, so it must exist
     * before any approver render.
     */
    public View approversGroup;
    /**
     * Created by renderSignDetail only for message types other than openacc and agent.
     */
    public View transactionsGroup;
    /**
     * The popup last opened by showPopup or showPopupReject. onBackPressed dismisses it if it is
     * still showing.
     */
    public PopupWindow popup;
    public Context context;
    public MAppCompatEditText secondCodeInput;
    /**
     * Set from the intent in onResume. renderSignDetail and the static approve and reject helpers
     * read its IbSun flag.
     */
    public OutMsgTransaction transaction;
    public String transactionId;
    public String tableName;
    public String messageType;
    public int detailIndex = 0;//it is used for offset of records in SignDetails
    /**
     * Account of the last sign-detail row seen. onSignDetailLoaded skips rendering when a reply
     * ends on the same account, and renderTransaction resets it to empty.
     */
    public String lastAccount;
    public LinearLayout detailsContainer;
    public LinearLayout contentLayout;
    /**
     * Assigned when a popup opens. Approve and reject disable it during the request and the result
     * callbacks enable it again, so a popup must be shown first.
     */
    public SpButton nextButton;
    /**
     * Shared with every SignDetailAdapter this screen creates. It starts empty in onCreate, so
     * adapters never receive null.
     */
    public List<DonutProgress> progressViews;
    /**
     * Assigned by each popup before showFingerprintAuth, which hides or fills it.
     */
    public LinearLayout fingerprintBox;
    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notif__transact_details);
        progressViews = new ArrayList<>();
        context = this;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels downloads on the shared downloader when the screen leaves the foreground.
        FileDownloader.getInstance().cancelAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        titleText = AppUtils.getString(this, "transactions_details");
        setupToolbar();

        // The "trans" extra must be present; without it trans is null and the calls below throw.
        // This runs on every resume, so the screen is rebuilt each time it returns.
        OutMsgTransaction trans = (OutMsgTransaction) getIntent().getSerializableExtra("trans");
        transaction = trans;
        // Paired with the decrementPending call at the start of onTransactionLoaded.
        beginDelayedFinish();
        BankApi.getSignDetailsDocuments(this, trans.getId(), trans.getIsIbSun(), (res, err) -> onTransactionLoaded(trans, res, err));
    }

    /**
     * Resets the paging state and rebuilds every group from scratch. It then either requests sign
     * details or, for facility_payment, adds the action buttons straight away.
     */
    public final void renderTransaction(OutMsgTransaction trans, final ArrayList<OutSignDetailsDocumentsInner> docs) {
        //about resetting
        lastAccount = "";//it is used in signDetails
        detailIndex = 0;
        contentLayout.removeAllViews();//to prevent creating multiple times

        transactionId = trans.getId();
        tableName = trans.getTbl();

        //details
        View v = createDetailRow(AppUtils.getString(this, "refer_code"), AppUtils.localizeDigits(this, trans.getId()));
        View v2 = createDetailRow(AppUtils.getString(this, "transaction_kind"), trans.getType());
        View v3 = createDetailRow(AppUtils.getString(this, "create_date"), AppUtils.localizeDigits(this, trans.getDatestr()));
        View v4 = createDetailRow(AppUtils.getString(this, "created_by"), trans.getCreator());
        View v5 = createDetailRow(AppUtils.getString(this, "total"), trans.getAmount() == null ? "" : AppUtils.localizeDigits(this, AppUtils.formatAmount(trans.getAmount())) + " " + AppUtils.formatUnit(getString(R.string.rial)));
        SpTextView trcode = v5.findViewById(R.id.info);
        // Amounts show in red by default; facility_payment turns them green.
        trcode.setTextColor(getResources().getColor(R.color.meb_red));

        if (tableName.equals("facility_payment"))//CashPayment
            trcode.setTextColor(getResources().getColor(R.color.meb_green));

        View details = createGroupView(AppUtils.getString(this, "details"));
        detailsContainer = details.findViewById(R.id.content);
        detailsContainer.addView(v);
        detailsContainer.addView(v2);
        detailsContainer.addView(v3);
        detailsContainer.addView(v4);

        // The total row is attached only for a non-null, non-zero amount. An amount of 0 leaves it
        // out, though its separator is still toggled below.
        if (trans.getAmount() != null && trans.getAmount() != 0)
            detailsContainer.addView(v5);

        // The total row is normally last, so its separator is hidden. A documents row added below
        // turns it back on.
        v5.findViewById(R.id.seprator).setVisibility(View.GONE);

        if (docs != null && !docs.isEmpty()) {
            // Inflated without a parent; addView below attaches it. Tapping the preview area opens
            // the preview screen with the full docs list.
            View v6 = getLayoutInflater().inflate(R.layout.layout_message_transaction_detail_documents, null);
            ((LinearLayout) v6.findViewById(R.id.layout_preview)).setOnClickListener(view -> {
                Intent intent = new Intent(this, Notif_TransactDetailsDocumentsPreviewActivity_.class);
                intent.putExtra("documentList", docs);
                startActivity(intent);
            });

            detailsContainer.addView(v6);

            v5.findViewById(R.id.seprator).setVisibility(View.VISIBLE);
        }

        contentLayout.addView(details);

        // Always added, even when empty, because renderApprovers later writes into this group's
        // content.
        approversGroup = createGroupView(AppUtils.getString(this, "stockholders"));
        contentLayout.addView(approversGroup);

        // Non-IbSun transactions carry approvers on the transaction itself. IbSun ones get them
        // from the first sign-detail row in renderSignDetail.
        if (!trans.getIsIbSun())
            renderApprovers(trans.getApprovers());

        boolean isCashPayment = tableName.equals("facility_payment");
        if (!isCashPayment) {
            // Paired with decrementPending in onSignDetailLoaded. No request is made for
            // facility_payment, so that branch does not call it.
            beginDelayedFinish();
            // pichak replies go through SignDetailCallback. Every other table posts getSigndetails
            // through ServerCallTask to onSignDetailLoaded.
            if (trans.getTbl().equals("pichak"))
                BankApi.getSignDetails(this, trans.getTbl(), transactionId, trans.getIsIbSun(), detailIndex, new SignDetailCallback(this));
            else {
                String tbl = trans.getTbl();
                ICallBack<OutSignDetail> callBack = this::onSignDetailLoaded;
                InpSignDetail input = new InpSignDetail();
                input.setId(transactionId);
                input.setIndx(detailIndex);
                input.setTbl(tbl);
                // The request carries the IbSun flag as 1 or 0 rather than as a boolean.
                if (trans.getIsIbSun())
                    input.setIsIbSun(1);
                else
                    input.setIsIbSun(0);
                // Both paths send detailIndex as the record offset, which is reset above whenever
                // the screen is rebuilt.
                AsyncTask task = new ServerCallTask<>(this, OutSignDetail.class, InpSignDetail.class, "getSigndetails", callBack, true);
                // Runs on the shared thread pool, so this call doesn't queue behind other
                // AsyncTasks on the default serial executor.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new InpSignDetail[]{input});
            }
        } else {
            // Cash payments need no sign details, so the buttons are shown at once.
            addActionButtons();
        }
    }

    /**
     * Appends an untitled group holding the approve and reject buttons, then a gray spacer. It is
     * called once per render, either after sign details or directly for facility_payment.
     */
    public final void addActionButtons() {
        View v5 = createGroupView("");
        LinearLayout actionButtonsContainer = v5.findViewById(R.id.content);
        // Passing the container as root attaches the layout and returns the container itself, so
        // the lookups below search inside it.
        View actionButtons = getLayoutInflater().inflate(R.layout.layout_notif_action, actionButtonsContainer);
        View approveButton = actionButtons.findViewById(R.id.confirm);
        approveButton.setOnClickListener(new PichakClickListener(this));

        View rejectButton = actionButtons.findViewById(R.id.reject);
        rejectButton.setOnClickListener(new PichakRejectClickListener(this));

        contentLayout.addView(v5);
        View v6 = getLayoutInflater().inflate(R.layout.layout_spacer, null);
        // Height is 220 pixels with a 200-pixel minimum; these are raw pixels, not
        // density-independent units.
        v6.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 220));
        v6.setMinimumHeight(200);
        v6.setBackgroundColor(getResources().getColor(R.color.meb_background_gray));
        contentLayout.addView(v6);
    }

    /**
     * Returns an unattached group view titled title. Callers add it to a parent and fill its
     * R.id.content child.
     */
    public final View createGroupView(String title) {
        View group = getLayoutInflater().inflate(R.layout.layout_account_group, null);
        SpTextView titleTextView = group.findViewById(R.id.title);
        titleTextView.setText(title);
        return group;
    }

    /**
     * Returns an unattached two-column row; callers control its separator and its parent.
     */
    public final View createDetailRow(String title, String info) {
        View result = getLayoutInflater().inflate(R.layout.layout_message_transaction_detail, null);
        SpTextView titleView = result.findViewById(R.id.title);
        SpTextView infoView = result.findViewById(R.id.info);
        titleView.setText(title);
        infoView.setText(info);
        return result;
    }

    /**
     * Callback of the documents request from onResume. On failure it clears the progress, shows
     * the error and renders nothing. On success docs.getResult() may be null or empty, which
     * renderTransaction treats as no documents row.
     */
    public void onTransactionLoaded(OutMsgTransaction trans, OutSignDetailsDocuments docs, ErrorInfo status) {
        decrementPending();
        if (status.hasException()) {
            ProgressHelper.hideProgress();
            ProgressHelper.clearProgressState();
            AlertTemplate.handleException(this, status.exception);
            return;
        }
        renderTransaction(trans, docs.getResult());
    }

    /**
     * Receives a page of sign-detail rows for non-pichak tables.
     */
    public void onSignDetailLoaded(OutSignDetail res, ErrorInfo status) {
        if (status.hasException()) {
            decrementPending();
            ProgressHelper.hideProgress();
            ProgressHelper.clearProgressState();
            AlertTemplate.handleException(this, status.exception);
            return;
        }

        // A null reply with no error returns without rendering or decrementing the pending count.
        if (res == null)
            return;

        // Moves the offset by one less than the row count. For example, 5 rows at offset 0 move it
        // to 4, and 1 row leaves it unchanged.
        detailIndex = detailIndex + (res.getResult().length - 1);
        if (res.getResult().length > 0) {
            String account = res.getResult()[res.getResult().length - 1].getAccount();
            // A reply ending on the account already recorded is not rendered and leaves the
            // pending count as it is.
            if (account.equals(lastAccount)) {
                // same last account as before: nothing new to show
                return;
            } else
                lastAccount = account;
        }

        // Only a new final account, or an empty result, reaches this point.
        renderSignDetail(res);
        decrementPending();
    }

    /**
     * Adds the sign-detail views chosen by messageType. openacc adds three account rows to the
     * details group, agent adds only approvers, and any other value, null included, adds a
     * transactions list. Every branch ends with addActionButtons.
     */
    public final void renderSignDetail(OutSignDetail res) {
        if (Objects.equals(messageType, "openacc")) {
            // For IbSun transactions the approver list comes from the first row and replaces what
            // renderTransaction drew.
            if (transaction.getIsIbSun() && res.getResult() != null && res.getResult().length > 0 && res.getResult()[0].getApprovers() != null)
                renderApprovers(res.getResult()[0].getApprovers());

            // The openacc account rows are added only when the result has at least one row.
            if (res.getResult() != null && res.getResult().length > 0) {
                View v1 = createDetailRow(AppUtils.getString(this, "advocacy_account_type"), res.getResult()[0].getDesc());
                View v2 = createDetailRow(AppUtils.getString(this, "account_info_activity_branch_code_title"), AppUtils.localizeDigits(this, res.getResult()[0].getBranch()));
                View v3 = createDetailRow(AppUtils.getString(this, "info_digital_cheque_account_name"), res.getResult()[0].getName());

                // The name row is the last one added, so its separator is hidden.
                v3.findViewById(R.id.seprator).setVisibility(View.GONE);
                detailsContainer.addView(v1);
                detailsContainer.addView(v2);
                detailsContainer.addView(v3);
            }
        } else if (Objects.equals(messageType, "agent")) {
            if (transaction.getIsIbSun() && res.getResult() != null && res.getResult().length > 0 && res.getResult()[0].getApprovers() != null)//for IbSun method
                renderApprovers(res.getResult()[0].getApprovers());
        } else {
            OutSignDetailInner[] items = res.getResult();

            // Transactions
            transactionsGroup = createGroupView(AppUtils.getString(this, "transactions"));
            contentLayout.addView(transactionsGroup);

            LinearLayout transactionsContainer = transactionsGroup.findViewById(R.id.content);

            SpTextView tv = transactionsGroup.findViewById(R.id.title);
            // The title is the transactions label followed by the localized row count and the
            // singular label in parentheses, for example (3 transaction) for three rows.
            tv.setText(AppUtils.getString(this, "transactions") + " (" + AppUtils.localizeDigits(this, "" + items.length) + " " + AppUtils.getString(this, "transaction") + ")");
            // Also records the last row's account; any exception here is printed and ignored.
            try {
                if (res.getResult().length > 0)
                    lastAccount = res.getResult()[res.getResult().length - 1].getAccount();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (transactionsContainer.getChildCount() > 0) {
                View nextChild = transactionsContainer.getChildAt(transactionsContainer.getChildCount() - 1);
                nextChild.findViewById(R.id.seprator).setVisibility(View.VISIBLE);
            }

            // The adapter shares progressViews and receives tableName.
            SignDetailAdapter adapter = new SignDetailAdapter(this, items, progressViews, tableName);
            View v = getLayoutInflater().inflate(R.layout.layout_recycler, null);
            CustomRecyclerView recyclerView = v.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            // The recycler gets a fixed height of 600 pixels instead of wrapping its rows.
            recyclerView.getLayoutParams().height = 600;
            transactionsContainer.addView(v);

            if (transaction.getIsIbSun() && res.getResult() != null && res.getResult().length > 0 && res.getResult()[0].getApprovers() != null)//for IbSun method
                renderApprovers(res.getResult()[0].getApprovers());
        }

        addActionButtons();
    }

    /**
     * Clears the approvers group first, so a later call fully overwrites an earlier one.
     */
    public final void renderApprovers(OutMessageApprover[] approvers) {
        LinearLayout approversContainer = approversGroup.findViewById(R.id.content);
        approversContainer.removeAllViews();

        View v = null;
        if (approvers != null && approvers.length > 0) {
            for (int i = 0; i < approvers.length; i++) {
                OutMessageApprover approver = approvers[i];

                v = getLayoutInflater().inflate(R.layout.layout_approver_info, null);
                SpTextView title = v.findViewById(R.id.title);
                ImageView actionIcon = v.findViewById(R.id.action_icon);
                SpTextView action = v.findViewById(R.id.action);
                SpTextView date = v.findViewById(R.id.date);
                SpTextView comment = v.findViewById(R.id.comment_body);
                title.setText(approver.getName());

                // A status equal to the localized "rejected" string gets the red reject icon;
                // every other status gets the green confirm icon.
                if (approver.getStatus().equals(AppUtils.getString(this, "rejected"))) {
                    actionIcon.setImageDrawable(getResources().getDrawable(R.drawable.reject));
                    action.setTextColor(getResources().getColor(R.color.meb_red));
                } else {
                    actionIcon.setImageDrawable(getResources().getDrawable(R.drawable.confirm));
                    action.setTextColor(getResources().getColor(R.color.meb_green));
                }

                action.setText(approver.getStatus() + " " + AppUtils.getString(this, "by"));
                date.setText(AppUtils.localizeDigits(this, approver.getDate()));

                // The comment view is left untouched for null or empty remarks.
                if (approver.getRemarks() != null && !approver.getRemarks().equals(""))
                    comment.setText(AppUtils.localizeDigits(this, approver.getRemarks()));

                approversContainer.addView(v);
                v.requestLayout();
            }
        } else {
            // With a null or empty list, a single row is shown with header, date and title hidden
            // and the noidea view visible.
            v = getLayoutInflater().inflate(R.layout.layout_approver_info, null);
            SpTextView title = v.findViewById(R.id.title);
            ImageView actionIcon = v.findViewById(R.id.action_icon);
            SpTextView action = v.findViewById(R.id.action);
            SpTextView date = v.findViewById(R.id.date);
            SpTextView comment = v.findViewById(R.id.comment_body);
            SpTextView noIdea = v.findViewById(R.id.noidea);

            RelativeLayout header = v.findViewById(R.id.header);
            header.setVisibility(View.GONE);
            date.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            noIdea.setVisibility(View.VISIBLE);
            approversContainer.addView(v);
            v.requestLayout();
        }
        // v is the last row added, so only the final row loses its separator.
        v.findViewById(R.id.seprator).setVisibility(View.GONE);
    }

    /**
     * Opens the full-screen second-code popup for approval; secretMode 1 marks approve for
     * listeners that read it.
     */
    public void showPopup(View anchorView) {
        secretMode = 1;
        View popupView = getLayoutInflater().inflate(R.layout.layout_transaction_secret, null);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        popup = new PopupWindow(popupView, width, height);
        // Closes the popup window when touch outside of it - when looses focus
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        // A background drawable is set so that outside touches can dismiss the window on older
        // platform versions.
        popup.setBackgroundDrawable(new BitmapDrawable());

        nextButton = popupView.findViewById(R.id.next);
        // The next button submits the code through SecondCodeClickListener2.
        nextButton.setOnClickListener(new SecondCodeClickListener2(this, popupView));
        secondCodeInput = popupView.findViewById(R.id.second_code);
        secondCodeInput.setFocusable(true);

        popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);

        // Must be assigned before showFingerprintAuth, which reads it.
        fingerprintBox=popupView.findViewById(R.id.fingerprint_box);
        showFingerprintAuth();
    }

    /**
     * Same popup as showPopup, but with secretMode 2 and SecondCodeClickListener3 for rejection.
     */
    public void showPopupReject(View anchorView) {
        secretMode = 2;
        View popupView = getLayoutInflater().inflate(R.layout.layout_transaction_secret, null);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        popup = new PopupWindow(popupView, width, height);
        // Closes the popup window when touch outside of it - when looses focus
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());

        nextButton = popupView.findViewById(R.id.next);
        nextButton.setOnClickListener(new SecondCodeClickListener3(this, popupView));
        secondCodeInput = popupView.findViewById(R.id.second_code);
        secondCodeInput.setFocusable(true);

        popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);

        fingerprintBox=popupView.findViewById(R.id.fingerprint_box);
        showFingerprintAuth();
    }

    public final void showFingerprintAuth() {
        // Fingerprint entry needs the preference to exist and be true, a database helper, and a
        // stored record for the session token. Otherwise the box is hidden.
        if (!sessionChecker.fingerprintPref().exists() || !sessionChecker.fingerprintPref().get() || databaseHolder.getHelper() == null || databaseHolder.getHelper().queryByKey(AppHelper.sessionToken, "") == null) {
            fingerprintBox.setVisibility(View.GONE);
            return;
        }

        // SecondCodeLoadCallback receives the result of the fingerprint flow.
        FingerprintAuthHelper fphelper = new FingerprintAuthHelper(this, sessionChecker.fingerprintPref().getOr(Boolean.FALSE), AppUtils.getString(this, "quavaria_dialog_transaction_pass_title"), fingerprintBox, new SecondCodeLoadCallback(this));
        fphelper.updateVisibility();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The popup is dismissed after the default back handling runs.
        if (popup != null && popup.isShowing())
            popup.dismiss();
    }

    /**
     * Result of chqSign for pichak. On success it caches the secret and finishes with S for
     * approval or R for rejection. Either way it hides the progress and re-enables the next
     * button.
     */
    public void onSignResult(Character[] secretdata, boolean isAccepted, OutSign response, ErrorInfo status) {
        if (!status.hasException()) {
            cacheSecret(secretdata);
            String action = isAccepted ? "S" : "R";
            finishWithActionAndPatch(action, transactionId);
        } else {
            status.getErrorMessage();
            AlertTemplate.handleException(this, status.exception);
        }
        ProgressHelper.hideProgress();
        nextButton.setEnabled(true);
    }

    /**
     * Result of doSign when rejecting a non-pichak transaction; success finishes with action R.
     */
    public void onRejectResult(Character[] secretdata, OutSign response, ErrorInfo status) {
        if (!status.hasException()) {
            cacheSecret(secretdata);
            finishWithActionAndPatch("R", transactionId);
            finish();
        } else {
            status.getErrorMessage();
            AlertTemplate.handleException(this, status.exception);

            // On failure the progress state is also cleared, unlike on the approve path.
            ProgressHelper.hideProgress();
            ProgressHelper.clearProgressState();
        }
        ProgressHelper.hideProgress();
        nextButton.setEnabled(true);
    }

    /**
     * Result of doSign when approving a non-pichak transaction; success finishes with action S.
     */
    public void onApproveResult(Character[] secretdata, OutSign response, ErrorInfo status) {
        if (!status.hasException()) {
            cacheSecret(secretdata);
            String action = "S";
            finishWithActionAndPatch(action, transactionId);
        } else {
            status.getErrorMessage();
            AlertTemplate.handleException(this, status.exception);
        }
        ProgressHelper.hideProgress();
        nextButton.setEnabled(true);
    }

    /**
     * Downloads a document into the row's progress view. Each callback clears downloadView's tag
     * and balances beginDelayedFinish with decrementPending. A null event stops there; COMPLETED,
     * CANCELED and ERROR each show a toast, and any other event is silent.
     */
    public void downloadDocument(View downloadView, DonutProgress progress, String url, String filename) {
        beginDelayedFinish();
        FileDownloader.getInstance().download(this, progress, url, filename, "bnf",
                (event, downloadedFile) -> {
                    decrementPending();
                    downloadView.setTag(null);

                    if (event == null)
                        return;

                    if (event.equals("COMPLETED"))
                        Toast.makeText(this, AppUtils.getString(this, "download_completed"), Toast.LENGTH_SHORT).show();
                    else if (event.equals("CANCELED"))
                        Toast.makeText(this, AppUtils.getString(this, "download_canceled"), Toast.LENGTH_SHORT).show();
                    else if (event.equals("ERROR"))
                        Toast.makeText(this, AppUtils.getString(this, "download_error"), Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Shows a yes/no dialog; ConfirmAlertListener receives the choice along with isAccepted and
     * the view.
     */
    public static void showConfirmAlert(TransactionDetailsActivity activity, View view, boolean isAccepted) {
        ProgressHelper.showConfirmDialog(activity, AppUtils.getString(activity, "alert"), AppUtils.getString(activity, "pichak_sign_alert"), AppUtils.getString(activity, "yes"), AppUtils.getString(activity, "no"), new ConfirmAlertListener(activity, isAccepted, view));
    }

    /**
     * Requires a shown popup so that nextButton is set. transactionId must parse as a long on the
     * doSign path, or Long.parseLong throws NumberFormatException.
     */
    public static void approveTransaction(TransactionDetailsActivity activity, Character[] secretdata) {
        ProgressHelper.showProgress(activity);
        activity.nextButton.setEnabled(false);

        // pichak signs through chqSign, with results in onSignResult; other tables call doSign,
        // routed to onApproveResult.
        if (activity.tableName.equals("pichak"))
            activity.sendSignature(secretdata, true, activity.transaction.getIsIbSun());
        else
            BankApi.doSign(activity, Long.parseLong(activity.transactionId), activity.tableName, true, AppUtils.charsToString(secretdata), activity.transaction.getIsIbSun(), (res, status) -> activity.onApproveResult(secretdata, res, status));
    }

    /**
     * Mirrors approveTransaction with isAccepted false and routes non-pichak results to
     * onRejectResult.
     */
    public static void rejectTransaction(TransactionDetailsActivity activity, Character[] secretdata) {
        ProgressHelper.showProgress(activity);
        activity.nextButton.setEnabled(false);

        if (activity.tableName.equals("pichak"))
            activity.sendSignature(secretdata, false, activity.transaction.getIsIbSun());
        else
            BankApi.doSign(activity, Long.parseLong(activity.transactionId), activity.tableName, false, AppUtils.charsToString(secretdata), activity.transaction.getIsIbSun(), (res, status) -> activity.onRejectResult(secretdata, res, status));
    }


    /**
     * Stores the entered secret for later fingerprint use, but only when fingerprint login is
     * enabled and a database helper exists.
     */
    public final void cacheSecret(Character[] secretdata) {
        if (!sessionChecker.fingerprintPref().exists() || !sessionChecker.fingerprintPref().get() || databaseHolder.getHelper() == null)
            return;

        String id = String.valueOf(AppHelper.sessionToken);
        mci accountInfo = ViewUtils.createAccountInfo(id);
        // The secret is stored under the tc key of a record whose id is the session token.
        ViewUtils.putSecret(AppUtils.charsToString(secretdata), accountInfo, "tc");

        // Deleting rows with the same id before creating leaves one record per session token. SQL
        // errors are printed and ignored.
        try {
            //Remove Existing Duplicates
            databaseHolder.getHelper().getDao().delete(databaseHolder.getHelper().getDao().queryForEq("id", id));

            databaseHolder.getHelper().getDao().create(accountInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Signs a pichak transaction with the given secret; the outcome reaches onSignResult.
     */
    public final void sendSignature(Character[] secretdata, boolean isAccepted, boolean isIbSun) {
        BankApi.chqSign(this, Long.parseLong(transactionId), tableName, isAccepted, AppUtils.charsToString(secretdata), isIbSun, (res, status) -> onSignResult(secretdata, isAccepted, res, status));
    }
}
