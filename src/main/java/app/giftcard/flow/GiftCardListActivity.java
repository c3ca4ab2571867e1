/*
 * Lists the gift cards collected for one issue, allowing up to five. openCreateCard launches the
 * create screen through createCardLauncher, and onCreateCardResult rebuilds a GiftCardItem from
 * the returned extras and adds it to cardsAdapter. updateEmptyState swaps between the empty text
 * and the list. A later resume with no cards closes the screen, and back asks for confirmation
 * before leaving.
 */
package app.giftcard.flow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResultLauncher;

import app.common.ProgressHelper;
import app.giftcard.ui2.GiftCardListAdapter;
import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardImageDto;
import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardTextDto;
import ir.lorvilor.www.meb_bank.model.output.inner.OutVirtualGiftCardLimitInner;
import ir.lorvilor.www.meb_bank.ui.giftCard.issue.GiftCardCreateCardActivity_;


public abstract class GiftCardListActivity extends BaseActivity {

	public SpTextView emptyText;

	public RecyclerView cardList;

	public OutVirtualGiftCardLimitInner limit;

	public OutAccountInner account;

	public ActivityResultLauncher<Intent> createCardLauncher;

	public GiftCardListAdapter cardsAdapter;

	/**
	 * The first onResume skips the empty check, because the adapter starts with no cards.
	 */
	public boolean isFirstResume = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_card_list_activity);
	}

	@Override
	public void onResume() {
		super.onResume();
		titleText = AppHelper.getLocalizedString(this, "title_gift_card_list");
		setupToolbar();
		
		// On any later resume, such as returning from the create screen, having zero cards
		// finishes this activity.
		if (!isFirstResume) {
			if (cardsAdapter.getItemCount() < 1) {
				finish();
				return;
			}
		}

		isFirstResume = false;
	}

	public void openCreateCard() {
		// At most five cards: with four cards the create screen opens, with five the limit message
		// is shown.
		if (cardsAdapter.getItemCount() < 5) {
			GiftCardCreateCardActivity_.CreateCardIntentBuilder builder = GiftCardCreateCardActivity_.builder(this);
			// The create screen receives the limit under the "limit" extra key.
			builder.get().putExtra("limit", limit);
			Intent intent = builder.get();
			createCardLauncher.launch(intent, null);
		} else {
			ProgressHelper.showMessage(AppHelper.getLocalizedString(this, "error_gift_card_max_issue_reached"));
		}
	}

	public void onCreateCardResult(ActivityResult result) {
		// Cancelled results and results without data add nothing.
		if (result.getResultCode() == RESULT_OK) {
			if (result.getData() != null) {
				GiftCardItem card = extractGiftCard(result);
				cardsAdapter.addItem(card);
				updateEmptyState();
            }
		}
	}

	public void onCardChanged(GiftCardItem card, int position, int type) {
	    // Only change type 0 refreshes the empty state; other types leave the visibility
	    // unchanged.
	    if (type == 0)
	        updateEmptyState();
    }

	public final GiftCardItem extractGiftCard(ActivityResult result) {
		if (result.getData() != null) {
			GiftCardItem card = new GiftCardItem();

			// These extra keys must match what the create screen puts. The image is read from
			// "OutGiftCardImageDto" and the schedule flag from "isScheduleSmsSend".
			OutGiftCardImageDto imageDto = (OutGiftCardImageDto) result.getData().getSerializableExtra("OutGiftCardImageDto");
			OutGiftCardTextDto selectedText = (OutGiftCardTextDto) result.getData().getSerializableExtra("selectedText");
			// A missing amount becomes 0 instead of null.
			Long selectedAmount = result.getData().getLongExtra("selectedAmount", 0);
			String phoneNumber = result.getData().getStringExtra("phoneNumber");
			boolean isScheduled = result.getData().getBooleanExtra("isScheduleSmsSend", false);
			String date = result.getData().getStringExtra("date");
			String time = result.getData().getStringExtra("time");

			card.image = imageDto;
			card.amount = selectedAmount;
			card.text = selectedText;
			card.phoneNumber = phoneNumber;
			card.isScheduled = isScheduled;
			card.date = date;
			card.time = time;

			return card;
		}
		return null;
	}

	public final void updateEmptyState() {
		// Exactly one of the two views is visible: the empty text when there are zero cards, the
		// list otherwise.
		boolean isVisible = cardsAdapter.getItemCount() == 0;
		emptyText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		cardList.setVisibility(isVisible ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onBackPressed() {
		// Back never leaves directly; GiftCardFinishListener finishes the activity only when the
		// positive button is pressed.
		ProgressHelper.showConfirmDialog(this, "", AppHelper.getLocalizedString(this, "exit_and_cancel_confirm"),
				AppHelper.getLocalizedString(this, "yes"),
				AppHelper.getLocalizedString(this, "no"),
				new GiftCardFinishListener(this));
	}

}
