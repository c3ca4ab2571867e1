/*
 * Runs a multi-step cheque transfer. One container shows one step fragment at a time, picked by
 * index through ChequeStepsAdapter. The activity keeps the values the steps share (sayad id,
 * second code, receivers, signers, inquiry result and payment details) and exposes them through
 * CaltaBexView. Moving to a step calls goToStep; its adapter call updates position and the step
 * indicator before showStepFragment swaps the fragment in. Back navigation lowers position one
 * step at a time, and the shared state is saved to the instance bundle and read back in onCreate
 * under the same keys.
 */
package app.caltabex;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shuhart.stepview.StepView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import security.crypto.CryptoUtils;

import app.util.AppHelper;

import cheque.ChequePaymentDetailsFragment;
import cheque.ChequePaymentInfo;
import app.common.ValidationResult;
import app.ui.BaseActivity;

import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.input.InpChqTransfer;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqReceiversEntity;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqSignersTransferEntity;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqTransferInquiryInner;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Host for the cheque transfer steps; it holds the state the step fragments share through
 * CaltaBexView.
 */
public abstract class CaltaBexActivity extends BaseActivity implements CaltaBexView, ChequePaymentDetailsFragment.Host {
	public StepView stepView;
	/**
	 * Its getItem both builds the step fragment and, as a side effect, writes position and moves
	 * stepView.
	 */
	public FragmentPagerAdapter pagerAdapter = new ChequeStepsAdapter(this, getSupportFragmentManager());
	public InpChqTransfer inpChqTransfer;
	public String secondCode = "";
	public String sayyadId = "";
	public ArrayList<ChqReceiversEntity> receivers;
	public OutChqTransferInquiryInner inquiryInner;
	public ArrayList<ChqSignersTransferEntity> signers;
	public String description;
	/**
	 * Index of the current step in ChequeStepsAdapter, 0 to 6; onBackPressed and
	 * onSaveInstanceState read it.
	 */
	public int position = 0;
	public ChequePaymentInfo paymentDetails = new ChequePaymentInfo();
	/**
	 * When true, pressing back on step 1 leaves the activity instead of returning to step 0; it is
	 * restored from saved state and is otherwise left false here.
	 */
	public boolean skippedFirst = false;

	@Override
	public void setInquiry(OutChqTransferInquiryInner inquiryInner) {
		this.inquiryInner = inquiryInner;
	}

	@Override
	public String getPaymentId() {
		return paymentDetails.paymentId;
	}

	/**
	 * Every step fragment gets the same arguments, taken from the activity's fields at call time.
	 * A null fragment, which the adapter returns for an unknown index, is ignored. The fragment
	 * replaces whatever is in the container and is tagged with its simple class name.
	 */
	public final void showStepFragment(Fragment fragment) {
		if (fragment == null) return;
		Bundle args = new Bundle();
		args.putString("sayyadId", sayyadId);
		args.putString("secondCode", secondCode);
		args.putString("desc", description);
		// Key p0 carries a completion message built around the intent's title extra.
		args.putString("p0", " "+"تراکنش"+ getIntent().getStringExtra("title") + " با موفقیت انجام شد.");
		fragment.setArguments(args);
		FragmentManager manager = getSupportFragmentManager();
		manager.beginTransaction().replace(ir.lorvilor.www.meb_bank.R.id.container, fragment, fragment.getClass().getSimpleName()).commit();
	}

	@Override
	public boolean checkReceivers(InpChqTransfer inpTransfer) {
		// With no receivers the user is sent back to step 3, the receivers inquiry, and the check
		// fails.
		if (receivers == null || receivers.isEmpty()) {
			Toast.makeText(this, AppHelper.getLocalizedString(this, "receiver_fill_error"), Toast.LENGTH_LONG).show();
			goToStep(3);
			return false;
		}
		// On success the validator's message is used as the destination IBAN and its detail as the
		// payment id. Both go into the outgoing request and into paymentDetails, so later steps
		// read the same values. On failure the user goes to step 4, the payment details screen.
		final ValidationResult result = AppHelper.validateChequePayment(receivers, paymentDetails.iban, paymentDetails.paymentId);
		if (result.isValid()) {
			inpTransfer.setToIban(result.message);
			inpTransfer.setPaymentId(result.detail);
			paymentDetails.set(result.message, result.detail);
		}
		if (!result.isValid()) {
			AppHelper.showChequePaymentError(this, result.error);
			goToStep(4);
			return false;
		}
		return true;
	}

