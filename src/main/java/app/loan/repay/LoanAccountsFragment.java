package app.loan.repay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.net.BankApi;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.FeatureType;
import ir.lorvilor.www.meb_bank.model.input.InpLoanRepay;

import java.util.HashMap;

public final class LoanAccountsFragment extends LoanAccountsBase implements n.a.a.f.a, n.a.a.f.b {

    public final n.a.a.f.c_2 viewInjector;
    public View rootView8;

    public LoanAccountsFragment() {
        this.viewInjector = new n.a.a.f.c_2();
        HashMap diffMap = new HashMap<String, Boolean>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_loan_select_loan, container, false);
        }
        rootView8 = rootView;
        return rootView;
    }

    @Override
    public void I(n.a.a.f.a finder) {
        accountList = (RecyclerView) finder.z(R.id.recycler_loan_accounts);
        fromText = (SpTextView) finder.z(R.id.from);
        toText = (SpTextView) finder.z(R.id.to);
        fromText.setText(AppHelper.localizeNumbers(getContext(), this.request.getDebit()));
        InpLoanRepay request = this.request;
        if (request != null && request.getLoan() != null && !this.request.getDebit().isEmpty()) {
            toText.setText(AppHelper.localizeNumbers(getContext(), this.request.getLoan()));
        }
        showLoading();
        BankApi.loadAccounts(getContext(), FeatureType.DEFAULT, false, false, new AccountsCallback(this));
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

    public static LoanAccountsFragmentBuilder newBuilder() {
        return new LoanAccountsFragmentBuilder();
    }

    @Override
    public <T extends View> T z(int id) {
        View rootView = rootView8;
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
        rootView8 = null;
        accountList = null;
        fromText = null;
        toText = null;
    }

    public static class LoanAccountsFragmentBuilder extends n.a.a.d.c_2<LoanAccountsFragmentBuilder, LoanAccountsBase> {
        public LoanAccountsFragmentBuilder() {
        }
    }
}
