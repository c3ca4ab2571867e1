/*
 * Shows the user's PolPay history as a list of cards and routes to onboarding when there is none.
 * loadHistory shows a progress indicator and sends a polPayHistory request with an empty input.
 * onHistoryLoaded hides the progress and the refresh spinner, then normalises the result with
 * toResultList into historyResults. It renders one card per entry, or for an empty list opens
 * PolPayOnboardingActivity_ and finishes this screen. onNewIntent reloads when a new intent
 * carries refreshPolPayHistory, the extra that PolPayResultBaseActivity.openManageActivity adds.
 */
package app.ui.contact;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpEmpty;
import ir.lorvilor.www.meb_bank.model.output.OutPolPayHistory;
import ir.lorvilor.www.meb_bank.model.output.OutPolPayHistoryResult;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.polPay.PolPayOnboardingActivity_;

import java.util.ArrayList;
import java.util.List;

public abstract class PolPayHistoryBaseActivity extends BaseActivity {
    public LinearLayout cardContainer;

    public SpTextView pageDescription;
    public SpButton addAccountButton;

    public SwipeRefreshLayout swipeRefresh;
    /**
     * Replaced as a whole on each successful load; it starts as an empty list, so it is not null
     * before the first response.
     */
    public ArrayList<OutPolPayHistoryResult> historyResults = new ArrayList<>();

