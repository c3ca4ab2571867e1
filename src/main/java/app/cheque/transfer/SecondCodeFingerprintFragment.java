/*
 * Second-code screen that also offers fingerprint login. When its views are ready it sets the
 * host, fills in any code the host already has, and makes the keyboard Done action submit. The
 * fingerprint box is hidden when a "secondCode" argument is given, when saving the transaction
 * code is off, or when no stored accounts are found. Otherwise FingerprintAuthHelper manages the
 * box, and its FingerprintLoginCallBack fills the code from the database and submits it.
 */
package app.cheque.transfer;

import android.view.View;

import app.common.FingerprintAuthHelper;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_chq_transfer_5_frg)
public class SecondCodeFingerprintFragment extends SecondCodeFragment {

    @Click(R.id.next)
    void next() {
        submitSecondCode();
    }

    @AfterViews
    void viewsInitialized() {

        // host changes only when the activity is a ChequeGiveBackActivity; otherwise the field
        // keeps its earlier value.
        if (getActivity() instanceof ChequeGiveBackActivity)
            host = (ChequeGiveBackActivity) getActivity();

        String secondCode = host.secondCode;

        if (secondCode != null && !secondCode.equals("")) {
            secondCodeInput.setText(secondCode);
        } else {
            secondCodeInput.setFocusable(true);
        }

        secondCodeInput.setOnEditorActionListener(new SubmitOnEnterListener(this));

        // A non-empty "secondCode" argument hides the fingerprint box without checking the
        // saved-code settings.
        if (this.getArguments().getString("secondCode") != null && !this.getArguments().getString("secondCode").equals("")) {
            fingerprintBox.setVisibility(View.GONE);
        } else {
            // Any one of these failing hides the box: no main activity, no saved-code flag, the
            // flag set to false, or a null account query.
            if (getMainActivity() == null || !getMainActivity().sessionChecker.getSaveTranCode().exists() || !(Boolean) getMainActivity().sessionChecker.getSaveTranCode().get() || getMainActivity().dbHelper.getHelper().queryAccounts(AppHelper.sessionToken, "") == null)
                fingerprintBox.setVisibility(View.GONE);
            else {
                FingerprintAuthHelper fingerHelper = new FingerprintAuthHelper(getActivity(), helper.getSaveTranCode().getOr(false), AppHelper.getLocalizedString(getContext(), "quavaria_dialog_login_title"), fingerprintBox, new FingerprintLoginCallBack(SecondCodeFingerprintFragment.this));
                fingerHelper.updateVisibility();
            }
        }
    }
}
