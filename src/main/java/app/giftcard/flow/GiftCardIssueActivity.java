/*
 * Final step of gift card issuing. It reads the transaction password, turns each collected
 * GiftCardItem into a request entry with an optional scheduled SMS time, and sends everything in
 * one background "issueGiftCards" call. On success, onIssueResult reopens the gift card menu and
 * shows a receipt. account and cards must be set before submitIssue runs.
 */
package app.giftcard.flow;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.text.TextUtils;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import security.crypto.CryptoUtils;
import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.model.input.InpGiftCardIssue;
import ir.lorvilor.www.meb_bank.model.input.inner.InpGiftCardsInner;
import ir.lorvilor.www.meb_bank.model.output.OutVirtualGiftCardIssue;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.ui.giftCard.GiftCardMenuActivity_;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public abstract class GiftCardIssueActivity extends BaseActivity {

	public LinearLayout cardsContainer;

	public MAppCompatEditText passwordInput;

	public ArrayList<GiftCardItem> cards = new ArrayList<>();

	public OutAccountInner account;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Pressing the keyboard's Done action submits; returning true consumes that action, while
	 * other actions fall through to default handling.
	 */
	public boolean onPasswordAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			submitIssue();
			return true;
		}
		return false;
	}

	public void onIssueResult(OutVirtualGiftCardIssue result, ErrorInfo errorInfo) {
		// The progress that submitIssue showed is hidden before either branch, so it closes on
		// errors as well.
		ProgressHelper.hideProgress();
		if (errorInfo.hasException())
			AlertTemplate.handleException(this, errorInfo.exception);
		else {
			// FLAG_ACTIVITY_CLEAR_TOP returns to an existing menu instance by removing the screens
			// above it; the receipt is shown afterwards from this context.
			startActivity(GiftCardMenuActivity_.createBuilder(this).get().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			String amount = AppHelper.localizeNumbers(this, AppHelper.formatAmount(result.getResult().getSumAmount()));
			amount += " " + AppHelper.getLocalizedString(this, "irr");
			AppHelper.showGiftCardReceipt(this,
					AppHelper.getLocalizedString(this, "gift_card_transaction_type_value"),
					amount,
					result.getResult().getFromAccount(),
					result.getResult().getReferenceNo(),
					result.getResult().getIssueDate(),
					String.valueOf(result.getResult().getGiftCardCount()),
					false, false);
		}
	}

	public void submitIssue() {

		String passwordError = null;

		// An empty password shows an alert and leaves passwordError set, so no request is built or
		// sent.
		if (TextUtils.isEmpty(passwordInput.getText())) {
			passwordError = AppHelper.getLocalizedString(this, "enter_transaction_pass");
			AlertTemplate.showConnectionError(this, null, passwordError);
		}

		boolean validate = passwordError == null;

		if (validate) {

			// Digits typed in a localized form are converted before encryption.
			String password = AppHelper.toEnglishDigits(this, passwordInput.getText().toString());

			InpGiftCardIssue input = new InpGiftCardIssue();
			input.setAccount(account.getAccountno());
			input.setPass(CryptoUtils.encryptWithDefaultKey(this, password));
			ArrayList<InpGiftCardsInner> list = new ArrayList<>();

			for (GiftCardItem card : cards) {
				InpGiftCardsInner item = new InpGiftCardsInner();
				item.setGiftAmount(card.amount.toString());
				item.setMobileNo(AppHelper.toEnglishDigits(this, card.phoneNumber));
				item.setImageCode(card.image.getId());
				item.setGiftTextCode(card.text.getId());
				item.setScheduleSmsSend(card.isScheduled);
				// Only scheduled cards get a send date. The date is split on "/" into year, month
				// and day, and the time on ":" into hour and minute.
				if (card.isScheduled) {
					int[] date = AppHelper.parseDate(this, card.date, "/");
					int[] time = AppHelper.parseShortDate(this, card.time, ":");
					Date smsDate;
					// With left-to-right direction the date is read as Gregorian; otherwise it is
					// converted from the Jalali calendar. The entered month is 1-based, so month 3
					// becomes index 2 in both branches.
					if (AppHelper.getDirection().equals("ltr")) {
						Calendar calendar = Calendar.getInstance();
						calendar.set(Calendar.YEAR, date[0]);
						calendar.set(Calendar.MONTH, date[1] - 1);
						calendar.set(Calendar.DAY_OF_MONTH, date[2]);
						calendar.set(Calendar.HOUR_OF_DAY, time[0]);
						calendar.set(Calendar.MINUTE, time[1]);
						// Calendar.getInstance starts at the current moment, so seconds and
						// milliseconds are zeroed to keep them out of the send time.
						calendar.set(Calendar.SECOND, 0);
						calendar.set(Calendar.MILLISECOND, 0);
						smsDate = calendar.getTime();
					} else {
						smsDate = AppHelper.jalaliToDate(date[0], date[1] - 1, date[2], time[0], time[1], 0);
					}
					item.setSmsSendDate(AppHelper.formatIso8601(smsDate));
				}
				list.add(item);
			}

			input.setGiftCards(list.toArray(new InpGiftCardsInner[list.size()]));

			// The progress is shown before the call and is hidden in onIssueResult.
			ProgressHelper.showProgress(this);
			// THREAD_POOL_EXECUTOR lets the request run in parallel instead of on AsyncTask's
			// default serial executor.
			new ServerCallTask<>(this, OutVirtualGiftCardIssue.class,
					InpGiftCardIssue.class, "issueGiftCards", this::onIssueResult, true).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, input);
		}

	}

}
