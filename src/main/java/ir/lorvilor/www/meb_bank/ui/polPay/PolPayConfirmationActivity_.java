/*
 * Shows the details of a chosen account and its contact info for confirmation, then sends a
 * registration request to the server. onCreate swaps in this activity's view-change notifier,
 * copies the intent extras into base-class fields, runs the base onCreate, restores the previous
 * notifier and sets the layout. Setting the layout fires onViewChanged, which finds the rows and
 * buttons, wires the clicks and fills each row. A confirm tap builds an InpPolPayRegister from the
 * account number and contact fields and runs it as a ServerCallTask, whose result goes to
 * onRegisterResult. If no contact info arrived, the screen shows an error toast and closes.
 */
package ir.lorvilor.www.meb_bank.ui.polPay;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.common.net.ServerCallTask;
import app.prefs.Prefs;
import app.mobile.client.core.ui.polpay.ContactInfo;
import app.ui.contact.PolPayBaseActivity;
import app.common.ProgressHelper;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.meb_bank.model.input.InpPolPayRegister;
import ir.lorvilor.www.meb_bank.model.output.OutBase;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PolPayConfirmationActivity_ extends PolPayBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each setContentView overload fires this notifier after the layout changes, so onViewChanged
     * runs again on every layout swap and rebinds every view field.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PolPayConfirmationActivity_()
    {
        new HashMap<>();
    }

    /**
     * Copies an extra only when its key is present, so a missing key keeps the field's earlier
     * value, and a null bundle leaves all four fields untouched. The "accountName" extra lands in
     * accountNum and "accountNumber" in acNumber; the confirm tap sends acNumber as the account
     * number.
     */
    public final void loadExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("polpaySelectedContactInfo"))
            {
                // If this key is absent, helper stays null, and onViewChanged then shows an error
                // and finishes instead of binding rows.
                helper = (ContactInfo)bundle.getSerializable("polpaySelectedContactInfo");
            }
            if (bundle.containsKey("accountName"))
            {
                accountNum = bundle.getString("accountName");
            }
            if (bundle.containsKey("accountNumber"))
            {
                acNumber = bundle.getString("accountNumber");
            }
            if (bundle.containsKey("iban"))
            {
                iNumber = bundle.getString("iban");
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier returns the notifier that was current, and it is restored after
        // super.onCreate. registerOnViewChangedListener adds this activity to whichever notifier
        // is current at that moment, which here is onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before the base onCreate and before the layout is set, so onViewChanged
        // finds helper and the account strings already filled.
        loadExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the previous notifier is restored, but the override below
        // fires onViewChangedNotifier_ directly, so onViewChanged still runs from this call.
        setContentView(ir.lorvilor.www.meb_bank.R.layout.activity_polpay_confirmation);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Re-reads the extras from the new intent into the fields; rows already bound keep their
        // old text until views are bound again.
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        accountNameRow = hasviews.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.accountNameRow);
        accountNumberRow = hasviews.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.accountNumberRow);
        ibanRow = hasviews.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.ibanRow);
        mobileRow = hasviews.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.mobileRow);
        emailRow = hasviews.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.emailRow);
        postalCodeRow = hasviews.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.postalCodeRow);
        confirmButton = (SpButton)hasviews.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.confirmButton);
        cancelButton = (SpButton)hasviews.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.cancelButton);
        if (confirmButton != null)
        {
            confirmButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    PolPayConfirmationActivity_ activity = PolPayConfirmationActivity_.this;
                    // The button is disabled and dimmed and a progress indicator is shown before
                    // the request starts, so repeated taps do not send a second registration while
                    // the call runs.
                    activity.confirmButton.setEnabled(false);
                    activity.confirmButton.setAlpha(0.6F);
                    ProgressHelper.show(activity);
                    String accountNumber = activity.acNumber;
                    ContactInfo contactInfo = activity.helper;
                    String phone = contactInfo.phone;
                    String email = contactInfo.email;
                    String postalCode = contactInfo.postalCode;
                    // The callback passes the response and error straight to onRegisterResult in
                    // the base class, which handles the outcome of the call.
                    ICallBack back = (ICallBack<OutBase>) (response, error) -> activity.onRegisterResult(response, error);
                    InpPolPayRegister register = new InpPolPayRegister();
                    register.setAccountNo(accountNumber);
                    register.setPhoneNumber(phone);
                    register.setEmailAddress(email);
                    register.setPostalCode(postalCode);
                    AsyncTask task = new ServerCallTask<>(activity, OutBase.class, InpPolPayRegister.class, "polPayRegister", back, true);
                    InpPolPayRegister[] registers = {register};
                    // THREAD_POOL_EXECUTOR lets this call run alongside other AsyncTasks instead
                    // of waiting behind them on the default serial executor.
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, registers);
                }
            });
        }
        if (cancelButton != null)
        {
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    PolPayConfirmationActivity_.this.finish();
                }
            });
        }
        // Any exception from the title lookup or the toolbar setup is caught and dropped, so the
        // rest of the binding below still runs.
        try
        {
            titleText = AppHelper.getLocalizedString(this, "polpay_confirm_title");
            setupToolbar();
        }
        catch (Exception exception) { }
        // Each of the six rows goes through the base-class applyRowDirection before its text is
        // bound.
        applyRowDirection(accountNameRow);
        applyRowDirection(accountNumberRow);
        applyRowDirection(ibanRow);
        applyRowDirection(mobileRow);
        applyRowDirection(emailRow);
        applyRowDirection(postalCodeRow);
        // Both buttons are reset to enabled and full opacity, which also clears the dimmed state
        // from an earlier confirm tap if the views are bound again.
        confirmButton.setEnabled(true);
        confirmButton.setAlpha(1.0F);
        cancelButton.setEnabled(true);
        cancelButton.setAlpha(1.0F);
        if (helper != null)
        {
            // Each row gets a localized label and its value, with "-" passed as the fallback to
            // firstNonBlank; for example, an account with no email extra shows "-" in the email
            // row.
            bindRow(accountNameRow, AppHelper.getLocalizedString(this, "polpay_account_name"), firstNonBlank(accountNum, "-"), false);
            bindRow(accountNumberRow, AppHelper.getLocalizedString(this, "polpay_account_number"), firstNonBlank(acNumber, "-"), true);
            bindRow(ibanRow, AppHelper.getLocalizedString(this, "polpay_iban"), firstNonBlank(iNumber, "-"), false);
            bindRow(mobileRow, AppHelper.getLocalizedString(this, "polpay_phone_number"), firstNonBlank(helper.phone, "-"), true);
            bindRow(emailRow, AppHelper.getLocalizedString(this, "polpay_email_address"), firstNonBlank(helper.email, "-"), false);
            bindRow(postalCodeRow, AppHelper.getLocalizedString(this, "polpay_postal_code"), firstNonBlank(helper.postalCode, "-"), true);
        } else
        {
            // Without contact info there is nothing to show or send, so the user sees a localized
            // error and the activity closes.
            Toast.makeText(this, AppHelper.getLocalizedString(this, "error_getting_information"), 0).show();
            finish();
        }
    }
}
