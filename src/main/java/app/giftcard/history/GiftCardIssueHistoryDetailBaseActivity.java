package app.giftcard.history;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;

import app.ui.BaseActivity;
import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.ServerCallTask;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpGiftCardIssueHistoryDetail;
import ir.lorvilor.www.meb_bank.model.input.InpGiftCardSendSms;
import ir.lorvilor.www.meb_bank.model.output.OutBouncedChequesCustomerInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutVirtualGiftCardRegisteredHistoryDetail;
import ir.lorvilor.www.meb_bank.model.output.inner.OutVirtualGiftCardRegisteredHistoryDetailInner;
import ir.lorvilor.www.meb_bank.ui.giftCard.issueHistory.GiftCardChangeMobileNumberActivity_;
import ir.lorvilor.www.meb_bank.ui.giftCard.issueHistory.GiftCardChangeScheduledSmsActivity_;
import ir.lorvilor.www.meb_bank.ui.giftCard.issueHistory.GiftCardShareActivity_;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Base screen showing the cards of one issued batch. It reloads them from the server on every
 * resume and opens an actions sheet when a card is tapped.
 */
public abstract class GiftCardIssueHistoryDetailBaseActivity extends BaseActivity {
    public RecyclerView detailList;

    /**
     * Must hold the batch to show by the time onResume runs, since loadDetails sends it in every
     * request.
     */
    public String batchNo;

    public GiftCardDetailAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gift_card_issue_history_activity);
    }

    @Override
    public void onResume() {
        super.onResume();

        titleText = AppHelper.getLocalizedString(this, "info_history_issuing_virtual_gift_cards");
        setupToolbar();
        // Loading on each resume also refreshes the list after returning from the mobile, schedule
        // or share screens.
        loadDetails();
    }

    /**
     * Shows the progress indicator, then requests the batch details on the thread-pool executor.
     * onDetailLoaded receives the result and hides the indicator. Each call starts its own
     * request, so repeated calls can overlap.
     */
    public final void loadDetails() {
        ProgressHelper.show(this);
        final InpGiftCardIssueHistoryDetail model = new InpGiftCardIssueHistoryDetail();
        model.setBatchNo(batchNo);
        ServerCallTask task = new ServerCallTask<>(this,
                OutVirtualGiftCardRegisteredHistoryDetail.class,
                InpGiftCardIssueHistoryDetail.class,
                "giftCardBatchDetails",
                this::onDetailLoaded, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new InpGiftCardIssueHistoryDetail[]{model});
    }

    public void onDetailLoaded(OutVirtualGiftCardRegisteredHistoryDetail response, ErrorInfo errorInfo) {
        ProgressHelper.hide();
        if (errorInfo.hasException()) {
            AlertTemplate.handleException(this, errorInfo.exception);
        } else {
            // Tapping a card's detail button calls showActionsSheet with that card.
            adapter = new GiftCardDetailAdapter(response.getResult(), this::showActionsSheet);
            detailList.setAdapter(adapter);
        }
    }

    public void onSmsSent(OutBouncedChequesCustomerInquiry response, ErrorInfo errorInfo) {
        ProgressHelper.hide();
        if (errorInfo.hasException())
            AlertTemplate.handleException(this, errorInfo.exception);
        else {
            // The list is reloaded and the confirmation shown only when the server returns true; a
            // false result does nothing further.
            if (response.getResult()) {
                loadDetails();
                ProgressHelper.showMessage(AppHelper.getLocalizedString(this, "sms_sent"));
            }
        }
    }

    public void onActionSelected(GiftCardActionsSheet.GiftCardAction action, OutVirtualGiftCardRegisteredHistoryDetailInner data) {
        // actions are told apart by their position in the enum
        switch (action.ordinal()) {
            case 1:
                // Resends the reminder for this card's reference number; onSmsSent handles the
                // reply.
                final String referenceNo = data.getReferenceNo();
                ProgressHelper.show(this);
                final InpGiftCardSendSms model = new InpGiftCardSendSms();
                model.setReferenceNo(referenceNo);
                ServerCallTask task = new ServerCallTask<>(this,
                        OutBouncedChequesCustomerInquiry.class,
                        InpGiftCardSendSms.class,
                        "sendReminderGiftCardSms",
                        this::onSmsSent, true);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new InpGiftCardSendSms[]{model});
                break;
            case 2:
                final ActivityIntentBuilder<?> activityIntentBuilder = GiftCardChangeScheduledSmsActivity_.createBuilder(this);
                // Target screens read these extras by key. The share screen receives the reference
                // number under referenceCode, not referenceNo.
                activityIntentBuilder.get().putExtra("referenceNo", data.getReferenceNo());
                activityIntentBuilder.start();
                break;
            case 0:
                final ActivityIntentBuilder<?> activityIntentBuilder1 = GiftCardChangeMobileNumberActivity_.createBuilder(this);
                activityIntentBuilder1.get().putExtra("mobileNo", data.getMobile());
                activityIntentBuilder1.get().putExtra("referenceNo", data.getReferenceNo());
                activityIntentBuilder1.start();
                break;
            case 3:
                final ActivityIntentBuilder<?> activityIntentBuilder2 = GiftCardShareActivity_.createBuilder(this);
                activityIntentBuilder2.get().putExtra("referenceCode", data.getReferenceNo());
                activityIntentBuilder2.start();
                break;
        }
    }

    /**
     * The card is passed to the sheet as a serializable argument under arg_model. The sheet
     * reports the chosen action through its listener field, which routes it to onActionSelected
     * together with the card.
     */
    public final void showActionsSheet(OutVirtualGiftCardRegisteredHistoryDetailInner item) {
        final GiftCardActionsSheet sheet = new GiftCardActionsSheet();
        final Bundle args = new Bundle();
        args.putSerializable("arg_model", item);
        sheet.setArguments(args);
        sheet.listener = this::onActionSelected;
        sheet.show(getSupportFragmentManager(), "GiftCardActionsBottomSheet");
    }
}
