/*
 * Abstract screen for changing a card's first PIN. Nothing here assigns pan or the view fields, so
 * whatever extends this class must set them before the handlers run. Each eye icon flips a
 * per-field flag and switches that field between masked and plain numeric input. submitForm clears
 * every error border, checks the fields in order and stops at the first failure. On success it
 * encrypts the secrets and sends them with the pan to the changeCardPin1 service on the
 * thread-pool executor, and the callback shows either the error or a success dialog that closes
 * the screen.
 */
package app.cards.secondpin;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.util.AppHelper;

import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import app.ui.BaseActivity;
import security.crypto.CryptoUtils;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpChangeCardFirstPin;
import ir.lorvilor.www.meb_bank.model.output.OutBase;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public abstract class ChangeFirstPinActivity extends BaseActivity {

    public String pan;

    public SpEditText expireMonthField;
    public SpEditText expireYearField;
    public SpEditText cvv2Field;
    public SpEditText currentPinField;
    public SpEditText newPinField;
    public SpEditText repeatPinField;

    public ImageView cvv2ToggleIcon;
    public ImageView currentPinToggleIcon;
    public ImageView newPinToggleIcon;
    public ImageView repeatPinToggleIcon;

    public SpButton submitButton;
    public SpButton cancelButton;

    public boolean cvv2Visible = false;
    public boolean currentPinVisible = false;
    public boolean newPinVisible = false;
    public boolean repeatPinVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bon_card_change_first_pass);
    }

    @Override
    public void onResume() {
        super.onResume();
        titleText = AppHelper.getLocalizedString(this, "information_entry");
        setupToolbar();
    }

    public void onBackClick(View view) {
        finish();
    }

    public void onSubmitClick(View view) {
        submitForm();
    }

    /**
     * Each toggle flips its flag first and then applies it, so the flag matches what the field
     * shows. All four fields pass true and keep the numeric keyboard.
     */
    public void toggleCvv2Visibility(View view) {
        cvv2Visible = !cvv2Visible;
        setPasswordVisible(cvv2Field, cvv2Visible, true);
        setToggleIcon(cvv2ToggleIcon, cvv2Visible);
    }

    public void toggleCurrentPinVisibility(View view) {
        currentPinVisible = !currentPinVisible;
        setPasswordVisible(currentPinField, currentPinVisible, true);
        setToggleIcon(currentPinToggleIcon, currentPinVisible);
    }

    public void toggleNewPinVisibility(View view) {
        newPinVisible = !newPinVisible;
        setPasswordVisible(newPinField, newPinVisible, true);
        setToggleIcon(newPinToggleIcon, newPinVisible);
    }

    public void toggleRepeatPinVisibility(View view) {
        repeatPinVisible = !repeatPinVisible;
        setPasswordVisible(repeatPinField, repeatPinVisible, true);
        setToggleIcon(repeatPinToggleIcon, repeatPinVisible);
    }

    public final void submitForm() {
        clearFieldError(expireMonthField);
        clearFieldError(expireYearField);
        clearFieldError(cvv2Field);
        clearFieldError(currentPinField);
        clearFieldError(newPinField);
        clearFieldError(repeatPinField);

        String expireMonth = getFieldText(expireMonthField);
        String expireYear = getFieldText(expireYearField);
        String cvv2 = getFieldText(cvv2Field);
        String currentPin = getFieldText(currentPinField);
        String newPin = getFieldText(newPinField);
        String repeatPin = getFieldText(repeatPinField);

        boolean validMonth = false;
        // The month must be exactly two characters and parse to a value from 1 to 12. "05" passes,
        // "5" fails on length, and "13" or "00" fail on range. Non-digits throw during parsing and
        // leave it invalid.
        if (expireMonth.length() == 2) {
            try {
                int value = Integer.parseInt(expireMonth);
                validMonth = value >= 1 && value <= 12;
            } catch (Exception ignored) {
            }
        }
        if (!validMonth) {
            markFieldError(expireMonthField);
            ProgressHelper.showError(AppHelper.getLocalizedString(this, "invalid_expire_month"));
            return;
        }

        boolean validYear = false;
        // The year only needs two characters that parse as an integer. No range is checked, so
        // "00" is accepted.
        if (expireYear.length() == 2) {
            try {
                Integer.parseInt(expireYear);
                validYear = true;
            } catch (Exception ignored) {
            }
        }
        if (!validYear) {
            markFieldError(expireYearField);
            ProgressHelper.showError(AppHelper.getLocalizedString(this, "invalid_expire_year"));
            return;
        }

        // CVV2 and the new PIN are checked by length only, at three and four characters. The
        // current PIN only has to be non-empty.
        if (cvv2.length() != 3) {
            markFieldError(cvv2Field);
            ProgressHelper.showError(AppHelper.getLocalizedString(this, "cvv2_must_be_three_digits"));
            return;
        }

        if (currentPin.length() == 0) {
            markFieldError(currentPinField);
            ProgressHelper.showError(AppHelper.getLocalizedString(this, "enter_current_first_password_error"));
            return;
        }

        if (newPin.length() != 4) {
            markFieldError(newPinField);
            ProgressHelper.showError(AppHelper.getLocalizedString(this, "new_first_password_must_be_four_digits"));
            return;
        }

        // Both values were trimmed by getFieldText, so spaces around either entry do not cause a
        // mismatch.
        if (!newPin.equals(repeatPin)) {
            markFieldError(repeatPinField);
            ProgressHelper.showError(AppHelper.getLocalizedString(this, "new_first_password_repeat_not_match"));
            return;
        }

        // The year comes first: year "27" and month "05" give "2705".
        String expireDate = expireYear + expireMonth;
        ProgressHelper.showProgress(this);
        // Runs when the server call completes, and progress is hidden before either branch. The
        // error dialog's action does nothing, which leaves the user on the form. The success
        // action finishes the activity.
        ICallBack<OutBase> callBack = (outObj, ex) -> {
            ProgressHelper.hideProgress();
            if (ex.hasException()) {
                ProgressHelper.showErrorDialog(ChangeFirstPinActivity.this, AppHelper.getLocalizedString(ChangeFirstPinActivity.this, "operation_failed"), ex.getErrorMessage(), () -> {
                });
                return;
            }

            ProgressHelper.showSuccessDialog(
                    ChangeFirstPinActivity.this,
                    AppHelper.getLocalizedString(ChangeFirstPinActivity.this, "change_first_password_success_title"),
                    AppHelper.getLocalizedString(ChangeFirstPinActivity.this, "change_first_password_success_desc"),
                    ChangeFirstPinActivity.this::finish
            );
        };

        InpChangeCardFirstPin input = new InpChangeCardFirstPin();
        // Only the pan is sent unencrypted. Each secret is encrypted separately with
        // CryptoUtils.encryptWithDefaultKey.
        input.setPan(pan);
        input.setPin1(CryptoUtils.encryptWithDefaultKey(this, currentPin));
        input.setCvv2(CryptoUtils.encryptWithDefaultKey(this, cvv2));
        input.setExpireDate(CryptoUtils.encryptWithDefaultKey(this, expireDate));
        input.setNewPin1(CryptoUtils.encryptWithDefaultKey(this, newPin));

        (new ServerCallTask<>(this, OutBase.class, InpChangeCardFirstPin.class, "changeCardPin1", callBack, true)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, input);
    }

    public final String getFieldText(SpEditText field) {
        // Null text becomes "" and surrounding whitespace is trimmed, so the length checks count
        // only the inner characters.
        return field.getText() == null ? "" : field.getText().toString().trim();
    }

    /**
     * After the input type changes, the cursor is put back at the end of the existing text.
     */
    public final void setPasswordVisible(SpEditText field, boolean visible, boolean numberKeyboard) {
        if (visible) {
            field.setInputType(numberKeyboard ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
        } else {
            field.setInputType(numberKeyboard
                    ? (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                    : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
        }
        field.setSelection(field.getText().length());
    }

    public final void setToggleIcon(ImageView toggle, boolean visible) {
        toggle.setImageResource(visible ? R.drawable.ic_eye_off : R.drawable.ic_eye);
    }

    public final void markFieldError(SpEditText field) {
        // The error border goes on the parent when the field sits inside a FrameLayout, and on the
        // field itself otherwise. clearFieldError uses the same rule, so the two stay paired.
        // Focus then moves to the faulty field.
        View borderFrame = (View) field.getParent();
        if (borderFrame instanceof FrameLayout) {
            borderFrame.setBackgroundResource(R.drawable.bg_bon_card_input_error);
        } else {
            field.setBackgroundResource(R.drawable.bg_bon_card_input_error);
        }
        field.requestFocus();
    }

    public final void clearFieldError(SpEditText field) {
        View borderFrame = (View) field.getParent();
        if (borderFrame instanceof FrameLayout) {
            borderFrame.setBackgroundResource(R.drawable.bg_bon_card_input);
        } else {
            field.setBackgroundResource(R.drawable.bg_bon_card_input);
        }
    }
}
