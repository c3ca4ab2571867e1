/*
 * Binds the settings screen to fields inherited from ChangePassScreen and attaches all of its
 * click and switch handlers. onCreate installs this activity's notifier while init_ registers the
 * activity on it, so each later setContentView call runs onViewChanged, which looks views up by
 * id, stores them and adds listeners. Info icons show a tooltip and re-run initToggles, and rows
 * open other activities or call inherited handlers. The switch listeners share the inherited
 * settingsLoaded flag, and do nothing while it is true, so code can set a switch without starting
 * dialogs. Turning the card, transaction-code or password switch off checks the database for rows
 * with meta key pin, tc or cvv2 and asks before clearing them.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import app.common.AlertTemplate;
import app.common.ProgressHelper;
import app.prefs.Prefs;
import app.ui.ClearCvvCallback;
import app.ui.MetaCleanupCallback;
import app.ui.PinClearTransactionListener;
import app.ui.ChangePassScreen;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.MEBMOBILE_;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.securityQuestions.SecurityQuestionsTranPassActivity_;

import java.sql.SQLException;
import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import app.util.AppHelper;

public final class SettingActivity_
  extends ChangePassScreen
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier. onViewChanged is registered on it during onCreate, and it is fired
   * after every setContentView overload.
   */
  public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  public SettingActivity_()
  {
    new HashMap<>();
  }
  
  /**
   * Runs before super.onCreate, so the prefs helper and the application reference already exist
   * when the superclass sets up the screen. The registration call adds this activity to whichever
   * notifier is current, which onCreate has just made viewNotifier.
   */
  private void init_(Bundle savedInstanceState)
  {
    sessionChecker = new Prefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.application = MEBMOBILE_.instance;
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Implements HasViews, so onViewChanged can look up views through this activity by id.
    return findViewById(id);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The notifier is swapped only around init_ and super.onCreate, so the registration inside
    // init_ targets this activity's own notifier. The previous one is restored afterwards, so
    // other activities are not affected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Layout is now inflated, so the listener can bind views. Without this call, the fields set in
    // onViewChanged would stay unassigned.
    this.viewNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void onViewChanged(HasViews viewFinder)
  {
    // Every lookup may return null if the current layout lacks that id. Stored fields are then
    // null, and each listener below is attached only when its view was found.
    this.autoCloseIcon = ((ImageView)viewFinder.internalFindViewById(R.id.autoclose_info));
    this.autoCardIcon = ((ImageView)viewFinder.internalFindViewById(R.id.autoselectcard_info));
    this.savePassIcon = ((ImageView)viewFinder.internalFindViewById(R.id.savepasswords_info));
    this.saveTrnIcon = ((ImageView)viewFinder.internalFindViewById(R.id.savetrancode_info));
    this.scannerModeIcon = ((ImageView)viewFinder.internalFindViewById(R.id.scannermode_info));
    this.signFingerIcon = ((ImageView)viewFinder.internalFindViewById(R.id.signwithfinger_info));
    this.autoSaveIcon = ((ImageView)viewFinder.internalFindViewById(R.id.autosavegallery_info));
    autoCloseSwitch = ((Switch)viewFinder.internalFindViewById(R.id.autoclose));
    autoCardSwitch = ((Switch)viewFinder.internalFindViewById(R.id.autoselectcard));
    this.savePassSwitch = ((Switch)viewFinder.internalFindViewById(R.id.savepasswords));
    this.saveTrnSwitch = ((Switch)viewFinder.internalFindViewById(R.id.savetrancode));
    scannerModeSwitch = ((Switch)viewFinder.internalFindViewById(R.id.scannermode));
    this.signFingerSwitch = ((Switch)viewFinder.internalFindViewById(R.id.signwithfinger));
    autoSaveSwitch = ((Switch)viewFinder.internalFindViewById(R.id.autosavegallery));
    saveCc2Switch = ((Switch)viewFinder.internalFindViewById(R.id.save_cc2));
    versionText = ((SpTextView)viewFinder.internalFindViewById(R.id.versioncode));
    saveCc2Layout = ((RelativeLayout)viewFinder.internalFindViewById(R.id.layout_save_cc2));
    languageLayout = ((RelativeLayout)viewFinder.internalFindViewById(R.id.layout_language));
    // These rows are kept only as locals, because they are needed just to attach click handlers.
    View view_info_update = viewFinder.internalFindViewById(R.id.info_update);
    View view_info_manage_account = viewFinder.internalFindViewById(R.id.info_manageouraccount);
    View view_info_manage_stakeholder = viewFinder.internalFindViewById(R.id.info_managestackholderaccounts);
    View view_info_manage_beneficiary = viewFinder.internalFindViewById(R.id.info_manageBeneficiaries);
    View view_security_question = viewFinder.internalFindViewById(R.id.security_questions);
    View view_info_notifs = viewFinder.internalFindViewById(R.id.info_notif_setting);
    View view_change_pin = viewFinder.internalFindViewById(R.id.change_pin);
    View view_change_apppass = viewFinder.internalFindViewById(R.id.change_app_pass);
    ImageView localImageView = this.autoCloseIcon;
    if (localImageView != null) {
      this.autoCloseIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
          // The tooltip object comes from the superclass. Toggles are re-initialised after showing
          // it, which repeats for each info icon below.
          autoCloseTooltip.show();
          initToggles();
        }
      });
    }
    localImageView = this.autoCardIcon;
    if (localImageView != null) {
      this.autoCardIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
          autoCardTooltip.show();
          initToggles();
        }
      });
    }
    localImageView = this.savePassIcon;
    if (localImageView != null) {
      this.savePassIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
          savePassTooltip.show();
          initToggles();
        }
      });
    }
    localImageView = this.saveTrnIcon;
    if (localImageView != null) {
      this.saveTrnIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
          saveTrnTooltip.show();
          initToggles();
        }
      });
    }
    localImageView = this.scannerModeIcon;
    if (localImageView != null) {
      this.scannerModeIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
          scannerModeTooltip.show();
          initToggles();
        }
      });
    }
    localImageView = this.signFingerIcon;
    if (localImageView != null) {
      this.signFingerIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
          signFingerTooltip.show();
          initToggles();
        }
      });
    }
    localImageView = this.autoSaveIcon;
    if (localImageView != null) {
      this.autoSaveIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
          autoSaveTooltip.show();
          initToggles();
        }
      });
    }
    if (view_info_update != null) {
      view_info_update.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
          // A missing package name is only printed, so the tap then has no visible effect.
          try
          {
            fetchAppVersion();
            return;
          }
          catch (PackageManager.NameNotFoundException e)
          {
            e.printStackTrace();
          }
        }
      });
    }
    if (view_info_manage_account != null) {
      view_info_manage_account.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
          AppHelper.startActivity(SettingActivity_.this, AccountManagementActivityV2_.class);
        }
      });
    }
    if (view_info_manage_stakeholder != null) {
      view_info_manage_stakeholder.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
          AppHelper.startActivity(SettingActivity_.this, StackHolderManagementActivity_.class);
        }
      });
    }
    if (view_info_manage_beneficiary != null) {
      view_info_manage_beneficiary.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
          AppHelper.startActivity(SettingActivity_.this, BeneficiaryActivity_.class);
        }
      });
    }
    if (view_security_question != null) {
      view_security_question.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
          AppHelper.startActivity(SettingActivity_.this,
                  SecurityQuestionsTranPassActivity_.class);
        }
      });
    }
    if (view_info_notifs != null) {
      view_info_notifs.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
          info_notif_setting_click(view);
        }
      });
    }
    if (view_change_pin != null) {
      view_change_pin.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
          change_pin_click(view);
        }
      });
    }
    if (view_change_apppass != null) {
      view_change_apppass.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
          changeAppPass(view);
        }
      });
    }
    if (saveCc2Switch != null) {
      this.saveCc2Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
          int i;
          // While settingsLoaded is true, the change comes from code rather than the user, and the
          // handler ignores it.
          if (!settingsLoaded)
          {
            // Enabling is refused when fingerprintAvailable is false. The switch is set back to
            // unchecked and an info dialog is shown.
            if ((!fingerprintAvailable) && (isChecked))
            {
              AlertTemplate.showInfoDialog(SettingActivity_.this,
                      AppHelper.getLocalizedString(SettingActivity_.this, "device_not_abale"), null);
              // guard flag keeps the listener from reacting to its own reset
              settingsLoaded = true;
              buttonView.setChecked(false);
              // The flag is cleared again so that later taps by the user are handled normally.
              settingsLoaded = false;
            }
            else
            {
              // On disable, i becomes a 1/0 flag for whether any stored row has meta "pin". For
              // example, two such rows give size 2 > 0, so i = 1 and the confirm dialog opens.
              if (!isChecked)
              {
                try
                {
                  // Uses the ORM DAO from the database helper, and queryForEq matches rows whose
                  // "meta" column equals the given value.
                  if (dbManager.getHelper().getDao().queryForEq("meta", "pin").size() > 0) {
                    i = 1;
                  } else {
                    i = 0;
                  }
                }
                catch (SQLException e)
                {
                  // If the query fails, an error dialog is shown and i is forced to 0, so no erase
                  // prompt follows.
                  AlertTemplate.showErrorDialog(SettingActivity_.this, null);
                  e.printStackTrace();
                  i = 0;
                }
                // Data is cleared only if the user confirms. The clearing and its outcome are left
                // to PinClearTransactionListener.
                if (i != 0) {
                  ProgressHelper.showConfirmDialog(SettingActivity_.this,
                          AppHelper.getLocalizedString(SettingActivity_.this, "attention"),
                          AppHelper.getLocalizedString(SettingActivity_.this, "all_data_erase"),
                          AppHelper.getLocalizedString(SettingActivity_.this, "yes"),
                          AppHelper.getLocalizedString(SettingActivity_.this, "no"),
                          new PinClearTransactionListener(SettingActivity_.this));
                }
              }
              // On enable, nothing is stored here; the dialog only informs the user.
              if (isChecked) {
                ProgressHelper.showAlertDialog(SettingActivity_.this,
                        AppHelper.getLocalizedString(SettingActivity_.this, "attention"),
                        AppHelper.getLocalizedString(SettingActivity_.this, "after_first_use_card"),
                        AppHelper.getLocalizedString(SettingActivity_.this, "yes"));
              }
            }
          }
        }
      });
    }
    if (this.saveTrnSwitch != null) {
      this.saveTrnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
          int i;
          // Same flow as the card switch, but for rows with meta "tc". Confirmation is handled by
          // MetaCleanupCallback.
          if (!settingsLoaded)
          {
            if ((!fingerprintAvailable) && (isChecked))
            {
              AlertTemplate.showInfoDialog(SettingActivity_.this,
                      AppHelper.getLocalizedString(SettingActivity_.this, "device_not_abale"), null);
              settingsLoaded = true;
              buttonView.setChecked(false);
              settingsLoaded = false;
            }
            else
            {
              if (!isChecked)
              {
                try
                {
                  if (dbManager.getHelper().getDao().queryForEq("meta", "tc").size() > 0) {
                    i = 1;
                  } else {
                    i = 0;
                  }
                }
                catch (SQLException e)
                {
                  AlertTemplate.showErrorDialog(SettingActivity_.this, null);
                  e.printStackTrace();
                  i = 0;
                }
                // The prompt appears only when a "tc" row exists. A query failure leaves i at 0,
                // so no prompt appears.
                if (i != 0) {
                  ProgressHelper.showConfirmDialog(SettingActivity_.this,
                          AppHelper.getLocalizedString(SettingActivity_.this, "attention"),
                          AppHelper.getLocalizedString(SettingActivity_.this, "trans_code_delete"),
                          AppHelper.getLocalizedString(SettingActivity_.this, "yes"),
                          AppHelper.getLocalizedString(SettingActivity_.this, "no"),
                          new MetaCleanupCallback(SettingActivity_.this));
                }
              }
              if (isChecked) {
                ProgressHelper.showAlertDialog(SettingActivity_.this,
                        AppHelper.getLocalizedString(SettingActivity_.this, "attention"),
                        AppHelper.getLocalizedString(SettingActivity_.this, "after_first_tran"),
                        AppHelper.getLocalizedString(SettingActivity_.this, "yes"));
              }
            }
          }
        }
      });
    }
    if (this.savePassSwitch != null) {
      this.savePassSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
          // Unlike the two switches above, this one has no fingerprintAvailable check, so it can
          // always be enabled.
          if (!settingsLoaded)
          {
            if (!isChecked) {
              boolean bool = false;
              try
              {
                // bool starts false and becomes true only on a successful query with at least one
                // "cvv2" row. An SQLException therefore also means no prompt.
                if (dbManager.getHelper().getDao().queryForEq("meta", "cvv2").size() > 0) {
                  bool = true;
                }
              }
              catch (SQLException e)
              {
                AlertTemplate.showErrorDialog(SettingActivity_.this, null);
                e.printStackTrace();
              }
              // Stored values are removed only after the user confirms through ClearCvvCallback.
              if (bool) {
                ProgressHelper.showConfirmDialog(SettingActivity_.this,
                        AppHelper.getLocalizedString(SettingActivity_.this, "attention"),
                        AppHelper.getLocalizedString(SettingActivity_.this, "cvv2_remove_data"),
                        AppHelper.getLocalizedString(SettingActivity_.this, "yes"),
                        AppHelper.getLocalizedString(SettingActivity_.this, "no"),
                        new ClearCvvCallback(SettingActivity_.this));
              }
            }
            // Enabling only shows an informational alert.
            if (isChecked) {
              ProgressHelper.showAlertDialog(SettingActivity_.this,
                      AppHelper.getLocalizedString(SettingActivity_.this, "attention"),
                      AppHelper.getLocalizedString(SettingActivity_.this, "after_first_cvv2"),
                      AppHelper.getLocalizedString(SettingActivity_.this, "yes"));
            }
          }
        }
      });
    }
    if (this.signFingerSwitch != null) {
      this.signFingerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
          // This listener only blocks enabling when fingerprintAvailable is false, and accepts
          // every other change without action here. Its reset of the switch uses the same
          // settingsLoaded guard as the other switches.
          if ((!settingsLoaded) && (!fingerprintAvailable) && (isChecked))
          {
            AlertTemplate.showInfoDialog(SettingActivity_.this,
                    AppHelper.getLocalizedString(SettingActivity_.this, "device_not_abale"), null);
            settingsLoaded = true;
            buttonView.setChecked(false);
            settingsLoaded = false;
          }
        }
      });
    }
  }
}
