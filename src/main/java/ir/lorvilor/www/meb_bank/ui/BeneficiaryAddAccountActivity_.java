/*
 * Runs the add-account-beneficiary screen on BeneficiaryAddActivity. onCreate assigns prefs,
 * registers this activity on its notifier and, after the base onCreate, sets
 * activity_beneficiary_add, which fires onViewChanged through the setContentView override.
 * onViewChanged binds the input, result and button views, localizes labels, attaches watchers,
 * calls setupViews and opens the keyboard. The confirm button sends the typed number to inquire,
 * and btnSave posts the beneficiary through BankApi.addBeneficiary with kind "acct", reading
 * beneficiaryInfo and formattedNumber from the activity.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputLayout;

import app.util.AppHelper;

import app.common.CardNumberFormatWatcher;
import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.prefs.Prefs;
import app.ui.AddBenefCallback2;
import app.ui.BeneficiaryAddActivity;
import app.ui.ClearErrorWatcher;
import app.ui.SearchEditorActionListener;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BeneficiaryAddAccountActivity_ extends BeneficiaryAddActivity implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private Map<Class<?>, Object> injectables = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With viewNotifier current, the registration below attaches this activity to it; the
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier lastNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // prefs is assigned before super.onCreate, so it is already set if the base onCreate reads
        // it.
        prefs = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(lastNotifier);
        // This runs after the previous notifier is back, yet the override notifies viewNotifier
        // directly, so onViewChanged still binds the views here.
        setContentView(R.layout.activity_beneficiary_add);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for ids the layout lacks, which the null checks before each listener rely
        // on.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews findable) {
        accountLayout = (RelativeLayout) findable.internalFindViewById(R.id.inputLayout);
        accountInput = (SpEditText) findable.internalFindViewById(R.id.edit_text_account_no);
        accountInputLayout = (TextInputLayout) findable.internalFindViewById(R.id.txtInput);
        submitButton = (SpButton) findable.internalFindViewById(R.id.confirm);
        inputCard = (CardView) findable.internalFindViewById(R.id.confirmLayout);
        verifyLayout = (LinearLayout) findable.internalFindViewById(R.id.confirmBtnLayout);
        titleText4 = (SpTextView) findable.internalFindViewById(R.id.titleName);
        hintText = (SpTextView) findable.internalFindViewById(R.id.txtName);
        nameText = (SpTextView) findable.internalFindViewById(R.id.titleBankName);
        bankText = (SpTextView) findable.internalFindViewById(R.id.txtBankName);
        branchText = (SpTextView) findable.internalFindViewById(R.id.titleStatus);
        typeText = (SpTextView) findable.internalFindViewById(R.id.txtStatus);
        accountIcon = (ImageView) findable.internalFindViewById(R.id.closeBtn);
        nextButton = (SpButton) findable.internalFindViewById(R.id.btnSave);
        backButton = (SpButton) findable.internalFindViewById(R.id.btnCancel);
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    BeneficiaryAddActivity activity = BeneficiaryAddAccountActivity_.this;
                    // The text is stored in accountNumber before the check; inquire runs only for
                    // a length other than 0 and 2, so "" and "12" do nothing while "123" is sent.
                    if ((activity.accountNumber = String.valueOf(activity.accountInput.getText())).length() != 0
                            && activity.accountNumber.length() != 2) {
                        activity.inquire(activity.accountNumber);
                    }
                }
            });
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    BeneficiaryAddActivity activity = BeneficiaryAddAccountActivity_.this;
                    String title = activity.beneficiaryInfo.getTitle();
                    // Slashes are stripped before prepareValue, e.g. a formattedNumber of
                    // "12/345/6" becomes "123456"; beneficiaryInfo must be non-null here or
                    // getTitle throws.
                    String value = AppHelper.prepareValue(activity.context, activity.formattedNumber.replace("/", ""));
                    // btnSave is disabled and progress shown before the request, so further taps
                    // cannot issue another add request meanwhile; AddBenefCallback2 receives the
                    // result.
                    activity.nextButton.setEnabled(false);
                    ProgressHelper.show(activity);
                    BankApi.addBeneficiary(activity, "acct", title, value, new AddBenefCallback2(activity));
                }
            });
        }
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // btnCancel closes the screen directly, without the keyboard handling that
                    // closeBtn does.
                    BeneficiaryAddAccountActivity_.this.finish();
                }
            });
        }
        if (accountIcon != null) {
            accountIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The keyboard is hidden using the window token of accountLayout before
                    // finishing, since onViewChanged opens the screen with the keyboard shown.
                    BeneficiaryAddAccountActivity_ activity = BeneficiaryAddAccountActivity_.this;
                    ((InputMethodManager) activity.getSystemService("input_method"))
                            .hideSoftInputFromWindow(activity.accountLayout.getWindowToken(), 0);
                    activity.finish();
                }
            });
        }
        // Hints and labels come from AppHelper.localize with the activity's context rather than
        // from the layout text.
        accountInput.setHint(AppHelper.localize(context, "enter_account_number_tip"));
        accountInput.simulateTap();
        accountInputLayout.setHint(AppHelper.localize(context, "ben_account_numbers"));
        titleText4.setText(AppHelper.localize(context, "to_name"));
        nameText.setText(AppHelper.localize(context, "bank_name"));
        branchText.setText(AppHelper.localize(context, "to_status"));
        EditText input = accountInput;
        // CardNumberFormatWatcher reformats the number in its "internal" mode as the user types.
        input.addTextChangedListener(new CardNumberFormatWatcher(input, "internal"));
        // The keyboard's editor action goes to SearchEditorActionListener, and ClearErrorWatcher
        // reacts to each text change.
        accountInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        accountInput.addTextChangedListener(new ClearErrorWatcher(this));
        // setupViews runs only after labels, hints and watchers are in place.
        setupViews();
        // The close icon is set in code on closeBtn after setupViews; the keyboard is then
        // requested for accountInput with flag 1, InputMethodManager.SHOW_IMPLICIT.
        accountIcon.setImageResource(R.drawable.close_mdpi);
        ((InputMethodManager) getSystemService("input_method")).showSoftInput(accountInput, 1);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Resource-id layouts fire the same notification, which is the path the onCreate call
        // above takes.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }
}
