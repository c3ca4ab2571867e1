/*
 * Shows a customer's phone numbers, emails and postal codes in three spinners and enables the
 * continue button only once data is loaded. onContactInfoLoaded stores the response's inner object
 * and calls bindContactInfo. That method labels each field, marking required groups with a red
 * bold asterisk, then fills each spinner with a placeholder row followed by the group's values.
 * Each spinner keeps, in its tag, a list of raw values aligned with its labels, with an empty
 * value at index 0 for the placeholder. Alignment and text direction follow
 * AppHelper.getDirection.
 */
package app.ui.contact;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.support.ViewUtils;

import app.ui.BaseActivity;
import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutPolpayContactInfo;
import ir.lorvilor.www.meb_bank.model.output.inner.OutPolpayContactInfoInner;

import java.util.ArrayList;

public abstract class ContactInfoBaseActivity extends BaseActivity {

    public SpTextView phoneLabel;

    public SpTextView phoneView;

    public SpTextView emailView;

    public SpTextView postalView;

    public Spinner phoneSpinner;

    public Spinner emailSpinner;

    public Spinner postalSpinner;

    public SpButton continueButton;

    public String accountNumber;

    public String phoneText;

    public String emailText;

    public String postalText;

    public String accountName;

    public String iban;

    /**
     * Null until a successful onContactInfoLoaded; while it is null, bindContactInfo keeps
     * continue disabled.
     */
    public OutPolpayContactInfoInner contactInfo;

    public final void bindContactInfo() {
        if (contactInfo == null) {
            // Disabled and drawn at 60% opacity when nothing has been loaded.
            continueButton.setEnabled(false);
            continueButton.setAlpha(0.6f);
            return;
        }
        // The required marker comes from each group's isRequired; a missing group counts as not
        // required.
        bindContactText(phoneView, AppHelper.getLocalizedString(this, "polpay_phone_number"), isGroupRequired(contactInfo != null ? contactInfo.getPhoneNumbers() : null));
        bindContactText(emailView, AppHelper.getLocalizedString(this, "polpay_email"), isGroupRequired(contactInfo != null ? contactInfo.getEmails() : null));
        bindContactText(postalView, AppHelper.getLocalizedString(this, "polpay_postal_code"), isGroupRequired(contactInfo != null ? contactInfo.getPostalCodes() : null));
        // Phone and postal labels get localized digits (last argument true); emails are shown as
        // given.
        populateSpinner(phoneSpinner, contactInfo.getPhoneNumbers(),
                AppHelper.getLocalizedString(this, "polpay_select_phone_number"),
                AppHelper.getLocalizedString(this, "polpay_no_phone_number"),
                true);
        populateSpinner(emailSpinner, contactInfo.getEmails(),
                AppHelper.getLocalizedString(this, "polpay_select_email"),
                AppHelper.getLocalizedString(this, "polpay_no_email"),
                false);
        populateSpinner(postalSpinner, contactInfo.getPostalCodes(),
                AppHelper.getLocalizedString(this, "polpay_select_postal_code"),
                AppHelper.getLocalizedString(this, "polpay_no_postal_code"),
                true);
        // Re-enabled at full opacity even when every group is empty.
        continueButton.setEnabled(true);
        continueButton.setAlpha(1f);
    }

