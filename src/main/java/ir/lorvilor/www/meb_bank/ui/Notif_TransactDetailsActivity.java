package ir.lorvilor.www.meb_bank.ui;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.github.glomadrian.codeinputlib.CodeCircleAll;
import com.github.lzyzsd.circleprogress.DonutProgress;

import ir.lorvilor.www.fontcontrol.FontSettings;
import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.fontcontrol.TextLocalizer;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.logging.TransactionLogger;
import ir.lorvilor.www.meb_bank.model.output.OutSign;
import ir.lorvilor.www.meb_bank.model.output.OutSignDetail;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMessageApprover;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMsgTransaction;
import ir.lorvilor.www.meb_bank.model.output.inner.OutSignDetailInner;
import ir.lorvilor.www.meb_bank.networking.BankApi;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.security.crypto.Cipher;
import ir.lorvilor.www.meb_bank.ui.adapter.CustomRecyclerView;
import ir.lorvilor.www.meb_bank.ui.adapter.SignDetailAdapter;
import ir.lorvilor.www.meb_bank.util.AlertTemplate;
import ir.lorvilor.www.meb_bank.util.Alerts;
import ir.lorvilor.www.meb_bank.util.Convert;
import ir.lorvilor.www.meb_bank.util.ErrorBox;
import ir.lorvilor.www.meb_bank.util.FileDownloaderHelper;
import ir.lorvilor.www.meb_bank.util.FingerprintHelper;
import ir.lorvilor.www.meb_bank.util.Others;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Notification transaction details
 */
public class Notif_TransactDetailsActivity extends BaseActivity {

    /**
     * Root container that displayTransaction empties and refills with every section of the page.
     */
    LinearLayout contentLayout;
    /**
     * Fingerprint area of the popup that is currently open; it is reassigned each time a popup
     * opens, and checkIdleTimeout either hands it to the fingerprint helper or hides it.
     */
    LinearLayout fingerprintBox;

