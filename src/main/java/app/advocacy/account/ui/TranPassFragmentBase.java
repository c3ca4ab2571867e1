/*
 * Checks the transaction code and sends the activation request for the account chosen earlier in
 * the flow. submitActivation gathers the organisation id, license number, account number and
 * action from the host activity and encrypts the entered code. It then runs an "advocacyActivate"
 * server call, whose reply passes through BankApi.refreshAfterActivate to the activity's
 * onActivateResult. fillSavedCode serves the fingerprint path by putting a stored entry into the
 * input before submission.
 */
package app.advocacy.account.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.banking.mobile.client.ui.advocacy.AdvocacyAccountBaseActivity;
import app.common.AlertTemplate;
import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.common.net.ServerCallTask;
import app.support.ViewUtils;
import app.transfer.ui.BaseFragment;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.input.InpAdvocacyAccountActivate;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsActivate;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.List;

import security.crypto.CryptoUtils;

public class TranPassFragmentBase extends BaseFragment {
    public MAppCompatEditText secondCodeInput;
    public LinearLayout fingerprintBox;

    public AdvocacyAccountBaseActivity flowFragment;

    /**
     * Bound as the input's editor action listener. Returning true marks the done action as
     * handled.
     */
    public boolean onSecondCodeAction(TextView v, int actionId, KeyEvent e) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                submitActivation();
                return true;
            default:
                return false;
        }
    }

    /**
     * Static and takes the fragment as an argument so FingerprintLoginCallback can call it for its
     * host. It uses the same guard as the fingerprint check in onViewChanged and fills the input
     * from the first stored entry.
     */
    public static void fillSavedCode(TranPassFragmentBase host) {
        if(host.getMainActivity() != null && host.getMainActivity().sessionChecker.getSaveTranCode().exists() && host.getMainActivity().sessionChecker.getSaveTranCode().get()) {
            List<mci> accounts = host.getMainActivity().database.dao().query(AppHelper.sessionToken, "");
            if (accounts != null) {
                ViewUtils.fillInput(accounts.get(0), host.secondCodeInput);
            }
        }
    }

    public void submitActivation() {
        boolean cancel = false;

        // An empty input shows an alert and leaves cancel true, so no request is sent.
        if (ViewUtils.isEmpty(secondCodeInput)) {
            cancel = true;
            AlertTemplate.showConnectionError(getContext(), null, AppHelper.getLocalizedString(getContext(), "enter_transaction_pass"));
        }

        if (!cancel) {
            // The entered code, with digits converted to English, is stored in the activity's
            // accountNo field and read back below as the password.
            flowFragment.accountNo = AppHelper.toEnglishDigits(requireContext(), secondCodeInput.getText().toString());
            AdvocacyAccountBaseActivity activity = flowFragment;
            // Nothing in this class dismisses this indicator, so it stays until the reply chain
            // handles it.
            ProgressHelper.show(activity);
            long orgId = activity.orgInquiry.getOrgId();
            long licenseNo = activity.orgLicense.getLicenseNo();
            String accountNumber = activity.accounts.getAccountNumber();
            String action = activity.accounts.getAction();
            String pass = activity.accountNo;
            ICallBack<OutAdvocacyAccountsActivate> callBack = activity::onActivateResult;
            InpAdvocacyAccountActivate request = new InpAdvocacyAccountActivate();
            request.setOrgId(orgId);
            request.setLicenseNo(licenseNo);
            // Slashes are stripped and digits converted, so an account shown as "12/345/6" is sent
            // as "123456".
            request.setAccountNo(AppHelper.toEnglishDigits(activity, accountNumber.replace("/", "")));
            request.setActionType(action);
            // The request carries only the encrypted form of the code.
            request.setPass(CryptoUtils.encrypt(activity, pass));
            // the activation result is passed through BankApi before it reaches the activity
            ICallBack<OutAdvocacyAccountsActivate> relayed = (out, error) -> BankApi.refreshAfterActivate(activity, callBack, out, error);
            AsyncTask task = new ServerCallTask<>(activity, OutAdvocacyAccountsActivate.class, InpAdvocacyAccountActivate.class,
                    "advocacyActivate", relayed, true);
            InpAdvocacyAccountActivate[] requests = {request};
            // The thread pool runs this call without waiting behind tasks on the serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView = inflater.inflate(R.layout.fragment_advocacy_account_tran_pass, container, false);
    }
}
