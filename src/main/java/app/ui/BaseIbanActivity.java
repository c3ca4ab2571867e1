/*
 * Drives the add-sheba screen. validateIban cleans the typed digits, checks that there are 24 of
 * them and that they pass isValidIban, and adds the IR prefix. It then rejects numbers already in
 * the "list" extra, locks the input and sends the rest to BankApi.validateIban. setupViews must
 * run once the views are bound: it fills the alias fields the callbacks use and hides the result
 * card. onBackPressed undoes the lock while results are visible.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputLayout;

import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.model.output.OutValidate;
import ir.lorvilor.www.meb_bank.model.output.inner.OutBenefInner;

import java.util.ArrayList;

/**
 * Adds a sheba (IBAN) beneficiary: the typed number is checked, looked up with validate, and the
 * owner, bank and status are shown before it is saved. The "list" extra holds the saved shebas.
 */
public abstract class BaseIbanActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate. It is used as the Context for localization, digit
     * conversion and the validate call.
     */
    public Context context;
    public RelativeLayout inputLayout;
    public SpEditText ibanInput;
    public TextInputLayout ibanLayout;
    public TextView irTextView;
    public CardView confirmLayout;
    public LinearLayout confirmBtnLayout;
    public SpTextView titleName, txtName, titleBankName, txtBankName, titleStatus, txtStatus;
    public ImageView closeButton;
    public SpButton nextButton, saveButton, cancelButton;
    /**
     * Other names of the bound views used by the callbacks; setupViews points them at the views
     * above. titleText here is the owner name view, not the screen title.
     */
    public CardView resultLayout;
    public LinearLayout resultDetails;
    public SpTextView titleText, bankText, statusText;
    public SpButton submitButton;
    /** The typed number as read by the next button (ibanNumber) and by the keyboard action (ibanHint). */
    public String ibanNumber, ibanHint;
    /**
     * Starts empty. For a number that passes, it ends up as IR plus the 24 digits, 26 characters
     * in all.
     */
    public String formattedIban = "";
    public OutValidate beneficiaryInfo = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // In this class the field titleText is the owner name view, so super is needed to reach
        // the inherited toolbar title.
        super.titleText = AppHelper.getLocalizedString(this, "save_sheba_benef");
    }

    /** Runs once the views are bound. */
    public void setupViews() {
        // The aliases are copied from the bound views, so this must run after binding. Before it,
        // hideResults would dereference a null resultLayout.
        resultLayout = confirmLayout;
        resultDetails = confirmBtnLayout;
        titleText = txtName;
        bankText = txtBankName;
        statusText = txtStatus;
        submitButton = saveButton;
        setupToolbar();
        // The result card and its button row start hidden, so onBackPressed finds them GONE and
        // closes the screen until a lookup shows them.
        hideResults();
    }

    public final void hideResults() {
        resultLayout.setVisibility(View.GONE);
        resultDetails.setVisibility(View.GONE);
    }

    public final void inquire(String iban) {
        validateIban(iban);
    }

    /**
     * The field holds the 24 digits that follow the IR shown beside it. A valid number that is
     * not saved yet is sent to validate with its IR prefix.
     */
    public final void validateIban(String iban) {
        boolean available = true;
        formattedIban = AppHelper.cleanAndLocalize(context, iban);
        // A cleaned value of 23 or 25 digits stops here with iban_not_valid and nothing is sent.
        // Only exactly 24 digits go on to isValidIban.
        if (formattedIban.length() != 24 || !AppHelper.isValidIban(context, formattedIban)) {
            ibanLayout.setError(AppHelper.getLocalizedString(context, "iban_not_valid"));
            return;
        }
        // From here on, the prefixed form is what the saved list is compared against and what is
        // sent.
        formattedIban = "IR" + formattedIban;
        @SuppressWarnings("unchecked")
        ArrayList<OutBenefInner> list = (ArrayList<OutBenefInner>) getIntent().getSerializableExtra("list");
        // Each saved beneficiary is compared in English digits, so the same number written in
        // other digits counts as repeated. The loop stops at the first match.
        for (OutBenefInner benef : list) {
            if (AppHelper.toEnglishDigits(context, benef.getBen()).equals(AppHelper.toEnglishDigits(context, formattedIban))) {
                available = false;
                break;
            }
        }
        if (available) {
            // Input and the next button stay locked while validation runs.
            nextButton.setVisibility(View.GONE);
            ibanInput.setEnabled(false);
            nextButton.setEnabled(false);
            ProgressHelper.showProgress(this);
            // The reply goes to a ValidateCallback built on this activity. The number sent is the
            // IR-prefixed one in English digits.
            BankApi.validateIban(context, AppHelper.toEnglishDigits(context, formattedIban), new ValidateCallback(this));
        } else {
            ibanLayout.setError(AppHelper.getLocalizedString(context, "repeated_number"));
        }
    }

    @Override
    public void onBackPressed() {
        // Back while the result is shown returns to editing instead of closing the screen.
        if (resultDetails.getVisibility() == View.VISIBLE) {
            nextButton.setVisibility(View.VISIBLE);
            ibanInput.setEnabled(true);
            hideResults();
            nextButton.setEnabled(true);
        } else {
            // With no result visible, back simply closes the screen.
            finish();
        }
    }
}