	@Override
	public ArrayList<ChqReceiversEntity> getReceivers() {
		return receivers;
	}

	@Override
	public OutChqTransferInquiryInner getInquiry() {
		return inquiryInner;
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
	public boolean isValid() {
		return true;
	}

	@Override
	public void finishFlow() {
		finish();
	}

	@Override
	public void goToStep(int step) {
		// getItem builds a new fragment and also sets position and advances the step indicator, so
		// this single call performs the whole navigation.
		Fragment frg = pagerAdapter.getItem(step);
		showStepFragment(frg);
	}

	@Override
	public void saveToDatabase() {
		// Runs only when the saved-transaction-code flag exists and is true. The second code is
		// stored through encryptDes, with the session token as id and meta tc. Rows with that id
		// are deleted first, so this path leaves one row per id. A SQLException is printed and
		// otherwise ignored.
		if (sessionChecker.getSaveTranCode().exists() && (Boolean)sessionChecker.getSaveTranCode().get()) {
			final String id = String.valueOf(AppHelper.sessionToken);
			final mci accountInfo = new mci(); accountInfo.setId(id);
			accountInfo.setValue(CryptoUtils.encryptDes(secondCode)); accountInfo.setMeta("tc");
			try {
				databaseManager.getHelper().getMciDao().delete(databaseManager.getHelper().getMciDao().queryForEq("id", id));
				databaseManager.getHelper().getMciDao().create(accountInfo);
			}catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public String getSayyadId() {
		return sayyadId;
	}
	@Override
	public void setSayyadId(final String sayyadId) {
		this.sayyadId = sayyadId;
	}
	@Override
	public String getIban() {
		return paymentDetails.iban;
	}
	@Override
	public ArrayList<ChqSignersTransferEntity> getSigners() {
		return signers;
	}

	@Override
	public void showConfirmStep() {
		// Step 4 is ChequePaymentDetailsScreen in ChequeStepsAdapter.
		goToStep(4);
	}

	@Override
	public void setSigners(ArrayList<ChqSignersTransferEntity> signers) {
		this.signers = signers;
	}

	@Override
	public void goToLastStep() {
		// Step 6, CaltaBexFragment, is the adapter's last step.
		goToStep(6);
	}

	@Override
	public ChequePaymentInfo getPaymentInfo() {
		return paymentDetails;
	}

	@Override
	public void onBackPressed() {
		int newPos = position - 1;

        // Back leaves the activity when the previous index is negative, or when it is 0 and
        // skippedFirst is set; otherwise it shows the previous step. Example: position 1 with
        // skippedFirst false gives newPos 0, so step 0 is shown again; position 0 gives -1 and
        // calls super.
        if (newPos <= 0 && (newPos != 0 || skippedFirst)) {
			super.onBackPressed();
		} else {
			// getItem also lowers position by one here, so repeated presses keep walking back.
			Fragment frg = pagerAdapter.getItem(position - 1);
			showStepFragment(frg);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ir.lorvilor.www.meb_bank.R.layout.activity_cheque_transfer);
		// Fresh empty holders come first, and the saved values below replace them only when
		// present. A missing key or a saved null therefore leaves receivers and signers as empty
		// lists.
		inpChqTransfer = new InpChqTransfer();
		receivers = new ArrayList<>();
		signers = new ArrayList<>();
		if (savedInstanceState != null) {
            // Keys must match those written in onSaveInstanceState, including the spellings
            // skipedFirst and sayadId. The saved step is capped at 5, so a saved 6 restores as 5.
            position = Math.min(savedInstanceState.getInt("position"), 5);
            skippedFirst = savedInstanceState.getBoolean("skipedFirst");
            final ChequePaymentInfo paymentInfo = (ChequePaymentInfo)savedInstanceState.getSerializable("paymentDetails");
            if (paymentInfo != null)
	            paymentDetails = paymentInfo;
			Gson sessionManager = new Gson();
			sayyadId = savedInstanceState.getString("sayadId", sayyadId);
			description = savedInstanceState.getString("description", description);
			if (savedInstanceState.containsKey("inpChqTransfer")) {
				// The saved JSON has no pass field, so the restored request has no password value.
				inpChqTransfer = sessionManager.fromJson(savedInstanceState.getString("inpChqTransfer"), InpChqTransfer.class);
			}
			if (savedInstanceState.containsKey("inquiryInner")) {
				inquiryInner = sessionManager.fromJson(savedInstanceState.getString("inquiryInner"), OutChqTransferInquiryInner.class);
			}
			ChqReceiversEntity[] receiversEntities = sessionManager.fromJson(savedInstanceState.getString("receiversEntities"), ChqReceiversEntity[].class);
			if (receiversEntities != null)
				receivers = new ArrayList<>(Arrays.asList(receiversEntities));
			ChqSignersTransferEntity[] signersEntities = sessionManager.fromJson(savedInstanceState.getString("signersEntities"), ChqSignersTransferEntity[].class);
			if (signersEntities != null)
				signers = new ArrayList<>(Arrays.asList(signersEntities));
		}
		String[] steps = getResources().getStringArray(ir.lorvilor.www.meb_bank.R.array.digital_cheque_transfer_steps);
		ArrayList<String> stepItems = new ArrayList<>();
		// Each caption in the resource array is a key, turned into display text by
		// getLocalizedString.
		for (String stepCaption: steps) stepItems.add(AppHelper.getLocalizedString(this, stepCaption));
		stepView.setSteps(stepItems);
		stepView.setDirection(AppHelper.getDirection());
		stepView.setDirection(AppHelper.getDirection());
		String passedCode = getIntent().getStringExtra("passedCode");
		// The sayad id is taken from the intent only on a fresh start with a non-empty passedCode.
		if (savedInstanceState == null && passedCode != null && !passedCode.equals("")) {
			sayyadId = getIntent().getStringExtra("sayyadId");
		}
		stepView.go(position, false);
		// On a fresh start the step at position, 0 here, is shown. After a restore the fragment
		// manager brings back the previous fragment. The exception is a saved position of 6, which
		// shows step 5, the second code step, and so also sets position to 5.
		if (savedInstanceState == null) {
			Fragment frg = pagerAdapter.getItem(position);
			showStepFragment(frg);
		} else {
			int pos = savedInstanceState.getInt("position");
			if (pos == 6) {
				Fragment frg = pagerAdapter.getItem(5);
				showStepFragment(frg);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// The toolbar title is set on every resume; any failure is printed and the activity
			// carries on.
			titleText = AppHelper.getLocalizedString(this, "cheque_transfer");
			setupToolbar();
		}catch (Exception e) {
			e.printStackTrace(); }
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("position", position);
        outState.putBoolean("skipedFirst", skippedFirst);
        outState.putSerializable("paymentDetails", paymentDetails);
		Gson sessionManager = new Gson();
		outState.putString("sayadId", sayyadId);
		outState.putString("description", description);

		// the password is left out of the saved transfer
		JsonObject transferJson = sessionManager.toJsonTree(inpChqTransfer).getAsJsonObject();
		transferJson.remove("pass");
		outState.putString("inpChqTransfer", transferJson.toString());

		// A null inquiry, receiver list or signer list is stored as the JSON text null, which Gson
		// reads back as null in onCreate.
		outState.putString("inquiryInner", sessionManager.toJson(inquiryInner));
		outState.putString("receiversEntities", sessionManager.toJson(receivers));
		outState.putString("signersEntities", sessionManager.toJson(signers));
	}

	@Override
	public void onDetailsReady(ValidationResult result) {
		// Host callback of ChequePaymentDetailsFragment. The result's message becomes the IBAN and
		// its detail the payment id, and then the flow moves to step 5, the second code.
		paymentDetails.set(result.message, result.detail);
		goToStep(5);
	}
}