    public final void loadHistory() {
        ProgressHelper.show(this);
        // The callback is a method reference, so the response goes straight to onHistoryLoaded on
        // this instance; the task runs on AsyncTask's thread pool.
        new ServerCallTask<>(this, OutPolPayHistory.class, InpEmpty.class, "polPayHistory",
                (ICallBack<OutPolPayHistory>) this::onHistoryLoaded, true)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new InpEmpty());
    }

    public void onHistoryLoaded(OutPolPayHistory dataObject, ErrorInfo response) {
        ProgressHelper.hide();
        // Both indicators are cleared before branching, so neither stays visible after an error.
        stopRefreshing();

        if (response.hasException()) {
            AlertTemplate.handleException(this, response.exception);
        } else {
            // toResultList returns an empty list rather than null for a missing result, so a null
            // result from the server also leads to onboarding.
            historyResults = toResultList(dataObject.getResult());
            if (historyResults.isEmpty()) {
                openOnboardingActivity();
            } else {
                renderCards(historyResults);
            }
        }
    }

    /**
     * Rebuilds the cards from scratch: existing views are removed first, so rendering the same
     * list twice does not duplicate cards. Null entries are skipped, and nothing happens when
     * cardContainer is not bound.
     */
    public final void renderCards(ArrayList<OutPolPayHistoryResult> items) {
        if (cardContainer == null) {
            return;
        }

        cardContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);

        for (OutPolPayHistoryResult item : items) {
            if (item == null) {
                continue;
            }

            // Inflated against the container with attachToRoot false, so the card takes the
            // container's layout params but is attached only by the addView at the end of the
            // loop.
            View card = inflater.inflate(R.layout.item_polpay_history_card, cardContainer, false);
            SpTextView accountTitleText = card.findViewById(R.id.accountTitleText);
            SpButton editButton = card.findViewById(R.id.editButton);

            View accountNoRow = card.findViewById(R.id.accountNoRow);
            View ibanRow = card.findViewById(R.id.ibanRow);
            View subscriberNumberRow = card.findViewById(R.id.phoneRow);
            View emailRow = card.findViewById(R.id.emailRow);
            View postalCodeRow = card.findViewById(R.id.postalCodeRow);

            if (accountTitleText != null) {
                // Title example: with a localized default "D" and full name "N" the title is "D
                // (N)". A null name or the literal "-" leaves just "D", and a blank or missing
                // default becomes "", giving " (N)".
                String fullName = item.getFullName();
                String defaultTitle = AppHelper.getLocalizedString(this, "polpay_default_account_title");
                if (defaultTitle == null || defaultTitle.trim().length() == 0) {
                    defaultTitle = "";
                }
                StringBuilder title = new StringBuilder(defaultTitle);
                if (fullName != null && !"-".equals(fullName)) {
                    title.append(" (").append(fullName).append(")");
                }
                accountTitleText.setText(title.toString());
                applyDirection(accountTitleText);
            }

            // Numeric fields (account number, mobile, postal code) pass true so their digits are
            // localized; IBAN and email are shown with their characters unchanged.
            bindRow(accountNoRow, AppHelper.getLocalizedString(this, "polpay_account_number"), valueOrDash(item.getAccountNo()), true);
            bindRow(ibanRow, AppHelper.getLocalizedString(this, "polpay_iban"), valueOrDash(item.getIban()), false);
            bindRow(subscriberNumberRow, AppHelper.getLocalizedString(this, "polpay_mobile_number"), valueOrDash(item.getPhoneNumber()), true);
            bindRow(emailRow, AppHelper.getLocalizedString(this, "polpay_email"), valueOrDash(item.getEmailAddress()), false);
            bindRow(postalCodeRow, AppHelper.getLocalizedString(this, "polpay_postal_code"), valueOrDash(item.getPostalCode()), true);

            if (editButton != null) {
                editButton.setText(AppHelper.getLocalizedString(this, "polpay_edit_information"));
                // Each card gets its own listener holding this card's item, so the edit screen
                // opens for the entry that was tapped.
                editButton.setOnClickListener(new EditInfoClickListener(this, item));
            }

            cardContainer.addView(card);
        }
    }

    /**
     * Works like PolPayBaseActivity.bindRow, with two differences: a null or blank value is shown
     * as "-", and the value view always uses left-to-right text and layout direction, even in rtl,
     * while only its gravity flips.
     */
    public final void bindRow(View rowView, String title, String value, boolean localizeValue) {
        if (rowView == null) {
            return;
        }

        SpTextView titleTextView = rowView.findViewById(R.id.titleText);
        SpTextView valueTextView = rowView.findViewById(R.id.valueText);

        if (titleTextView != null) {
            titleTextView.setText(title == null ? "" : title);
        }

        if (valueTextView != null) {
            String finalValue = valueOrDash(value);
            if (localizeValue) {
                valueTextView.setText(AppHelper.localizeDigits(this, finalValue));
            } else {
                valueTextView.setText(finalValue);
            }
        }

        boolean isRtl = "rtl".equalsIgnoreCase(AppHelper.getDirection());
        if (titleTextView != null) {
            titleTextView.setGravity(isRtl ? android.view.Gravity.RIGHT : android.view.Gravity.LEFT);
            titleTextView.setTextDirection(isRtl ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            titleTextView.setLayoutDirection(isRtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        }

        if (valueTextView != null) {
            valueTextView.setGravity(isRtl ? android.view.Gravity.LEFT : android.view.Gravity.RIGHT);
            valueTextView.setTextDirection(View.TEXT_DIRECTION_LTR);
            valueTextView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * Applies the rtl/ltr gravity and direction rules used for row titles to a single view, here
     * the card title.
     */
    public final void applyDirection(TextView textView) {
        if (textView == null) {
            return;
        }

        boolean isRtl = "rtl".equalsIgnoreCase(AppHelper.getDirection());
        textView.setGravity(isRtl ? android.view.Gravity.RIGHT : android.view.Gravity.LEFT);
        textView.setTextDirection(isRtl ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        textView.setLayoutDirection(isRtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }

    /**
     * Calling finish removes this screen from the back stack, so backing out of onboarding does
     * not return to the empty history list.
     */
    public final void openOnboardingActivity() {
        startActivity(new Intent(this, PolPayOnboardingActivity_.class));
        finish();
    }

    /**
     * Example: "  12 " becomes "12", while null, "" and "   " all become "-".
     */
    public final String valueOrDash(String value) {
        if (value == null || value.trim().length() == 0) {
            return "-";
        }
        return value.trim();
    }

    /**
     * Stops the spinner only when it is actually running, and does nothing if swipeRefresh is not
     * bound.
     */
    public final void stopRefreshing() {
        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Accepts the result in several shapes. Null gives a new empty list, and an ArrayList is
     * returned as the same object without checking its elements. An array or any other List is
     * copied, keeping only non-null OutPolPayHistoryResult entries, and any other type gives an
     * empty list.
     */
    public final ArrayList<OutPolPayHistoryResult> toResultList(Object rawResult) {
        ArrayList<OutPolPayHistoryResult> result = new ArrayList<>();
        if (rawResult == null) {
            return result;
        }

        if (rawResult instanceof ArrayList) {
            // Because the caller's list itself is returned, historyResults shares it with the
            // response object; any null elements in it are skipped later by renderCards.
            return (ArrayList<OutPolPayHistoryResult>) rawResult;
        }

        if (rawResult instanceof OutPolPayHistoryResult[]) {
            for (OutPolPayHistoryResult item : (OutPolPayHistoryResult[]) rawResult) {
                if (item != null) {
                    result.add(item);
                }
            }
            return result;
        }

        if (rawResult instanceof List) {
            for (Object item : (List<?>) rawResult) {
                if (item instanceof OutPolPayHistoryResult) {
                    result.add((OutPolPayHistoryResult) item);
                }
            }
        }

        return result;
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent from now on, instead of the one that
        // first created the activity.
        setIntent(intent);
        // Only an explicit refreshPolPayHistory=true triggers a reload; any other new intent is
        // just stored.
        if (intent != null && intent.getBooleanExtra("refreshPolPayHistory", false)) {
            loadHistory();
        }
    }

}
