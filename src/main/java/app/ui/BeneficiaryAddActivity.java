/*
 * Adds an account beneficiary. validateAccount pads a short number, cleans it and checks it with
 * isAccountNumber18. It then rejects numbers already in the "list" extra, locks the input and
 * sends the rest to BankApi.doValidate with a ValidateCallback2 on this activity. onBackPressed
 * unlocks the input while the verify views are visible; otherwise it closes the screen.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputLayout;

import app.util.AppHelper;

import app.common.net.BankApi;
import app.common.ProgressHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.model.output.OutValidate;
import ir.lorvilor.www.meb_bank.model.output.inner.OutBenefInner;

import java.util.ArrayList;
import java.util.Locale;

public abstract class BeneficiaryAddActivity extends BaseActivity {

    public RelativeLayout rootLayout;
    public String beneficiaryName = "";
    public SpButton confirmButton;
    public OutValidate beneficiaryInfo = null;
    public SpEditText accountInput;
    /**
     * Set to this activity in onCreate. It is the Context for localization, digit conversion and
     * the validate call.
     */
    public Context context;
    public TextInputLayout accountInputLayout;
    public SpButton submitButton;
    /**
     * Holds the cleaned number after validateAccount. The same value is written back into the
     * input field once it passes.
     */
    public String formattedNumber = "";
    public CardView inputCard;
    public RelativeLayout accountLayout;
    public String accountNumber;

    public LinearLayout verifyLayout;
    public SpTextView nameText, familyText, accountNoText, accountTypeText, branchText, statusText;
    public SpTextView titleText4, hintText, bankText, typeText;
    public ImageView resultIcon, accountIcon;
    public SpButton nextButton, backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // A failure while setting the title is only printed, and the screen still opens.
        try {
            titleText = AppHelper.getLocalizedString(this, "add_account");
            setupToolbar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void validateAccount(String card) {
        // Stays false on empty input, so the whole send block is skipped.
        boolean isValid = false;
        boolean available = true;

        // Pads the part after the last '/' to nine digits for short numbers.
        if (card.length() < 21) {
            // For "12/34/567", s1 is "12/34/" and s2 is "567", giving "12/34/000000567". With no
            // slash, lastIndexOf returns -1, s1 is empty and the whole input is padded.
            String s1 = card.substring(0, card.lastIndexOf("/") + 1);
            String s2 = card.substring(card.lastIndexOf("/") + 1, card.length());
            card = s1 + String.format(Locale.US, "%09d", Integer.valueOf(s2));
        }

        formattedNumber = AppHelper.cleanAndLocalize(context, card);

        // Empty input, fewer than five characters, or failing isAccountNumber18 sets
        // "account_not_valid" and stops here.
        if (formattedNumber.length() != 0) {
            // Non-empty input counts as valid until one of the two checks below fails.
            isValid = true;
            if (formattedNumber.length() < 5) {
                isValid = false;
                accountInputLayout.setError(AppHelper.getLocalizedString(context, "account_not_valid"));
            } else if (!AppHelper.isAccountNumber18(formattedNumber)) {
                accountInputLayout.setError(AppHelper.getLocalizedString(context, "account_not_valid"));
                isValid = false;
            }
        } else {
            accountInputLayout.setError(AppHelper.getLocalizedString(context, "account_not_valid"));
        }

        if (isValid) {
            String card_no0 = formattedNumber;
            // The field shows the cleaned form the user is about to confirm.
            accountInput.setText(card_no0);
            @SuppressWarnings("unchecked")
            ArrayList<OutBenefInner> list = (ArrayList<OutBenefInner>) getIntent().getSerializableExtra("list");
            // Numbers are compared in English digits, so the same number written in other digit
            // forms still counts as repeated.
            for (OutBenefInner benef : list) {
                // The first match ends the loop, and the number is then reported as repeated.
                if (AppHelper.toEnglishDigits(context, benef.getBen()).equals(AppHelper.toEnglishDigits(context, card_no0))) {
                    available = false;
                    break;
                }
            }

            if (available) {

                // Input and submit stay locked while validation runs, and onBackPressed restores
                // them.
                submitButton.setVisibility(View.GONE);
                accountInput.setEnabled(false);
                // From here the cleaned value replaces the raw input for the request.
                card = formattedNumber;
                submitButton.setEnabled(false);
                ProgressHelper.showProgress(this);
                // Slashes are removed before sending; for example, "12/34/000000567" is sent as
                // "1234000000567".
                BankApi.doValidate(context, AppHelper.toEnglishDigits(context, card.replace("/", "")), new ValidateCallback2(this));

            } else
                accountInputLayout.setError(AppHelper.getLocalizedString(context, "repeated_number"));
        }
    }

    /**
     * Entry point that only forwards to validateAccount, where all checks live.
     */
    public final void inquire(String card) {
        validateAccount(card);
    }

    /** Runs once the views are bound: sets up the title bar and hides the verify views. */
    public void setupViews() {
        setupToolbar();
        hideVerifyViews();
    }

    public final void hideVerifyViews() {
        // Both the input card and the verify layout are hidden, so onBackPressed sees verifyLayout
        // as GONE until a lookup shows it again.
        inputCard.setVisibility(View.GONE);
        verifyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back while verification is shown returns to editing instead of closing the screen.
        if (verifyLayout.getVisibility() == View.VISIBLE) {
            submitButton.setVisibility(View.VISIBLE);
            accountInput.setEnabled(true);
            hideVerifyViews();
            submitButton.setEnabled(true);
        } else {
            // With verification hidden, back closes the screen.
            finish();
        }
    }
}