    private View approversSection; // Layout of approvers section
    private View transactionsSection; // Layout of transactions section
    private SpButton nextButton;
    /**
     * The most recently opened PIN popup; cancelNotifications reads its content view and
     * onBackPressed dismisses it.
     */
    private PopupWindow popupWindow;
    /**
     * Shared with every SignDetailAdapter built for a page; it is created once in onCreate and is
     * not cleared when the page is rebuilt.
     */
    private List<DonutProgress> progressViews;
    private String transactionId; // Current transaction id
    private String transactionTable; // Current transaction table
    private String lastAccount; // Last account in loaded page
    int actionType = 1; // 1-confirm transaction | 2-reject transaction
    private int pageIndex = 0; // Query(skip) index

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notif__transact_details);
        contentLayout = findViewById(R.id.container);

        // Created here rather than in displayTransaction, so it keeps its entries across the
        // rebuilds done on each resume.
        progressViews = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleText(TextLocalizer.localize(this, "transactions_details"));

        // Deserialize the parameter
        OutMsgTransaction trans = (OutMsgTransaction) getIntent().getSerializableExtra("trans");
        // The "trans" extra must be present, because displayTransaction reads its id at once.
        // Running this in onResume rather than onCreate means the page, including the first
        // service request, is rebuilt every time the activity returns to the foreground.
        displayTransaction(trans);
    }

    private void displayTransaction(OutMsgTransaction selected) {
        // Paging state is reset first because fetchSignDetails starts from pageIndex and its
        // callback compares against lastAccount. Values left over from an earlier display would
        // skip rows or end the paging early.
        lastAccount = "";
        pageIndex = 0;
        contentLayout.removeAllViews();

        // Kept in fields because the page fetch and the sign requests run later from callbacks and
        // read them there.
        transactionId = selected.getId();
        transactionTable = selected.getTbl();

        // Create rows
        View secretKindField = createDetailRow(TextLocalizer.localize(this, "refer_code"), Others.toGlobalNumbers(this, selected.getId()));
        View typeField = createDetailRow(TextLocalizer.localize(this, "transaction_kind"), selected.getType());
        View createDateField = createDetailRow(TextLocalizer.localize(this, "create_date"), Others.toGlobalNumbers(this, selected.getDatestr()));
        View createdByField = createDetailRow(TextLocalizer.localize(this, "created_by"), selected.getCreator());
        // The amount is cut to a whole number with longValue, then grouped with separators,
        // converted by toGlobalNumbers, and given the rial suffix through ccyMapper.
        View totalField = createDetailRow(TextLocalizer.localize(this, "total"),
                Others.toGlobalNumbers(this, Others.formatSeprator(selected.getAmount().longValue()))
                        + Others.ccyMapper(getString(R.string.rial)));
        ((SpTextView) totalField.findViewById(R.id.info)).setTextColor(getResources().getColor(R.color.meb_red));

        // Create section header
        View detailsSection = createGroupHeader(TextLocalizer.localize(this, "details"));

        // Add rows into contentView
        LinearLayout detailsSectionContentView = detailsSection.findViewById(R.id.content);
        detailsSectionContentView.addView(secretKindField);
        detailsSectionContentView.addView(typeField);
        detailsSectionContentView.addView(createDateField);
        detailsSectionContentView.addView(createdByField);
        detailsSectionContentView.addView(totalField);
        // Hides the divider under the last detail row so the section ends without a trailing line.
        totalField.findViewById(R.id.seprator).setVisibility(View.GONE);
        contentLayout.addView(detailsSection);

        // Create approver section header
        approversSection = createGroupHeader(TextLocalizer.localize(this, "stockholders"));
        // Section headers are added before their rows exist. Sections appear in the order they are
        // added, and the approver and transaction rows are filled into these headers afterwards,
        // the latter asynchronously.
        contentLayout.addView(approversSection);
        // Add rows to approvers section
        displayApprovers(selected.getApprovers());

        // Create transactions section header
        transactionsSection = createGroupHeader(TextLocalizer.localize(this, "transactions"));
        contentLayout.addView(transactionsSection);
        // Request data from service, and add rows to transactions section
        fetchSignDetails(selected);

        // Setup confirm and reject buttons
        View actionSection = createGroupHeader("");
        // Because a parent is passed, inflate attaches the layout to the section's content and
        // returns that parent, so the button lookups below search the attached layout.
        View actionView = inflateActionView(actionSection.findViewById(R.id.content));
        actionView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup(view);
            }
        });

        actionView.findViewById(R.id.reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupReject(view);
            }
        });
        contentLayout.addView(actionSection);

        // Add a long empty space view
        View spaceView = getLayoutInflater().inflate(R.layout.layout_spacer, null);
        // Sizes here are raw pixels, not density-independent units, so the spacer's visible height
        // differs between screen densities.
        spaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 220));
        spaceView.setMinimumHeight(200);
        spaceView.setBackgroundColor(getResources().getColor(R.color.meb_background_gray));
        contentLayout.addView(spaceView);
    }

    private void displayApprovers(OutMessageApprover[] approvers) {
        LinearLayout contentView = approversSection.findViewById(R.id.content);
        View addedApprover = null;
        // Cleared first so that a repeated call replaces rows instead of stacking new ones under
        // old ones.
        contentView.removeAllViews();

        if (approvers != null && approvers.length > 0) {
            for (int i = 0; i < approvers.length; ++i) {
                // Get current approver
                OutMessageApprover approver = approvers[i];

                // Create approver and add into approvers section
                addedApprover = inflateApproverView(null);
                SpTextView nameField = addedApprover.findViewById(R.id.title);
                ImageView actionIcon = addedApprover.findViewById(R.id.action_icon);
                SpTextView actionField = addedApprover.findViewById(R.id.action);
                SpTextView dateField = addedApprover.findViewById(R.id.date);
                SpTextView commentField = addedApprover.findViewById(R.id.comment_body);

                nameField.setText(approver.getName());

                // The status is compared with the app's localized text for "rejected", so only a
                // server status in the same language and spelling gets the red reject icon. Any
                // other status, including an unknown one, is shown as confirmed in green.
                if (approver.getStatus().equals(TextLocalizer.localize(this, "rejected"))) {
                    actionIcon.setImageDrawable(getResources().getDrawable(R.drawable.reject));
                    actionField.setTextColor(getResources().getColor(R.color.meb_red));
                } else {
                    actionIcon.setImageDrawable(getResources().getDrawable(R.drawable.confirm));
                    actionField.setTextColor(getResources().getColor(R.color.meb_green));
                }

                actionField.setText(approver.getStatus() + " " + TextLocalizer.localize(this, "by"));

                dateField.setText(Others.toGlobalNumbers(this, approver.getDate()));

                // A remark is written only when it is non-empty; otherwise the comment field keeps
                // whatever the layout defines.
                if (approver.getRemarks() != null && !approver.getRemarks().equals("")) {
                    commentField.setText(Others.toGlobalNumbers(this, approver.getRemarks()));
                }

                contentView.addView(addedApprover);
                addedApprover.requestLayout();
            }
        } else {
            // With a null or empty approver array, a single placeholder row is shown. Its header,
            // date and name are hidden and only the noidea text is visible.
            addedApprover = inflateApproverView(null);
            SpTextView nameField = addedApprover.findViewById(R.id.title);
            ImageView actionIcon = addedApprover.findViewById(R.id.action_icon);
            SpTextView actionField = addedApprover.findViewById(R.id.action);
            SpTextView dateField = addedApprover.findViewById(R.id.date);
            SpTextView commentField = addedApprover.findViewById(R.id.comment_body);
            SpTextView noIdeaField = addedApprover.findViewById(R.id.noidea);

            RelativeLayout headerLayout = addedApprover.findViewById(R.id.header);

            headerLayout.setVisibility(View.GONE);
            dateField.setVisibility(View.GONE);

            nameField.setVisibility(View.GONE);
            noIdeaField.setVisibility(View.VISIBLE);

            contentView.addView(addedApprover);
            addedApprover.requestLayout();
        }

        // Both branches inflate at least one row, so addedApprover is set here and refers to the
        // last row added, whose divider is hidden.
        addedApprover.findViewById(R.id.seprator).setVisibility(View.GONE);
    }

    /**
     * Fetch more data from service(page by page)
     *
     * @param transaction Transaction object
     */
    public void fetchSignDetails(OutMsgTransaction transaction) {
        showWaitingDialog();
        // pageIndex is sent as the skip value, together with the table and id of the current
        // transaction.
        BankApi.getSignDetails(this, transaction.getTbl(), transactionId, pageIndex, new ICallBack() {
            @Override
            public void response(Object o, ErrorBox err) {
                handleSignDetails((OutSignDetail) o, err);
            }

            /**
             * Callback handler
             * @param detail OutSignDetail object
             * @param err Error object
             */
            public void handleSignDetails(OutSignDetail detail, ErrorBox err) {
                // On a service error, every progress and waiting indicator is hidden before the
                // alert, and nothing is added to the list.
                if (err.hasException()) {
                    Alerts.hideProgress();
                    Alerts.hideWaiting();
                    AlertTemplate.errorAlert(Notif_TransactDetailsActivity.this, err.getException());
                    return;
                }

                if (detail == null) {
                    return;
                }

                // The skip index moves forward by one less than the page size. For example, a
                // first page of 10 results moves pageIndex from 0 to 9.
                pageIndex += (detail.getResult().length - 1);

                // If it is the first time open the page, means first page
                // Second time open, means next pages
                if (detail.getResult().length > 0) {
                    String newLastAccount = detail.getResult()[detail.getResult().length - 1].getAccount();

                    // It means we reached the end of table
                    if (newLastAccount.equals(lastAccount)) {
                        return;
                    }

                    // Store last account in this page
                    lastAccount = newLastAccount;
                }
                // Reached for a page whose last account is new, and also for an empty page, which
                // leaves lastAccount unchanged.
                displayTransactionList(detail);

                hideWaitingDialog();
            }
        });
    }

    private void displayTransactionList(OutSignDetail detail) {
        final OutSignDetailInner[] messageTransferLists = detail.getResult();

        final LinearLayout contentView = transactionsSection.findViewById(R.id.content);

        ((SpTextView) transactionsSection.findViewById(R.id.title)).setText(TextLocalizer.localize(this, "transactions")
                + " (" + Others.toGlobalNumbers(this, messageTransferLists.length + "")
                + " " + TextLocalizer.localize(this, "transaction") + ")");

        try {
            // Find last account in this page
            if (detail.getResult().length > 0) {
                // Stores this page's last account again; it is the same value the fetch callback
                // has just compared and stored.
                lastAccount = detail.getResult()[detail.getResult().length - 1].getAccount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Show separator of the last element
        if (contentView.getChildCount() > 0) {
            contentView.getChildAt(contentView.getChildCount() - 1).findViewById(R.id.seprator).setVisibility(View.VISIBLE);
        }

        // Create adapter for RecyclerView
        final SignDetailAdapter signDetailAdapter = new SignDetailAdapter(this, messageTransferLists, progressViews);

        View contentRecyclerView = getLayoutInflater().inflate(R.layout.layout_recycler, null);
        CustomRecyclerView recyclerView = contentRecyclerView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(signDetailAdapter);
        // The list is given a fixed height of 600 pixels. Each page appends its own list below the
        // earlier ones inside the transactions section.
        recyclerView.getLayoutParams().height = 600;

        contentView.addView(contentRecyclerView);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancel all pending downloads
        FileDownloaderHelper.get().dispose();
    }

    /**
     * Create request and call file downloader helper
     *
     * @param view         View object
     * @param progressView DonutProgress object
     * @param fileName     File name
     * @param fileUrl      File url
     */
    public void downloadFile(final View view, final DonutProgress progressView, String fileName, String fileUrl) {
        showWaitingDialog();
        FileDownloaderHelper.get().download(this, progressView, fileName, fileUrl, new ICallBack() {
            @Override
            public void response(Object o, ErrorBox err) {
                handleDownloadResult((String) o, err);
            }

            /**
             * Handle callback result
             * @param result Result status
             * @param err Error object
             */
            public void handleDownloadResult(String result, ErrorBox err) {
                hideWaitingDialog();

                // The view's tag is cleared once any result arrives, whether the download
                // completed, was canceled or failed.
                view.setTag(null);

                // Only the three known result strings produce a toast; a null or any other result
                // shows nothing.
                if (result != null) {
                    if (result.equals("COMPLETED")) {
                        Toast.makeText(Notif_TransactDetailsActivity.this, TextLocalizer.localize(Notif_TransactDetailsActivity.this, "download_completed"), Toast.LENGTH_SHORT).show();
                    } else if (result.equals("CANCELED")) {
                        Toast.makeText(Notif_TransactDetailsActivity.this, TextLocalizer.localize(Notif_TransactDetailsActivity.this, "download_canceled"), Toast.LENGTH_SHORT).show();
                    } else if (result.equals("ERROR")) {
                        Toast.makeText(Notif_TransactDetailsActivity.this, TextLocalizer.localize(Notif_TransactDetailsActivity.this, "download_error"), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private View inflateApproverView(ViewGroup group) {
        // A null group returns a new, unattached row that the caller adds itself. A non-null group
        // would attach the row and return the group instead.
        return getLayoutInflater().inflate(R.layout.layout_approver_info, group);
    }

    private View inflateActionView(ViewGroup group) {
        return getLayoutInflater().inflate(R.layout.layout_notif_action, group);
    }

    private View createDetailRow(String title, String info) {
        // Inflated without a parent, so the caller decides which section receives the row.
        View view = getLayoutInflater().inflate(R.layout.layout_message_transaction_detail, null);

        SpTextView titleField = view.findViewById(R.id.title);
        SpTextView infoField = view.findViewById(R.id.info);

        titleField.setText(title);
        infoField.setText(info);

        return view;
    }

    private View createGroupHeader(String title) {
        View view = getLayoutInflater().inflate(R.layout.layout_account_group, null);
        SpTextView titleField = view.findViewById(R.id.title);
        titleField.setText(title);

        return view;
    }

    /**
     * Create popup view
     * @param view Anchor view
     */
    public void showPopup(View view) {
        // actionType is set before the popup opens, because the fingerprint callback in
        // checkIdleTimeout reads it to choose between confirming and rejecting.
        actionType = 1;
        final View popupView = getLayoutInflater().inflate(R.layout.layout_transaction_secret, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable is set together with the outside-touchable and focusable flags, so
        // that touches outside the popup and the back key can dismiss it on older platform
        // versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        nextButton = popupView.findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is read from the popup when the button is tapped, so it holds whatever
                // digits have been entered, or filled in by cancelNotifications, by then.
                CodeCircleAll codeStorePin = popupView.findViewById(R.id.secound_code);
                confirmSign(codeStorePin.getCode());
            }
        });

        CodeCircleAll codeStorePin2 = popupView.findViewById(R.id.secound_code);
        codeStorePin2.b();

        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        // Assigned before checkIdleTimeout runs, because that method either hands this box to the
        // fingerprint helper or hides it.
        fingerprintBox = popupView.findViewById(R.id.fingerprint_box);

        checkIdleTimeout();
    }

    public void showPopupReject(View view) {
        // Same popup as showPopup, but with actionType 2, so both a tapped code and a fingerprint
        // match are routed to rejectSign.
        actionType = 2;
        final View popupView = getLayoutInflater().inflate(R.layout.layout_transaction_secret, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        nextButton = popupView.findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CodeCircleAll codeStorePin = popupView.findViewById(R.id.secound_code);
                rejectSign(codeStorePin.getCode());
            }
        });

        CodeCircleAll codeStorePin2 = popupView.findViewById(R.id.secound_code);
        codeStorePin2.b();

        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        fingerprintBox = popupView.findViewById(R.id.fingerprint_box);

        checkIdleTimeout();
    }

    /**
     * Create request and call service confirm sign
     * @param code Number of confirm
     */
    private void confirmSign(final Character[] code) {
        Alerts.showProgress(this);
        // The next button stays disabled until the callback runs, which blocks a second submission
        // while the request is pending.
        nextButton.setEnabled(false);

        // transactionId must be a numeric string, or Long.parseLong throws before any request is
        // made. The boolean true marks this request as a confirmation, and the code characters are
        // joined into a single string.
        BankApi.signTransaction(this, Long.parseLong(transactionId), transactionTable, true, Others.toString(code), new ICallBack() {
            @Override
            public void response(Object o, ErrorBox err) {
                handleSign((OutSign) o, err);
            }

            /**
             * Handle callback request
             * @param data Sign object
             * @param err Error object
             */
            public void handleSign(OutSign data, ErrorBox err) {
                if (!err.hasException()) {

                    // Log data
                    TransactionLogger.log("NTF-CONFIRM", 0.0, TransactionLogger.TransferKind.Internal, true, "");

                    // The code is cached only after the service accepts it, so the fingerprint
                    // path never stores a code the service has rejected.
                    cacheCode(code);
                    finishWithAction("S");
                } else {
                    // Log data
                    TransactionLogger.log("NTF-CONFIRM", 0.0, TransactionLogger.TransferKind.Internal, false, err.getMsg());

                    AlertTemplate.errorAlert(Notif_TransactDetailsActivity.this, err.getException());
                }

                // Runs on success and on failure alike, so the progress indicator is hidden and
                // the button is enabled again either way.
                Alerts.hideProgress();
                nextButton.setEnabled(true);
            }
        });
    }

    private void rejectSign(final Character[] code) {
        Alerts.showProgress(this);
        nextButton.setEnabled(false);
        // Same request as confirmSign, but with false, which marks it as a rejection.
        BankApi.signTransaction(this, Long.parseLong(transactionId), transactionTable, false, Others.toString(code), new ICallBack() {
            @Override
            public void response(Object o, ErrorBox err) {
                handleSign((OutSign) o, err);
            }

            public void handleSign(OutSign data, ErrorBox err) {
                if (!err.hasException()) {

                    // Log data
                    TransactionLogger.log("NTF-REJECT", 0.0, TransactionLogger.TransferKind.Internal, true, "");

                    cacheCode(code);

                    // Reports the "R" result and then also closes the activity explicitly.
                    finishWithAction("R");
                    finish();
                } else {

                    // Log data
                    TransactionLogger.log("NTF-REJECT", 0.0, TransactionLogger.TransferKind.Internal, false, err.getMsg());

                    AlertTemplate.errorAlert(Notif_TransactDetailsActivity.this, err.getException());
                    Alerts.hideProgress();
                    Alerts.hideWaiting();
                }
                Alerts.hideProgress();
                nextButton.setEnabled(true);
            }
        });
    }

    /**
     * Cache transaction data, to enter using fingerprint functionality
     * @param code Transaction code
     */
    private void cacheCode(Character[] code) {
        // The code is stored only when fingerprint use is both enabled and saved in the session;
        // otherwise nothing is written.
        if (sessionHolder.getSession().isFingerprintEnabled() && sessionHolder.getSession().isFingerprintSaved()) {
            // The user key, turned into a string, is the row id, so each user key maps to one
            // cached code.
            String id = String.valueOf(FontSettings.getUserKey());

            mci keyValueEntity = new mci();
            keyValueEntity.setId(id);
            // Only the encrypted form of the code is written. The meta value "tc" is stored with
            // the row alongside it.
            keyValueEntity.setValue(Cipher.encrypt(Others.toString(code)));
            keyValueEntity.setMeta("tc");

            try {
                // Existing rows with this id are deleted before the insert, so the new code
                // replaces the old one instead of adding a second row.
                getDatabase().getHelper().getKeyValueDao().delete(getDatabase().getHelper().getKeyValueDao().queryForEq("id", id));
                getDatabase().getHelper().getKeyValueDao().create(keyValueEntity);
            } catch (SQLException e) {
                // A database failure is only printed; the sign has already succeeded, and the code
                // simply stays uncached.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and any popup that is still showing is then
        // dismissed.
        super.onBackPressed();

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Check if fingerprint(touch id) functionality enabled or no
     */
    private void checkIdleTimeout() {
        // The fingerprint path needs three things: fingerprint enabled, fingerprint saved, and a
        // non-null result from findEntries for the user key. Otherwise the fingerprint box is
        // hidden and only the typed code can be used.
        if (sessionHolder.getSession().isFingerprintEnabled() && sessionHolder.getSession().isFingerprintSaved()
                && getDatabase().getHelper().findEntries(FontSettings.getUserKey(), "") != null) {
            FingerprintHelper helper = new FingerprintHelper(this, sessionHolder.getSession().getFingerprintKey(false), TextLocalizer.localize(this, "quavaria_dialog_transaction_pass_title"), fingerprintBox, new ICallBack() {
                @Override
                public void response(Object o, ErrorBox err) {
                    handleFingerprint((Void) o, err);
                }

                /**
                 * Callback handler
                 * @param unused We don't use it directly
                 * @param err Error object
                 */
                public void handleFingerprint(Void unused, ErrorBox err) {
                    // Fills the popup's PIN circles with the stored code before submitting, so the
                    // screen shows the code being sent.
                    cancelNotifications();

                    // Reads the first stored entry for the user key and decrypts its value to get
                    // the cached code.
                    mci keyValueEntity = getDatabase().getHelper().findEntries(FontSettings.getUserKey(), "").get(0);

                    String code = Cipher.decrypt(keyValueEntity.getValue());

                    // Decided by the actionType set when the popup opened: 1 confirms and 2
                    // rejects. Any other value submits nothing.
                    if (actionType == 1)
                        confirmSign(Convert.toCharacterArray(code));

                    if (actionType == 2)
                        rejectSign(Convert.toCharacterArray(code));
                }
            });
            helper.startFinger();
            return;
        }

        // Reached only when a fingerprint condition fails; the return above skips this line on the
        // fingerprint path.
        fingerprintBox.setVisibility(View.GONE);
    }

    private void cancelNotifications() {
        // Uses the first entry found for the user key and the popup stored in popupWindow, so it
        // relies on a popup having been opened and the code having been cached.
        mci keyValueEntity = getDatabase().getHelper().findEntries(FontSettings.getUserKey(), "").get(0);

        final CodeCircleAll codeStorePin = popupWindow.getContentView().findViewById(R.id.secound_code);
        // Writes the decrypted code into the PIN view, so a later tap on next would read and send
        // the same code.
        codeStorePin.setTextExact(Cipher.decrypt(keyValueEntity.getValue()));
    }
}
