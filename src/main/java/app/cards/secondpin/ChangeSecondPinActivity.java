/*
 * Abstract first step for setting a card's second PIN. As on the first-PIN screen, nothing here
 * assigns pan or the view fields. submitForm checks expiry, CVV2 and the new PIN in order and
 * stops at the first failure. On success it starts BonCardPin2TranPassActivity_ with pan, expiry,
 * CVV2 and new PIN as extras, then finishes. This class makes no server call itself.
 */
package app.cards.secondpin;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.util.AppHelper;

import app.common.ProgressHelper;
import app.ui.BaseActivity;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.card.BonCardPin2TranPassActivity_;

@SuppressLint("NonConstantResourceId")
public abstract class ChangeSecondPinActivity extends BaseActivity {

    public String pan;

    // ───────────── Views ─────────────

    public SpEditText expireMonthField;

    public SpEditText expireYearField;

    public SpEditText cvv2Field;

    public SpEditText newPinField;

    public SpEditText repeatPinField;

    /**
     * Shown by markFieldError and hidden by clearFieldError. The expiry fields have no inline text
     * and report through ProgressHelper.showError instead.
     */
    public SpTextView cvv2ErrorText;

    public SpTextView newPinErrorText;

    public SpTextView repeatPinErrorText;

    public ImageView cvv2ToggleIcon;

    public ImageView newPinToggleIcon;

    public ImageView repeatPinToggleIcon;

    public SpButton nextButton;

    public SpButton confirmButton;

    // ───────────── State ─────────────

    public boolean cvv2Visible = false;
    public boolean newPinVisible = false;
    public boolean repeatPinVisible = false;

    // ───────────── Click Handlers ─────────────

    public void onBackClick(View view) {
        finish();
    }

    public void onSubmitClick(View view) {
        submitForm();
    }

    /**
     * Every toggle keeps the numeric keyboard, whether the field is masked or plain.
     */
    public void toggleCvv2Visibility(View view) {
        cvv2Visible = !cvv2Visible;
        setPasswordVisible(cvv2Field, cvv2Visible);
        setToggleIcon(cvv2ToggleIcon, cvv2Visible);
    }

    public void toggleNewPinVisibility(View view) {
        newPinVisible = !newPinVisible;
        setPasswordVisible(newPinField, newPinVisible);
        setToggleIcon(newPinToggleIcon, newPinVisible);
    }

    public void toggleRepeatPinVisibility(View view) {
        repeatPinVisible = !repeatPinVisible;
        setPasswordVisible(repeatPinField, repeatPinVisible);
        setToggleIcon(repeatPinToggleIcon, repeatPinVisible);
    }

    // ───────────── Submit ─────────────

    public final void submitForm() {
        // Reset errors
        clearFieldError(expireMonthField, null);
        clearFieldError(expireYearField, null);
        clearFieldError(cvv2Field, cvv2ErrorText);
        clearFieldError(newPinField, newPinErrorText);
        clearFieldError(repeatPinField, repeatPinErrorText);

        String month = getFieldText(expireMonthField);
        String year = getFieldText(expireYearField);
        String cvv2 = getFieldText(cvv2Field);
        String newPin = getFieldText(newPinField);
        String repeatPin = getFieldText(repeatPinField);

        boolean validMonth = false;
        if (month.length() == 2) {
            try {
                int m = Integer.parseInt(month);
                validMonth = m >= 1 && m <= 12;
            } catch (Exception ignored) {
            }
        }
        if (!validMonth) {
            markFieldError(expireMonthField, null);
            ProgressHelper.showError(AppHelper.getLocalizedString(this, "invalid_expire_month"));
            return;
        }

        boolean validYear = false;
        if (year.length() == 2) {
            try {
                Integer.parseInt(year);
                validYear = true;
            } catch (Exception ignored) {
            }
        }
        if (!validYear) {
            markFieldError(expireYearField, null);
            ProgressHelper.showError(AppHelper.getLocalizedString(this, "invalid_expire_year"));
            return;
        }

        // Failures in CVV2, the new PIN or the repeat show only the inline error text, with no
        // ProgressHelper message.
        if (cvv2.length() != 3) {
            markFieldError(cvv2Field, cvv2ErrorText);
            return;
        }

        // The new PIN must be 5 to 12 characters inclusive: "1234" fails, while "12345" and a
        // twelve-character PIN pass.
        if (newPin.length() < 5 || newPin.length() > 12) {
            markFieldError(newPinField, newPinErrorText);
            return;
        }

        if (!newPin.equals(repeatPin)) {
            markFieldError(repeatPinField, repeatPinErrorText);
            return;
        }

        // Same order as the first-PIN screen: year "27" and month "05" give "2705".
        String expireDate = year + month;
        BonCardPin2TranPassActivity_.IntentBuilder builder = BonCardPin2TranPassActivity_.intentBuilder(this);
        // These values go out unencrypted under these extra names, which the started screen has to
        // read by the same keys.
        builder.get().putExtra("pan", pan);
        builder.get().putExtra("expireDate", expireDate);
        builder.get().putExtra("cvv2", cvv2);
        builder.get().putExtra("newPin2", newPin);
        builder.start();

        // Finishing after the start takes this form off the back stack, so going back from the
        // next screen skips it.
        finish();
    }

    // ───────────── Helpers ─────────────

    public final String getFieldText(SpEditText field) {
        return field.getText() == null ? "" : field.getText().toString().trim();
    }

    /**
     * Switches between plain and masked numeric input, then puts the cursor back at the end of the
     * text.
     */
    public final void setPasswordVisible(SpEditText field, boolean visible) {
        if (visible) {
            field.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        }
        Editable text = field.getText();
        field.setSelection(text.length());
    }

    public final void setToggleIcon(ImageView toggle, boolean visible) {
        toggle.setImageResource(visible ? R.drawable.ic_eye_off : R.drawable.ic_eye);
    }

    /**
     * Uses the same parent-or-field border rule as clearFieldError and also shows the inline text
     * when one is given. Passing null, as for the expiry fields, skips that step.
     */
    public final void markFieldError(SpEditText field, SpTextView error) {
        View borderFrame = (View) field.getParent();
        if (borderFrame instanceof FrameLayout) {
            borderFrame.setBackgroundResource(R.drawable.bg_bon_card_input_error);
        } else {
            field.setBackgroundResource(R.drawable.bg_bon_card_input_error);
        }
        if (error != null) {
            error.setVisibility(View.VISIBLE);
        }
        field.requestFocus();
    }

    public final void clearFieldError(SpEditText field, SpTextView error) {
        View borderFrame = (View) field.getParent();
        if (borderFrame instanceof FrameLayout) {
            borderFrame.setBackgroundResource(R.drawable.bg_bon_card_input);
        } else {
            field.setBackgroundResource(R.drawable.bg_bon_card_input);
        }
        if (error != null) {
            error.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bon_card_change_second_pass);
    }

    @Override
    public void onResume() {
        super.onResume();
        titleText = AppHelper.getLocalizedString(this, "information_entry");
        setupToolbar();
    }
}
