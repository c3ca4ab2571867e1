/*
 * Shows one draft's details and lets the user approve or reject it with a second code. onResume
 * requests the draft from the server, and showDraftDetails rebuilds detailContainer: a details
 * group, an optional stockholders group, a hidden download row for batch types, an empty batch
 * group plus a type-specific detail request, the confirm and reject buttons, and a spacer. The
 * buttons open a popup through showPopup or showPopupReject, which set secretAction, nextButton
 * and secondCodeInput. confirmDraft, rejectDraft and the fingerprint callback all rely on those
 * fields being set first.
 */
package app.draft;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.github.lzyzsd.circleprogress.DonutProgress;

import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.common.net.ServerCallTask;
import app.common.FingerprintAuthHelper;
import app.ui.BaseActivity;
import app.util.AppHelper;

import app.support.ViewUtils;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.input.InpDraft;
import ir.lorvilor.www.meb_bank.model.output.OutDraftDetail;
import ir.lorvilor.www.meb_bank.model.output.OutDraftDetailsAcctToCard;
import ir.lorvilor.www.meb_bank.model.output.OutDraftDetailsCrBchTr;
import ir.lorvilor.www.meb_bank.model.output.OutDraftDetailsCrPayaBch;
import ir.lorvilor.www.meb_bank.model.output.OutDraftDetailsDefault;
import ir.lorvilor.www.meb_bank.model.output.inner.OutDraftDetailInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutDraftParametersInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutDraftSignatureInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutDraftsInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutDrftDtlsInnerDefault;

import java.sql.SQLException;
import java.util.Objects;

