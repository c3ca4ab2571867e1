/*
 * Runs the add-IBAN-beneficiary screen on BaseIbanActivity, sharing the activity_beneficiary_add
 * layout with the account screen. onCreate assigns prefs, registers this activity on its notifier
 * and, after the base onCreate, sets the layout, which fires onViewChanged through the
 * setContentView override. onViewChanged binds views, shows the text_view_ir label, localizes
 * hints and titles, attaches watchers and calls setupViews. The confirm button sends the typed
 * number to inquire, and btnSave posts the beneficiary through BankApi.addBeneficiary with kind
 * "sheba", reading beneficiaryInfo and formattedIban from the activity.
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
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputLayout;

import app.util.AppHelper;

import app.common.CardNumberFormatWatcher;
import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.prefs.Prefs;
import app.ui.AddBenefCallback;
import app.ui.BaseIbanActivity;
import app.ui.ClearErrorTextWatcher;
import app.ui.SearchEditorListener;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BeneficiaryAddShebaActivity_ extends BaseIbanActivity implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private Map<Class<?>, Object> injectables = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While viewNotifier is current, registerOnViewChangedListener attaches this activity to
        // it; the earlier notifier returns once super.onCreate finishes.
        OnViewChangedNotifier lastNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // prefs is set before the base onCreate, so it is ready if that method reads it.
        prefs = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(lastNotifier);
        // Called after the notifier is restored; the override notifies viewNotifier itself, so the
        // views are still bound here.
        setContentView(R.layout.activity_beneficiary_add);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when the layout has no view with the id; each listener below is attached
        // only when its view was found.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews findable) {
        inputLayout = (RelativeLayout) findable.internalFindViewById(R.id.inputLayout);
        ibanInput = (SpEditText) findable.internalFindViewById(R.id.edit_text_account_no);
        ibanLayout = (TextInputLayout) findable.internalFindViewById(R.id.txtInput);
        // The confirm view is bound as nextButton here, while btnSave is saveButton and btnCancel
        // is cancelButton.
        nextButton = (SpButton) findable.internalFindViewById(R.id.confirm);
        irTextView = (TextView) findable.internalFindViewById(R.id.text_view_ir);
        confirmLayout = (CardView) findable.internalFindViewById(R.id.confirmLayout);
        confirmBtnLayout = (LinearLayout) findable.internalFindViewById(R.id.confirmBtnLayout);
        titleName = (SpTextView) findable.internalFindViewById(R.id.titleName);
        txtName = (SpTextView) findable.internalFindViewById(R.id.txtName);
        titleBankName = (SpTextView) findable.internalFindViewById(R.id.titleBankName);
        txtBankName = (SpTextView) findable.internalFindViewById(R.id.txtBankName);
        titleStatus = (SpTextView) findable.internalFindViewById(R.id.titleStatus);
        txtStatus = (SpTextView) findable.internalFindViewById(R.id.txtStatus);
        closeButton = (ImageView) findable.internalFindViewById(R.id.closeBtn);
        saveButton = (SpButton) findable.internalFindViewById(R.id.btnSave);
        cancelButton = (SpButton) findable.internalFindViewById(R.id.btnCancel);
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    BaseIbanActivity activity = BeneficiaryAddShebaActivity_.this;
                    // ibanNumber takes the text before the check; inquire runs only when the
                    // length is neither 0 nor 2, so "" and "12" are ignored and "123" is sent.
                    if ((activity.ibanNumber = String.valueOf(activity.ibanInput.getText())).length() != 0
                            && activity.ibanNumber.length() != 2) {
                        activity.inquire(activity.ibanNumber);
                    }
                }
            });
        }
        if (saveButton != null) {
            saveButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    BaseIbanActivity activity = BeneficiaryAddShebaActivity_.this;
                    String title = activity.beneficiaryInfo.getTitle();
                    // Slashes are removed before prepareValue, e.g. "12/34/56" becomes "123456";
                    // beneficiaryInfo must be non-null here or getTitle throws.
                    String value = AppHelper.prepareValue(activity.context, activity.formattedIban.replace("/", ""));
                    // saveButton is disabled and progress shown before the call, so further taps
                    // cannot send a second add request meanwhile; AddBenefCallback handles the
                    // reply.
                    activity.saveButton.setEnabled(false);
                    ProgressHelper.show(activity);
                    BankApi.addBeneficiary(activity, "sheba", title, value, new AddBenefCallback(activity));
                }
            });
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // cancelButton finishes the screen directly, with no keyboard handling.
                    BeneficiaryAddShebaActivity_.this.finish();
                }
            });
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    BeneficiaryAddShebaActivity_ activity = BeneficiaryAddShebaActivity_.this;
                    ((InputMethodManager) activity.getSystemService("input_method"))
                            .hideSoftInputFromWindow(activity.inputLayout.getWindowToken(), 0);
                    activity.finish();
                }
            });
        }
        // text_view_ir is made visible here, in code, rather than left to the layout.
        irTextView.setVisibility(View.VISIBLE);
        // Hints and titles are read through AppHelper.localize, and applyFont is called on
        // ibanInput after its hint is set.
        ibanInput.setHint(AppHelper.localize(context, "enter_sheba_number_tip"));
        ibanInput.applyFont();
        ibanLayout.setHint(AppHelper.localize(context, "ben_sheba_numbers"));
        titleName.setText(AppHelper.localize(context, "to_name"));
        titleBankName.setText(AppHelper.localize(context, "bank_name"));
        titleStatus.setText(AppHelper.localize(context, "to_status"));
        EditText input = ibanInput;
        // The IBAN is reformatted as it is typed, using the watcher's "satna" mode.
        input.addTextChangedListener(new CardNumberFormatWatcher(input, "satna"));
        // SearchEditorListener handles the keyboard's editor action, and ClearErrorTextWatcher
        // reacts to every change of the text.
        ibanInput.setOnEditorActionListener(new SearchEditorListener(this));
        ibanInput.addTextChangedListener(new ClearErrorTextWatcher(this));
        // setupViews runs after hints, titles and watchers are set; unlike the account screen,
        // nothing here requests the keyboard.
        setupViews();
        closeButton.setImageResource(R.drawable.close_mdpi);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Resource-id layouts fire the same notification, the path taken by the call at the end of
        // onCreate.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }
}
