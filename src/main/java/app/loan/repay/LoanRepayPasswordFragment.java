package app.loan.repay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.common.FingerprintAuthHelper;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.input.InpLoanRepay;

import java.util.HashMap;
import java.util.List;

public final class LoanRepayPasswordFragment extends LoanRepayPasswordBase implements n.a.a.f.a, n.a.a.f.b {

    public final n.a.a.f.c_2 viewInjector;
    public View rootView7;

    public LoanRepayPasswordFragment() {
        this.viewInjector = new n.a.a.f.c_2();
        HashMap diffMap = new HashMap<String, Boolean>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_loan_password, container, false);
        }
        rootView7 = rootView;
        return rootView;
    }

    @Override
    public void I(n.a.a.f.a finder) {
        passwordField = (MAppCompatEditText) finder.z(R.id.second_code);
        fingerprintBox = (LinearLayout) finder.z(R.id.fingerprint_box);


        View nextView = finder.z(R.id.next);
        if (nextView != null) {
            nextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoanRepayPasswordFragment.this.submitPassword();
                }
            });
        }

        if (request.getPass() != null && !request.getPass().isEmpty()) {
            passwordField.setText(request.getPass());
        } else {
            passwordField.setFocusable(true);
        }
        passwordField.setOnEditorActionListener(new PasswordEditorActionListener(this));
        // offer fingerprint login when a saved transaction code exists
        if ((request.getPass() == null || request.getPass().isEmpty()) && getMainActivity() != null
                && getMainActivity().prefs.getSaveTranCode().b()
                && (Boolean) getMainActivity().prefs.getSaveTranCode().c()) {
            List<mci> list = getMainActivity().database.getHelper().getRecords(AppHelper.sessionToken, "");
            if (list != null && !list.isEmpty()) {
                new FingerprintAuthHelper(getActivity(), helper.getSaveTranCode().d(Boolean.FALSE),
                        AppHelper.getLocalizedString(getContext(), "quavaria_dialog_transaction_pass_title"),
                        fingerprintBox, new PasswordFingerprintCallback(this, list)).authenticate();
                return;
            }
        }
        passwordField.setFocusable(true);
        fingerprintBox.setVisibility(View.GONE);
    }

    private void applyArgs(Bundle arguments) {
        if (null != arguments) {
            if (arguments.containsKey("mRequest")) {
                this.request = (InpLoanRepay) arguments.getSerializable("mRequest");
            }
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewInjector.a(this);
    }

    public static LoanRepayPasswordFragmentBuilder newBuilder() {
        return new LoanRepayPasswordFragmentBuilder();
    }

    @Override
    public <T extends View> T z(int id) {
        View rootView = rootView7;
        return null == rootView ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this fragment's notifier is current while it registers and initialises
        n.a.a.f.c_2 viewInjector = this.viewInjector;
        n.a.a.f.c_2 previousInjector = n.a.a.f.c_2.b;
        n.a.a.f.c_2.b = viewInjector;
        helper = new Prefs(getActivity());
        n.a.a.f.c_2.b(this);
        applyArgs(getArguments());
        super.onCreate(savedInstanceState);
        n.a.a.f.c_2.b = previousInjector;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView7 = null;
        passwordField = null;
        fingerprintBox = null;
    }

    public static class LoanRepayPasswordFragmentBuilder extends n.a.a.d.c_2<LoanRepayPasswordFragmentBuilder, LoanRepayPasswordBase> {
        public LoanRepayPasswordFragmentBuilder() {
        }
    }
}
