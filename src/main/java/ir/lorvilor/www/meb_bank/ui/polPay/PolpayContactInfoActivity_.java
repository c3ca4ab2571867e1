/*
 * Screen where the user picks a phone number, email and postal code for PolPay before going to
 * confirmation. onCreate reads the account extras, then sets the contact-info layout. That
 * triggers onViewChanged, which binds the views, fills the labels and placeholder spinners,
 * disables the continue button and asks the server for the user's contact info, delivered to
 * onContactInfoLoaded. phoneText, emailText and postalText are the chosen values checked on
 * continue. After the checks pass, they and the account fields go to PolPayConfirmationActivity_.
 */
package ir.lorvilor.www.meb_bank.ui.polPay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.core.app.ActivityCompat;

import app.common.net.ServerCallTask;
import app.prefs.Prefs;
import app.ui.contact.ContactInfoBaseActivity;
import app.bank.mobile.core.ui.polpay.SelectedContactInfo;
import app.common.ProgressHelper;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpEmpty;
import ir.lorvilor.www.meb_bank.model.output.OutPolPayHistoryResult;
import ir.lorvilor.www.meb_bank.model.output.OutPolpayContactInfo;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PolpayContactInfoActivity_ extends ContactInfoBaseActivity implements org.androidannotations.api.view.HasViews, OnViewChangedListener {
  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public PolpayContactInfoActivity_() {
    new HashMap<>();
  }

  public static PolpayContactInfoBuilder newBuilder(Context context) {
    return new PolpayContactInfoBuilder(context);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
    phoneLabel = ((SpTextView)finder.internalFindViewById(R.id.phoneHelperText));
    phoneSpinner = ((Spinner)finder.internalFindViewById(R.id.phoneSpinner));
    emailSpinner = ((Spinner)finder.internalFindViewById(R.id.emailSpinner));
    postalSpinner = ((Spinner)finder.internalFindViewById(R.id.postalCodeSpinner));
    phoneView = ((SpTextView)finder.internalFindViewById(R.id.phoneTitle));
    emailView = ((SpTextView)finder.internalFindViewById(R.id.emailTitle));
    postalView = ((SpTextView)finder.internalFindViewById(R.id.postalCodeTitle));
    continueButton = ((SpButton)finder.internalFindViewById(R.id.confirmButton));
    if (continueButton != null) {
      continueButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PolpayContactInfoActivity_ activity_ = PolpayContactInfoActivity_.this;
          boolean valid = false;
          // every offered contact list needs a selection before continuing
          if (activity_.hasItems(activity_.contactInfo.getPhoneNumbers()) && activity_.isEmptyValue(activity_.phoneText)) {
            activity_.showError(AppHelper.getLocalizedString(activity_, "polpay_error_select_phone_number"));
          } else if (activity_.hasItems(activity_.contactInfo.getEmails()) && activity_.isEmptyValue(activity_.emailText)) {
            activity_.showError(AppHelper.getLocalizedString(activity_, "polpay_error_select_email"));
          } else if (activity_.hasItems(activity_.contactInfo.getPostalCodes()) && activity_.isEmptyValue(activity_.postalText)) {
            activity_.showError(AppHelper.getLocalizedString(activity_, "polpay_error_select_postal_code"));
          } else {
            valid = true;
          }
          if (valid) {
            // The three chosen strings travel together in one SelectedContactInfo extra. The
            // account name, number and iban are passed on exactly as this screen received them.
            SelectedContactInfo selectedContactInfo = new SelectedContactInfo(activity_.phoneText, activity_.emailText, activity_.postalText);
            Intent intent = new Intent(activity_, PolPayConfirmationActivity_.class);
            intent.putExtra("accountName", activity_.accountName);
            intent.putExtra("accountNumber", activity_.accountNumber);
            intent.putExtra("iban", activity_.iban);
            intent.putExtra("polpaySelectedContactInfo", selectedContactInfo);
            activity_.startActivity(intent);
          }
        }
      });
    }
    // set texts
    titleText = AppHelper.getLocalizedString(this, "polpay_contact_info_title");
    setupToolbar();
    // The selections start as "" so that isEmptyValue treats them as not chosen until something
    // assigns them.
    phoneText = "";
    emailText = "";
    postalText = "";
    setTextOrEmpty(phoneView, AppHelper.getLocalizedString(this, "polpay_phone_number"));
    setTextOrEmpty(emailView, AppHelper.getLocalizedString(this, "polpay_email"));
    setTextOrEmpty(postalView, AppHelper.getLocalizedString(this, "polpay_postal_code"));
    if (phoneLabel != null) {
      phoneLabel.setText(AppHelper.getLocalizedString(this, "polpay_phone_belongs_to_you"));
      applyTextGravity(phoneLabel, 5);
    }
    // Each spinner starts with a single prompt item rather than real contact data.
    setSingleItemSpinner(phoneSpinner, AppHelper.getLocalizedString(this, "polpay_select_phone_number"));
    setSingleItemSpinner(emailSpinner, AppHelper.getLocalizedString(this, "polpay_select_email"));
    setSingleItemSpinner(postalSpinner, AppHelper.getLocalizedString(this, "polpay_select_postal_code"));
    // The continue button starts disabled and dimmed to 0.6 opacity.
    continueButton.setEnabled(false);
    continueButton.setAlpha(0.6f);

    // load contact info from server
    ProgressHelper.show(this);
    
    // The "polpayContactInfo" call runs on AsyncTask's thread-pool executor, not the default
    // serial one, so other queued tasks cannot hold it up. It takes an empty input, and its reply
    // goes to onContactInfoLoaded.
    new ServerCallTask<>(this, OutPolpayContactInfo.class, InpEmpty.class, "polpayContactInfo", (ICallBack<OutPolpayContactInfo>) this::onContactInfoLoaded, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new InpEmpty());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Same notifier swap as the other screens: the injector is current only while super.onCreate
    // runs.
    OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(injector);
    sessionChecker = new Prefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Extras are read before super.onCreate, so accountName, accountNumber and iban are set before
    // any view binding that happens during it.
    readIntentExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    // The layout is set after the old notifier is restored. It still reaches onViewChanged because
    // this activity registered on the injector itself, which setContentView notifies directly.
    setContentView(ir.lorvilor.www.meb_bank.R.layout.activity_polpay_contact_info);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Replacing the intent re-reads the extras, so the account fields follow the new intent. Views
    // already on screen are not refreshed here.
    readIntentExtras();
  }

  @Override
  public <T extends View>T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injector.notifyViewChanged(this);
  }

  public final void readIntentExtras() {
    // getExtras gives null when the intent has no extras; the fields then keep whatever values
    // they already had.
    Bundle bundleArgs_ = getIntent().getExtras();
    if (bundleArgs_ != null) {
      if (bundleArgs_.containsKey("polpayHistoryItem")) {
        OutPolPayHistoryResult historyItem = (OutPolPayHistoryResult) bundleArgs_.getSerializable("polpayHistoryItem");
      }
      if (bundleArgs_.containsKey("accountName")) {
        // Each field is overwritten only when its key is present, so a missing key leaves the
        // earlier value in place.
        accountName = bundleArgs_.getString("accountName");
      }
      if (bundleArgs_.containsKey("accountNumber")) {
        accountNumber = bundleArgs_.getString("accountNumber");
      }
      if (bundleArgs_.containsKey("iban")) {
        iban = bundleArgs_.getString("iban");
      }
      if (bundleArgs_.containsKey("referenceId")) {
        bundleArgs_.getString("referenceId");
      }
      if (bundleArgs_.containsKey("historyId")) {
        Long historyId = (Long) bundleArgs_.getSerializable("historyId");
      }
    }
  }

  public static class PolpayContactInfoBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<PolpayContactInfoBuilder> {
    public PolpayContactInfoBuilder(Context context) {
      super(context, PolpayContactInfoActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      Context context = this.context;
      // Only an Activity can start for a result; any other context falls back to a plain start,
      // and no result comes back.
      if (context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
      } else {
        context.startActivity(intent);
      }
      return new PostActivityStarter(context);
    }
  }
}
