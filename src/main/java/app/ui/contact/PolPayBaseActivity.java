/*
 * Shared base for PolPay form screens: it fills label/value rows, aligns them according to the
 * app's rtl/ltr setting, and handles the register response. bindRow fills a row's titleText and
 * valueText children and then calls applyDirection. applyRowDirection re-applies only the
 * alignment to an already filled row. onRegisterResult hides the progress indicator and restores
 * the confirm button in both outcomes, then moves to PolPayResultActivity_ on success.
 */
package app.ui.contact;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.mobile.client.core.ui.polpay.ContactInfo;
import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutBase;
import ir.lorvilor.www.meb_bank.ui.polPay.PolPayResultActivity_;

public abstract class PolPayBaseActivity extends BaseActivity {
    public ContactInfo helper;
    public String accountNum;
    public String acNumber;
    public String iNumber;

    public View accountNameRow;
    public View accountNumberRow;
    public View ibanRow;
    public View mobileRow;
    public View emailRow;
    public View postalCodeRow;

    public SpButton confirmButton;
    public SpButton cancelButton;

    /**
     * Does nothing for a missing row, so optional rows can be passed. A null title, or a null
     * value when localizeValue is false, becomes an empty string; with localizeValue set, the
     * value goes to AppHelper.localizeDigits as is.
     */
    public final void bindRow(View rowView, String title, String value, boolean localizeValue) {
        if (rowView == null) {
            return;
        }

        SpTextView titleTextView = (SpTextView) rowView.findViewById(R.id.titleText);
        SpTextView valueTextView = (SpTextView) rowView.findViewById(R.id.valueText);

        if (titleTextView != null) {
            titleTextView.setText(title == null ? "" : title);
        }

        if (valueTextView != null) {
            if (localizeValue) {
                valueTextView.setText(AppHelper.localizeDigits(this, value));
            } else {
                valueTextView.setText(value == null ? "" : value);
            }
        }

        applyDirection(titleTextView, valueTextView);
    }

    public final void applyRowDirection(View rowView) {
        if (rowView == null) {
            return;
        }

        TextView titleTextView = (SpTextView) rowView.findViewById(R.id.titleText);
        TextView valueTextView = (SpTextView) rowView.findViewById(R.id.valueText);
        applyDirection(titleTextView, valueTextView);
    }

    /**
     * The direction is read fresh on each call. In rtl the title sits right and the value left,
     * and in ltr the reverse, so the two always end up at opposite edges of the row.
     */
    public final void applyDirection(TextView titleTextView, TextView valueTextView) {
        String direction = AppHelper.getDirection();
        // Anything other than "rtl" compared ignoring case, including a null direction, is treated
        // as left-to-right.
        boolean isRtl = "rtl".equalsIgnoreCase(direction);

        if (titleTextView != null) {
            titleTextView.setGravity(isRtl ? android.view.Gravity.RIGHT : android.view.Gravity.LEFT);
            titleTextView.setTextDirection(isRtl ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            titleTextView.setLayoutDirection(isRtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        }

        if (valueTextView != null) {
            valueTextView.setGravity(isRtl ? android.view.Gravity.LEFT : android.view.Gravity.RIGHT);
            valueTextView.setTextDirection(isRtl ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            valueTextView.setLayoutDirection(isRtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        }
    }
    /**
     * Returns the trimmed primary when it has any non-space character. For example, "  12 " gives
     * "12", while null or "   " returns fallback unchanged, which may itself be null or blank.
     */
    public final String firstNonBlank(String primary, String fallback) {
        if (primary != null && primary.trim().length() != 0) {
            return primary.trim();
        }
        return fallback;
    }

    public void onRegisterResult(OutBase response, ErrorInfo error) {
        ProgressHelper.hide();

        if (error.hasException()) {
            AlertTemplate.handleException(this, error.exception);
            // Enabled state and full opacity are restored on both branches, so the button is
            // usable again after an error as well as after success.
            confirmButton.setEnabled(true);
            confirmButton.setAlpha(1f);
        } else {
            confirmButton.setEnabled(true);
            confirmButton.setAlpha(1f);
            openResultActivity();
        }
    }

    public final void openResultActivity() {
        startActivity(new Intent(this, PolPayResultActivity_.class));
    }

}
