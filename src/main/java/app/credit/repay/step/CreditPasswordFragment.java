/*
 * Transaction password step: the user types the password or, where enabled, uses fingerprint, and
 * validateAndSubmit then passes the request on to the confirmation step. onCreate restores
 * repayRequest and selectedAccount from the arguments. onViewCreated then fires onViewChanged
 * through viewBinder, which wires the next button, the editor action listener and the fingerprint
 * helper. The builder's withRequest and withAccountInner write the same bundle keys that onCreate
 * reads.
 */
package app.credit.repay.step;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import app.common.FingerprintAuthHelper;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.input.InpCreditCardRepay;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings({"unused", "UnusedReturnValue", "ConstantConditions","rawtypes"})
public final class CreditPasswordFragment extends CreditRepayBaseFragment implements HasViews, OnViewChangedListener {

    public View view;
    public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public CreditPasswordFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Both fields live in CreditRepayBaseFragment, where validateAndSubmit reads
        // passwordField.
        passwordField = finder.internalFindViewById(R.id.second_code);
        fingerprintBox = finder.internalFindViewById(R.id.fingerprint_box);

        View nextBtn = finder.internalFindViewById(R.id.next);
        // The next button is optional in the layout, and without it submission depends on the
        // editor action listener set below.
        if (nextBtn != null)
            nextBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    validateAndSubmit();
                }
            });

        // A password already on the request, for example when coming back to this step, is
        // restored into the field.
        if (repayRequest.getPass()!=null && !repayRequest.getPass().isEmpty())
            passwordField.setText(repayRequest.getPass());
        else
            passwordField.setFocusable(true);

        passwordField.setOnEditorActionListener(new DoneActionListener(this));

        // Fingerprint is offered only when the request has no password yet, the main activity is
        // available, and the saved transaction code preference exists and is true.
        if ((repayRequest.getPass()==null || repayRequest.getPass().isEmpty()) &&
                getMainActivity() != null && getMainActivity().sessionChecker.getSaveTranCode().exists() &&
                (Boolean) getMainActivity().sessionChecker.getSaveTranCode().get()) {

            // Stored accounts for the current session token are looked up. Any non-null result,
            // even an empty list, selects the fingerprint path and is handed to
            // FingerprintPassListener.
            List<mci> dbAccounts = getMainActivity().accountDb.getAccountDao().findAccounts(AppHelper.sessionToken, "");

            if (dbAccounts != null) {
                // The helper gets the saved-code flag from helper with false as the default, a
                // localized dialog title and the fingerprint box, and it sets the box's visibility
                // through updateVisibility.
                new FingerprintAuthHelper(getActivity(), helper.getSaveTranCode().getOr(false),
                        app.util.AppHelper.getLocalizedString(getContext(),"quavaria_dialog_transaction_pass_title"),
                        fingerprintBox, new FingerprintPassListener(this, dbAccounts)).updateVisibility();
                // Returning here skips the fallback below, which would hide the fingerprint box.
                return;
            }
        }

        // Fallback for every other case: only manual entry is available, and the fingerprint box
        // is hidden.
        passwordField.setFocusable(true);
        fingerprintBox.setVisibility(View.GONE);

    }

    @Override @Nullable
    public <T extends View> T internalFindViewById(int id) {
        return view == null ? null : (T)view.findViewById(id);
    }

    @SuppressWarnings("SuspiciousMethodCalls")
    @Override @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        // viewBinder becomes the current notifier so that registerOnViewChangedListener attaches
        // this fragment to it. The previous notifier is put back after super.onCreate.
        OnViewChangedNotifier oldBinder = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
        this.helper = new Prefs(this.getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);

            // The request and the account are restored before super.onCreate, and keys missing
            // from the bundle leave the fields as they were.
            if (getArguments() != null) {
                    Bundle savedState = getArguments();

                    if (savedState.containsKey("mRequest"))
                        this.repayRequest = (InpCreditCardRepay) savedState.getSerializable("mRequest");

                    if (savedState.containsKey("outAccountInner"))
                        this.selectedAccount = (OutAccountInner) savedState.getSerializable("outAccountInner");
                }

        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldBinder);
    }

    @Override @CallSuper @Nullable
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(
                R.layout.fragment_credit_password, container, false);

        return view;
    }

    @Override @CallSuper
    public void onDestroyView() {
        super.onDestroyView();
        this.view = null;
        // View references are cleared so that this fragment holds none of them after its view is
        // destroyed.
        this.passwordField = null;
        this.fingerprintBox = null;
    }

    @Override @CallSuper
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs onViewChanged for this view, which binds the fields and chooses between fingerprint
        // and manual entry.
        viewBinder.notifyViewChanged(this);


    }

    public static CreditPasswordBuilder newBuilder() {
        return new CreditPasswordBuilder();
    }

    public static class CreditPasswordBuilder
            extends FragmentBuilder<CreditPasswordBuilder, CreditRepayBaseFragment> {

        /**
         * Creates the fragment with the bundle that withRequest and withAccountInner filled.
         */
        public CreditRepayBaseFragment build() {
            CreditRepayBaseFragment fragment = new CreditPasswordFragment();
            fragment.setArguments(this.args());
            return fragment;
        }

        public CreditPasswordBuilder withRequest(InpCreditCardRepay inpCreditCardRepayRequest) {
            this.args().putSerializable("mRequest", inpCreditCardRepayRequest);
            return this;
        }

        public CreditPasswordBuilder withAccountInner(OutAccountInner selectedAccount) {
            this.args().putSerializable("outAccountInner", selectedAccount);
            return this;
        }

    }

}