public abstract class DraftDetailActivity extends BaseActivity
{
    /**
     * Set to this activity in onCreate; the callbacks use it as their Context.
     */
    public Context context;
    /**
     * Replaced on every showPopup or showPopupReject call, so onBackPressed and the fingerprint
     * callback always see the latest popup.
     */
    public PopupWindow popupWindow;
    public LinearLayout detailContainer, fingerprintBox;
    /**
     * stockholdersView is created only when signatures exist and downloadView only for the four
     * batch draft types, so either may stay null.
     */
    public View stockholdersView, downloadView, draftBatchView;
    /**
     * The draft being shown; its id and type drive every request here, so it must be set before
     * onResume runs.
     */
    public OutDraftsInner draft;
    /**
     * Belongs to the current popup; the decide callbacks re-enable it, so confirmDraft and
     * rejectDraft need a popup shown first.
     */
    public SpButton nextButton;
    public MAppCompatEditText secondCodeInput;
    /**
     * 1 means confirm and 2 means reject; FingerprintAuthCallback reads it to pick the action.
     */
    public int secretAction = 1;
    /**
     * When true, a rebuild draws the download ring as full and green.
     */
    public boolean downloadComplete = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = this;
    }

    /**
     * Disables the next button until ConfirmDraftCallback re-enables it, which blocks a second
     * submission. The true flag asks decideDraft to approve, and the code characters are joined
     * into one string.
     */
    public void confirmDraft(Character[] second_code)
    {
        ProgressHelper.showProgress(this);
        nextButton.setEnabled(false);
        BankApi.decideDraft(context, draft.getId(), true, AppHelper.joinCharacters(second_code), new ConfirmDraftCallback(this, second_code));
    }

    /** Static form used by the second-code click listener. */
    public static void confirmDraft(DraftDetailActivity activity, Character[] second_code)
    {
        activity.confirmDraft(second_code);
    }

    /**
     * Same flow as confirmDraft, but with false as the decision, and RejectDraftCallback handles
     * the reply.
     */
    public void rejectDraft(Character[] second_code)
    {
        ProgressHelper.showProgress(this);
        nextButton.setEnabled(false);
        BankApi.decideDraft(context, draft.getId(), false, AppHelper.joinCharacters(second_code), new RejectDraftCallback(this, second_code));
    }

    /**
     * Inflated without a parent; callers add rows to its R.id.content LinearLayout and attach the
     * group themselves.
     */
    public final View createGroupView(String title)
    {
        View view = getLayoutInflater().inflate(R.layout.layout_account_group, null);
        SpTextView textView = view.findViewById(R.id.title);
        textView.setText(title);
        return view;
    }

    /**
     * Builds one title/value row; callers hide its R.id.seprator child on the last row of a group.
     */
    public final View createDetailRow(String title, String value)
    {
        View view = getLayoutInflater().inflate(R.layout.layout_message_transaction_detail, null);
        SpTextView titleText = view.findViewById(R.id.title);
        SpTextView valueText = view.findViewById(R.id.info);
        titleText.setText(title);
        valueText.setText(value);
        return view;
    }

    /**
     * Clears and rebuilds detailContainer from the fetched model, but takes the id and type for
     * the download row and batch request from the draft field. Because removeAllViews runs first
     * and every group is recreated, calling it again does not pile up views.
     */
    public final void showDraftDetails(OutDraftDetailInner model)
    {
        detailContainer.removeAllViews();
        View groupDetails = createGroupView(AppHelper.getLocalizedString(this, "details"));
        LinearLayout container = groupDetails.findViewById(R.id.content);
        // The id, account and date pass through localizeNumbers before display, while the
        // transaction kind is shown as given.
        View referCode = createDetailRow(AppHelper.getLocalizedString(this, "refer_code"), AppHelper.localizeNumbers(this, model.getId() + ""));
        View account = createDetailRow(AppHelper.getLocalizedString(this, "account"), AppHelper.localizeNumbers(this, model.getCustomer()));
        View transactionKind = createDetailRow(AppHelper.getLocalizedString(this, "transaction_kind"), model.getService());
        View createDate = createDetailRow(AppHelper.getLocalizedString(this, "create_date"), AppHelper.localizeNumbers(this, model.getDate()));
        container.addView(referCode);
        container.addView(account);
        container.addView(transactionKind);
        container.addView(createDate);
        for (int i = 0; i < model.getParameters().size(); i++)
        {
            OutDraftParametersInner param = model.getParameters().get(i);
            String value = param.getValue();
            View paramRow = createDetailRow(param.getName(), AppHelper.localizeNumbers(context, value));
            // Only the last parameter row hides its separator: with three parameters, rows 0 and 1
            // keep theirs and row 2 hides it. An empty list adds no rows and hides nothing.
            if (i == model.getParameters().size() - 1)
                paramRow.findViewById(R.id.seprator).setVisibility(View.GONE);
            container.addView(paramRow);
        }
        detailContainer.addView(groupDetails);
        // The stockholders group is built only when at least one signature exists, using the same
        // last-row separator rule.
        if (model.getSignatures().size() > 0)
        {
            stockholdersView = createGroupView(AppHelper.getLocalizedString(this, "stockholders"));
            detailContainer.addView(stockholdersView);
            LinearLayout stockholdersContainer = stockholdersView.findViewById(R.id.content);
            stockholdersContainer.removeAllViews();
            for (int i = 0; i < model.getSignatures().size(); i++)
            {
                OutDraftSignatureInner signature = model.getSignatures().get(i);
                View signatureRow = getLayoutInflater().inflate(R.layout.layout_stackholders_item, null);
                SpTextView title = signatureRow.findViewById(R.id.txtName);
                SpTextView value = signatureRow.findViewById(R.id.txtValue);
                title.setText(signature.getUser());
                value.setText(signature.getDecision());
                if (i == model.getSignatures().size() - 1)
                    signatureRow.findViewById(R.id.seprator).setVisibility(View.GONE);
                stockholdersContainer.addView(signatureRow);
                signatureRow.requestLayout();
            }
        }

        // These four types get a download row, and the same type strings choose the batch request
        // in the switch below.
        if (Objects.equals(draft.getType(), "createBatchTransfer") || Objects.equals(draft.getType(), "createPayaBatch") || Objects.equals(draft.getType(), "createBatch") || Objects.equals(draft.getType(), "acctToCard"))
        {
            downloadView = getLayoutInflater().inflate(R.layout.layout_filedownload, null);
            SpTextView draftDownloadInfo = downloadView.findViewById(R.id.info_reset);
            draftDownloadInfo.setText(AppHelper.getLocalizedString(context, "click_for_download_sign_details_attachment"));
            DonutProgress progress = downloadView.findViewById(R.id.progress);
            progress.setBackgroundResource(R.drawable.xls);
            // The ring carries the draft id as its tag and is handed to the row's click listener.
            progress.setTag(draft.getId());
            // Restores the finished look if a download already completed.
            if (downloadComplete)
            {
                progress.setProgress(100f);
                progress.setFinishedStrokeColor(context.getResources().getColor(R.color.meb_green));
                progress.setFinishedStrokeColor(context.getResources().getColor(R.color.meb_green));
                progress.invalidate();
            }

            downloadView.setOnClickListener(new DownloadClickListener(this, progress));
            detailContainer.addView(downloadView);
            // The row is added with visibility GONE, so it takes no space until its visibility is
            // changed.
            downloadView.setVisibility(View.GONE);
        }

        // Starts empty; showDestDetails fills its content.
        draftBatchView = createGroupView(AppHelper.getLocalizedString(this, "draft_batch_details"));
        detailContainer.addView(draftBatchView);
        InpDraft input = new InpDraft();
        // Each type picks the server operation name, the reply class and the callback.
        // createPayaBatch and createBatch share one request, and any other type uses the default
        // one. All requests run on the thread-pool executor rather than AsyncTask's serial one.
        switch (draft.getType())
        {
            case "createBatchTransfer":
            {
                input.setDraftId(draft.getId());
                new ServerCallTask(DraftDetailActivity.this, OutDraftDetailsCrBchTr.class, InpDraft.class, "draftDtlsCreateBatchTrn", new CrBchDraftCallback(this), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new InpDraft[]{input});
                break;
            }
            case "createPayaBatch":
            case "createBatch":
            {
                input.setDraftId(draft.getId());
                new ServerCallTask(DraftDetailActivity.this, OutDraftDetailsCrPayaBch.class, InpDraft.class, "draftDtlsCreatePayaBatch", new CrPayaBchDraftCallback(this), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new InpDraft[]{input});
                break;
            }
            case "acctToCard":
            {
                input.setDraftId(draft.getId());
                new ServerCallTask(DraftDetailActivity.this, OutDraftDetailsAcctToCard.class, InpDraft.class, "draftDtlsAcctToCard", new AcctToCardDraftCallback(this), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new InpDraft[]{input});
                break;
            }
            default:
                input.setDraftId(draft.getId());
                new ServerCallTask(DraftDetailActivity.this, OutDraftDetailsDefault.class, InpDraft.class, "draftDtlsDefault", new DefaultDraftCallback(this), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new InpDraft[]{input});
                break;
        }
        View actionGroup = createGroupView("");
        LinearLayout actionContainer = actionGroup.findViewById(R.id.content);
        // Passing actionContainer as the root attaches the layout and returns the container
        // itself, so the confirm and reject buttons are looked up inside it.
        View action = getLayoutInflater().inflate(R.layout.layout_notif_action, actionContainer);
        action.findViewById(R.id.confirm).setOnClickListener(new ShowPopupClickListener(this));
        action.findViewById(R.id.reject).setOnClickListener(new RejectPopupClickListener(this));
        detailContainer.addView(actionGroup);

        View spacer = getLayoutInflater().inflate(R.layout.layout_spacer, null);
        // These layout params are in pixels: 220 high, with a 200-pixel minimum set below.
        spacer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 220));
        spacer.setMinimumHeight(200);
        spacer.setBackgroundColor(getResources().getColor(R.color.meb_background_gray));
        detailContainer.addView(spacer);
    }

    /**
     * Replaces the batch group's rows with one row for each item whose English name is "dest" and
     * skips all others. Each added row hides its separator. draftBatchView must already exist, so
     * showDraftDetails has to run first.
     */
    public final void showDestDetails(OutDrftDtlsInnerDefault[] model)
    {
        LinearLayout container = draftBatchView.findViewById(R.id.content);
        container.removeAllViews();
        for (OutDrftDtlsInnerDefault item : model)
        {
            if (Objects.equals(item.getEnglishName(), "dest"))
            {
                View view = createDetailRow(AppHelper.getLocalizedString(this, "dest"), AppHelper.localizeNumbers(this, item.getValue()));
                view.findViewById(R.id.seprator).setVisibility(View.GONE);
                container.addView(view);
            }
        }
    }

    /**
     * Offers fingerprint entry only when four checks pass: the session state exists and is true,
     * the DB helper exists, and a stored entry exists for the session token. Otherwise the
     * fingerprint box is hidden. fingerprintBox must be set first, which the popup methods do just
     * before calling this.
     */
    public final void startFingerprintAuth()
    {
        if (sessionChecker.getState().exists() && sessionChecker.getState().get() && dbHelper.getHelper() != null && dbHelper.getHelper().queryByKey(AppHelper.sessionToken, "") != null)
        {
            new FingerprintAuthHelper(this,
                    sessionChecker.getState().getOr(Boolean.FALSE),
                    AppHelper.getLocalizedString(this, "quavaria_dialog_transaction_pass_title"),
                    fingerprintBox,
                    new FingerprintAuthCallback(this)).updateVisibility();
        }
        else
        {
            fingerprintBox.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the code used in a successful decision under the session token key. Nothing is stored
     * when the session checks fail. SQL errors are only printed, so callers never see a failure.
     */
    public void saveCodeToDatabase(Character[] second_code)
    {
        if (sessionChecker.getState().exists() && sessionChecker.getState().get() && dbHelper.getHelper() != null)
        {
            String access_token = AppHelper.sessionToken + "";
            mci accountInfo = ViewUtils.createAccountInfo(access_token);
            ViewUtils.setAccountValue(AppHelper.joinCharacters(second_code), accountInfo, "tc");


            try
            {
                // Replace any stored entry for this key with the new one
                dbHelper.getHelper().getDao().delete(dbHelper.getHelper().getDao().queryForEq("id", access_token));
                dbHelper.getHelper().getDao().create(accountInfo);

            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted, so nothing is done.
        if (grantResults.length == 0)
            return;
        switch (requestCode)
        {
            // Code 1: on grant, the click on the download row is replayed to retry the download;
            // on denial, a no-access message is shown. downloadView exists only for batch draft
            // types.
            case 1:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    downloadView.callOnClick();
                else
                    ProgressHelper.showMessage(this, AppHelper.getLocalizedString(this, "no_access"));
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, so the title is reset and the draft is fetched again each time the
        // screen returns to the front.
        titleText = AppHelper.getLocalizedString(this, "transactions_details");
        setupToolbar();
        ProgressHelper.prepareSession(context);
        InpDraft input = new InpDraft();
        input.setDraftId(draft.getId());
        new ServerCallTask(context, OutDraftDetail.class, InpDraft.class, "draft", new DraftDetailCallback(this), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new InpDraft[]{input});
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        if (popupWindow != null && popupWindow.isShowing())
        {
            popupWindow.dismiss();
        }
    }

    /**
     * Opens the full-screen code popup for confirming. secretAction is set to 1 before fingerprint
     * auth starts, so a fingerprint success confirms rather than rejects.
     */
    public void showPopup(View anchorView)
    {
        secretAction = 1;
        View customView = getLayoutInflater().inflate(R.layout.layout_transaction_secret, null);
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The background drawable goes with outside-touchable, because on older Android versions a
        // PopupWindow only dismisses on an outside touch when it has a background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        nextButton = customView.findViewById(R.id.next);
        nextButton.setOnClickListener(new SecondCodeClickListener(this, customView));
        secondCodeInput = customView.findViewById(R.id.second_code);
        secondCodeInput.setFocusable(true);
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        // fingerprintBox is looked up before startFingerprintAuth, which shows or hides it.
        fingerprintBox = customView.findViewById(R.id.fingerprint_box);
        startFingerprintAuth();
    }


    /**
     * Identical to showPopup, except that secretAction is 2 and the next button submits through
     * RejectSecondCodeClickListener.
     */
    public void showPopupReject(View anchorView)
    {
        secretAction = 2;
        View customView = getLayoutInflater().inflate(R.layout.layout_transaction_secret, null);
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        nextButton = customView.findViewById(R.id.next);
        nextButton.setOnClickListener(new RejectSecondCodeClickListener(this, customView));
        secondCodeInput = customView.findViewById(R.id.second_code);
        secondCodeInput.setFocusable(true);
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        fingerprintBox = customView.findViewById(R.id.fingerprint_box);
        startFingerprintAuth();
    }

}