    public final void populateSpinner(Spinner spinner,
                                      OutPolpayContactInfoInner.ContactInfoGroup group,
                                      String placeholder,
                                      String emptyState,
                                      boolean localizeDigits) {
        // values and labels stay index-aligned: labels feed the adapter and values go into the
        // spinner tag.
        ArrayList<String> values = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();

        // Index 0 is the placeholder, with an empty value.
        values.add("");
        labels.add(placeholder);

        boolean hasItems = group != null && group.getList() != null && !group.getList().isEmpty();
        if (hasItems) {
            for (String item : group.getList()) {
                // Null entries are skipped in both lists, which keeps them aligned.
                if (item == null) {
                    continue;
                }
                values.add(item);
                labels.add(localizeDigits ? AppHelper.localizeDigits(this, item) : item);
            }
        } else {
            // With no items, both lists are reset to one row: an empty value labelled with
            // emptyState instead of the placeholder.
            values.clear();
            values.add("");
            labels.clear();
            labels.add(emptyState);
        }

        spinner.setAdapter(new TextSpinnerAdapter(this, labels));
        // Only the labels are localized; the tag keeps the raw value for each position.
        spinner.setTag(values);
        // A spinner with no items cannot be opened, clicked or focused.
        spinner.setEnabled(hasItems);
        spinner.setClickable(hasItems);
        spinner.setFocusable(hasItems);
        applyDirection(spinner);
        // Starts on the placeholder row without animation.
        spinner.setSelection(0, false);
        spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, spinner));
    }

    public final boolean isEmptyValue(String value) {
        // Null and whitespace-only strings count as empty; for example, "  " is empty.
        return value == null || value.trim().length() == 0;
    }

    /**
     * The same test populateSpinner makes inline.
     */
    public final boolean hasItems(OutPolpayContactInfoInner.ContactInfoGroup group) {
        return group != null && group.getList() != null && !group.getList().isEmpty();
    }

    public final boolean isGroupRequired(OutPolpayContactInfoInner.ContactInfoGroup group) {
        return group != null && group.isRequired();
    }

    /**
     * A null value shows as empty text, aligned like the other contact labels.
     */
    public final void setTextOrEmpty(SpTextView textView, String value) {
        if (textView == null) {
            return;
        }
        textView.setText(value != null ? value : "");
        applyTextGravity(textView, Gravity.RIGHT);
    }

    public final void bindContactText(SpTextView textView, String value, boolean required) {
        if (textView == null) {
            return;
        }
        String safeValue = value != null ? value : "";
        if (!required) {
            textView.setText(safeValue);
            applyTextGravity(textView, Gravity.RIGHT);
            return;
        }
        // Adds the " *" marker; the spans below then colour and bold the last character.
        String labelWithMarker = ViewUtils.appendSuffix(safeValue, " *");
        SpannableString spannable = new SpannableString(labelWithMarker);
        // The span covers only the final character; for a 7-character labelled string it runs from
        // index 6 to 7.
        int start = labelWithMarker.length() - 1;
        int end = labelWithMarker.length();
        spannable.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(this, R.color.meb_red)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        applyTextGravity(textView, Gravity.RIGHT);
    }

    public final void applyDirection(Spinner spinner) {
        // The direction is compared ignoring case; any other value, null included, gives
        // left-to-right.
        if ("rtl".equalsIgnoreCase(AppHelper.getDirection())) {
            spinner.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            spinner.setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            spinner.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            spinner.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
    }

    public final void applyTextGravity(TextView textView, int rtlGravity) {
        if (textView == null) {
            return;
        }
        if ("rtl".equalsIgnoreCase(AppHelper.getDirection())) {
            // rtlGravity is used only in right-to-left mode, combined with vertical centring;
            // left-to-right always aligns left.
            textView.setGravity(rtlGravity | Gravity.CENTER_VERTICAL);
            textView.setTextDirection(View.TEXT_DIRECTION_RTL);
            textView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            textView.setTextDirection(View.TEXT_DIRECTION_LTR);
            textView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * Shows one label in a disabled spinner; unlike populateSpinner, it sets no value tag or
     * listener.
     */
    public final void setSingleItemSpinner(Spinner spinner, String label) {
        ArrayList<String> labels = new ArrayList<>();
        labels.add(label);
        spinner.setAdapter(new TextSpinnerAdapter(this, labels));
        spinner.setEnabled(false);
        spinner.setClickable(false);
        spinner.setFocusable(false);
        applyDirection(spinner);
    }

    public final void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void onContactInfoLoaded(OutPolpayContactInfo result, ErrorInfo errorInfo) {
        // Progress is hidden before either branch runs.
        ProgressHelper.hide();

        if (errorInfo.hasException()) {
            AlertTemplate.handleException(this, errorInfo.exception);
        } else {
            // The inner result may be null; bindContactInfo then disables continue.
            contactInfo = result.getResult();
            bindContactInfo();
        }
    }
}
