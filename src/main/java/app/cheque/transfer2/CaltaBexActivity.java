/*
 * Runs the cheque transfer flow as a sequence of step fragments, shown one at a time in
 * R.id.container. It holds the values the steps share: the Sayad ID, the second code, the inquiry,
 * the receivers and the signers. goToStep and onBackPressed ask StepsPagerAdapter for a new
 * fragment, and its getItem also updates currentStep and stepView. Several interface methods pass
 * straight to CaltaBexDefaults.
 */
package app.cheque.transfer2;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shuhart.stepview.StepView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;

import app.caltabex.CaltaBexDefaults;
import app.caltabex.CaltaBexView;
import app.ui.BaseActivity;
import app.util.AppHelper;
import app.util.ViewUtils;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.input.InpChqTransfer;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqReceiversEntity;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqSignersTransferEntity;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqTransferInquiryInner;

import java.sql.SQLException;
import java.util.ArrayList;

public abstract class CaltaBexActivity extends BaseActivity implements CaltaBexView   {
  /**
   * Index of the step on screen, written by StepsPagerAdapter.getItem.
   */
  public int currentStep = 0;
  public StepView stepView;
  /**
   * secondCode and sayadId start empty rather than null. showFragment puts both into each step's
   * arguments, and SayadInputFragment compares the ID with "".
   */
  public String secondCode = "";
  public String sayadId = "";
  public OutChqTransferInquiryInner inquiry;
  /**
   * When true, pressing back at step 1 leaves the activity instead of returning to step 0.
   */
  public boolean skipBack = false;
  public ArrayList<ChqReceiversEntity> receivers;
  public ArrayList<ChqSignersTransferEntity> signers;

  /**
   * Serves here as a step factory through getItem, and is created while the activity object is
   * constructed.
   */
  public FragmentPagerAdapter pagerAdapter = new StepsPagerAdapter(this, getSupportFragmentManager());
  @Override
  public void setInquiry(OutChqTransferInquiryInner inquiry) {
    this.inquiry = inquiry;
  }
  @Override
  public OutChqTransferInquiryInner getInquiry() {
    return inquiry;
  }
  @Override
  public ArrayList<ChqReceiversEntity> getReceivers() {
    return receivers;
  }


  @Override
  public void setSecondCode(String secondCode) {
    this.secondCode = secondCode;
  }
  @Override
  public String getSecondCode() {
    return secondCode;
  }
  @Override
  public void finishFlow() {
    finish();
  }

  @Override
  public void goToStep(int stepIndex) {
    showFragment(pagerAdapter.getItem(stepIndex));
  }
  @Override
  public void saveToDatabase() {
    // Saving happens only when the save-tran-code preference exists and is true.
    if (sessionChecker.getSaveTranCode().exists() && sessionChecker.getSaveTranCode().get()) {

      String id = String.valueOf(AppHelper.sessionToken);
      // The record is keyed by the session token as a string, and secondCode is stored in its "tc"
      // field.
      mci account = ViewUtils.createAccountInfo(id);
      ViewUtils.setAccountField(secondCode, account, "tc");
      try {
        // Rows with the same id are deleted before the record is created, so the stored record is
        // replaced rather than duplicated. A SQLException is only printed.
        databaseManager.getHelper().getAccountDao().delete(databaseManager.getHelper().getAccountDao().queryForEq("id", id));
        databaseManager.getHelper().getAccountDao().create(account);
      } catch (SQLException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public String getSayyadId() {
    return sayadId;
  }

  @Override
  public void setSayyadId(String id) {
    this.sayadId = id;
  }

  @Override
  public ArrayList<ChqSignersTransferEntity> getSigners() {
    return signers;
  }
  @Override
  public void onBackPressed() {
    int firstIndex = currentStep;
    // At step 3, the test 2 > 0 holds and step 2 is shown. At step 1 the flow goes to step 0
    // unless skipBack is set. At step 0 the default back handling runs.
    if (firstIndex - 1 > 0 || (firstIndex - 1 == 0 && !skipBack)) {
      showFragment(pagerAdapter.getItem(currentStep - 1));
    } else {
      super.onBackPressed();
    }
  }

  public final void showFragment(Fragment fragment2) {
    // getItem returns null for positions above 5; in that case nothing is replaced.
    if (fragment2 == null) {
      return;
    }
    // Every step gets the same arguments: the current Sayad ID, the second code, a null "desc",
    // and a "p0" message that embeds the intent's "title" extra.
    Bundle args = new Bundle();
    args.putString("sayyadId", sayadId);
    args.putString("secondCode", secondCode);
    args.putString("desc", null);
    args.putString("p0", " تراکنش" + getIntent().getStringExtra("title") + " با موفقیت انجام شد.");
    fragment2.setArguments(args);
    FragmentManager manager = getSupportFragmentManager();
    ViewUtils.replaceFragment(fragment2, manager.beginTransaction(), R.id.container, fragment2);
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cheque_transfer);
    new InpChqTransfer();
    receivers = new ArrayList<>();
    signers = new ArrayList<>();
    Resources resources = getResources();
    // Step labels are resource names from cheque_transfer_steps, and each is looked up with
    // getLocalizedString before it reaches stepView.
    String[] sl = resources.getStringArray(R.array.cheque_transfer_steps);
    ArrayList<String> LabelList = new ArrayList<>();
    for (String str : sl) {
      LabelList.add(AppHelper.getLocalizedString(this, str));
    }
    stepView.setSteps(LabelList);
    stepView.setDirection(AppHelper.getDirection());
    stepView.setDirection(AppHelper.getDirection());

    String passedCode = getIntent().getStringExtra("passedCode");
    // The "sayyadId" extra is taken only when the intent also carries a non-empty "passedCode".
    if (passedCode != null && !passedCode.equals("")) {
      sayadId = getIntent().getStringExtra("sayyadId");
    }
    // After recreation the fragment manager restores the step that was shown, so the first step is
    // added only on a fresh start.
    if (savedInstanceState == null) {
      showFragment(pagerAdapter.getItem(currentStep));
    }

  }

  @Override
  public void onResume() {
    super.onResume();
    // Failures while setting up the toolbar are printed, and the activity carries on.
    try {
      this.titleText = AppHelper.getLocalizedString(this, "cheque_transfer");
      setupToolbar();
    }
    catch (Exception excp) {
      excp.printStackTrace();
    }
  }

  @Override
  public void setSigners(ArrayList<ChqSignersTransferEntity> signers) {
    this.signers  = signers;
  }

  @Override
  public String getPaymentId() {
    return CaltaBexDefaults.getDefaultTitle(this);
  }

  @Override
  public boolean checkReceivers(InpChqTransfer input) {
    return CaltaBexDefaults.validateTransfer(this, input);
  }

  @Override
  public boolean isValid() {
    return CaltaBexDefaults.isDefaultSkippable(this);
  }

  @Override
  public String getIban() {
    return CaltaBexDefaults.getDefaultSubtitle(this);
  }

  @Override
  public void showConfirmStep() {
    CaltaBexDefaults.goToConfirmStep(this);
  }

  @Override
  public void goToLastStep() {
    CaltaBexDefaults.goToPaymentStep(this);
  }
}
