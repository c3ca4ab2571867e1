/*
 * Final step of a bill payment: the transaction password typed into accountInput is sent together
 * with the bill fields held on BillPaymentActivity. submitBillPay runs the call on the thread pool
 * through ServerCallTask. Its result passes through BillPayCallBack and BillPayCallback before
 * reaching the local listener, which re-enables the submit button. onResume prefills the password
 * either from the "p4" argument or, when fingerprint is enabled, from a stored mci record, and it
 * decides whether the fingerprint password prompt appears. prefillTranPass fills the field from
 * the record keyed by AppHelper.sessionToken.
 */
package app.transfer.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.support.ViewUtils;

import app.util.AppHelper;

import app.common.ErrorInfo;
import app.common.FingerprintAuthHelper;
import app.common.ProgressHelper;
import app.common.net.BillPayCallBack;
import app.common.net.ServerCallTask;
import app.ui.BillPayCallback;
import app.ui.BillPaymentActivity;
import security.crypto.CryptoUtils;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.input.InpBillPay;
import ir.lorvilor.www.meb_bank.model.output.OutBillPay;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.List;

public class BillPayFragment extends BaseFragment {

    public MAppCompatEditText accountInput;
    public SpButton submitButton;
    public LinearLayout passwordLayout;

    public BillPayFragment() {
    }

    public void submitBillPay() {

        final Activity activity = getActivity();

        // Only a BillPaymentActivity host carries the bill fields; with any other host this method
        // does nothing.
        if( activity instanceof  BillPaymentActivity  ) {
            final BillPaymentActivity activity1 = (BillPaymentActivity) activity;

            // The button is disabled here to block a double submit; the listener turns it back on
            // whenever any result arrives.
            submitButton.setEnabled(false);

            final String pass = accountInput.getText().toString();
            // Digits are converted to Latin form, so a password typed with localized digits yields
            // the same string.
            final String toEnglishPass = AppHelper.toEnglishDigits(getContext(),String.valueOf(AppHelper.toEnglishDigits(requireContext(),pass)));


            ICallBack listener = new ICallBack() {
                @Override
                public void onResult(Object out, ErrorInfo errorInfo) {

                    final OutBillPay outBillPay = (OutBillPay) out;

                    try {
                        if (submitButton != null)
                            submitButton.setEnabled(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The follow-up is skipped once the fragment is no longer attached.
                    if( getContext()!=null)
                        if (errorInfo.hasException()) {

                            // A failed payment triggers a new validation of the same bill and
                            // payment ids through BillValidateCallback2; a success does nothing
                            // further here.
                            if (activity instanceof BillPaymentActivity) {
                                BillPaymentActivity activity1 = (BillPaymentActivity) activity;
                                activity1.validateBill(AppHelper.toEnglishDigits(getContext(),activity1.secondParam), AppHelper.toEnglishDigits(getContext(),activity1.thirdParam), new BillValidateCallback2(new BillValidateHost(BillPayFragment.this), activity1));
                            }
                        }
                }
            };
            // The password is kept on the activity in localized form and converted back to Latin
            // digits below when the request is built.
            activity1.fourthParam = AppHelper.localizeNumbers(activity1, toEnglishPass);

            ProgressHelper.showProgress(activity1);


            final String billid = AppHelper.toEnglishDigits(activity1,activity1.secondParam);
            final String payid =AppHelper.toEnglishDigits(activity1,activity1.thirdParam);
            final String account = AppHelper.toEnglishDigits(activity1,activity1.firstParam);
            final String pass1 = AppHelper.toEnglishDigits(activity1,activity1.fourthParam);
            // The activity's billId goes into the request's tranId field.
            final String desc = AppHelper.toEnglishDigits(activity1,activity1.billId);


            // The two wrappers sit between ServerCallTask and the local listener, so the listener
            // only sees what they forward.
            BillPayCallBack callback = new BillPayCallBack(activity1, new BillPayCallback(activity1, listener));
            ServerCallTask task = new ServerCallTask(activity1, OutBillPay.class, InpBillPay.class, "doBillPay", callback, true);

                InpBillPay inpBillPay = new InpBillPay();
                inpBillPay.setBillid(billid);
                inpBillPay.setPayid(payid);
                inpBillPay.setAccount(account);
                // Only the password is encrypted, using CryptoUtils' default key; the other fields
                // are sent as plain Latin-digit strings.
                inpBillPay.setPass(CryptoUtils.encryptWithDefaultKey(activity1, pass1));
                inpBillPay.setTranId(desc);
                // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks
                // instead of queuing on the serial default executor.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inpBillPay);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_bill_5_frg, container, false);
        return rootView;
    }

    @Override
    public void onResume() {

        super.onResume();
        String account = AppHelper.localizeNumbers(getContext(),getArguments().getString("p4"));
        // A non-empty "p4" argument takes priority over any stored password.
        if ((account != null) && (!account.equals(""))) {
            accountInput.setText(account);
        } else {
            if ((getMainActivity() != null) &&
                    (getMainActivity().sessionChecker.fingerprintEnabled().exists()) &&
                    ((Boolean) getMainActivity().sessionChecker.fingerprintEnabled().get())) {
                // The lookup key is the String hashCode of the "p1" argument written in decimal,
                // with "1" as the second key; the first record found fills the field.
                List<mci> accountInfos = getMainActivity().database.mciDao().find(getArguments().getString("p1").hashCode() + "", "1");
                if (accountInfos != null) {
                    ViewUtils.fillText(accountInfos.get(0), accountInput);
                }
            }
        }

        accountInput.setFocusable(true);
        accountInput.setOnEditorActionListener(new BillPayEditorListener(this));

        // The password row is hidden when "p4" is set, when the host is missing, when fingerprint
        // is off, or when no record exists for AppHelper.sessionToken; the fingerprint prompt is
        // shown only when none of these holds.
        if (((getArguments().getString("p4") != null) && !getArguments().getString("p4").equals("")) || getMainActivity() == null
                || !(getMainActivity().sessionChecker.fingerprintEnabled().exists()) || !((Boolean) getMainActivity().sessionChecker.fingerprintEnabled().get()) || getMainActivity().database.mciDao().find(AppHelper.sessionToken, "") == null) {
            passwordLayout.setVisibility(View.GONE);
        } else {
            // The helper shows the fingerprint prompt inside passwordLayout and reports its
            // outcome to VoidCallBack built on this fragment.
            new FingerprintAuthHelper(getActivity(),
                    helper.fingerprintEnabled().getOr(Boolean.FALSE),
                    AppHelper.getLocalizedString(getContext(), "quavaria_dialog_transaction_pass_title"),
                    passwordLayout,
                    new VoidCallBack(this)).show();
        }
    }

    /**
     * Fills accountInput from the first mci record stored under AppHelper.sessionToken, and only
     * when fingerprint is enabled on the host.
     */
    public static void prefillTranPass(BillPayFragment fragment) {
        if (fragment.getMainActivity() != null && fragment.getMainActivity().sessionChecker.fingerprintEnabled().exists()
                && (Boolean) fragment.getMainActivity().sessionChecker.fingerprintEnabled().get()) {
            List<mci> mAccountInfos = fragment.getMainActivity().database.mciDao().find(AppHelper.sessionToken, "");
            if (mAccountInfos != null) {
                ViewUtils.fillText(mAccountInfos.get(0), fragment.accountInput);
            }
        }
    }
}
