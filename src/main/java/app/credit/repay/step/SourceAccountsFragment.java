package app.credit.repay.step;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.net.BankApi;

import app.prefs.Prefs;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.FeatureType;
import ir.lorvilor.www.meb_bank.model.input.InpCreditCardRepay;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

import java.util.HashMap;

/**
 * First wizard step, where the source account is chosen.
 */
public final class SourceAccountsFragment extends LoanAccountSelectBaseFragment implements n.a.a.f.a, n.a.a.f.b {
    public View rootView;
    public final n.a.a.f.c_2 injector = new n.a.a.f.c_2();


    public SourceAccountsFragment() {
        new HashMap<>();
    }

    public static Builder newBuilder() {

        return new Builder();
    }

    /**
     * The static c_2.b is pointed at this fragment's injector while setup runs and restored
     * afterwards. Work done inside super.X sees this injector, and the previous value comes back
     * once X returns.
     */
    @Override
    public void X(Bundle savedInstanceState) {

        n.a.a.f.c_2 previousInjector = n.a.a.f.c_2.b;
        n.a.a.f.c_2.b = this.injector;
        this.helper = new Prefs(this.i());
        n.a.a.f.c_2.b(this);
        // Bundle keys must match those written in createStepFragment; a missing key leaves the
        // field unchanged.
        Bundle args = this.g;
        if (args != null) {
            if (args.containsKey("mRequest")) {
                this.repayRequest = (InpCreditCardRepay) args.getSerializable("mRequest");
            }
            if (args.containsKey("outAccountInner")) {
                this.selectedAccount = (OutAccountInner) args.getSerializable("outAccountInner");
            }
        }

        super.X(savedInstanceState);

        n.a.a.f.c_2.b = previousInjector;
    }

    @Override
    public View a0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Resetting first means a new view is inflated every time a0 runs.
        rootView = null;

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_credit_select_source, container, false);
        }

        return rootView;
    }

    /**
     * Dropping view references lets the destroyed view be released while the fragment itself lives
     * on.
     */
    @Override
    public void c0() {
        this.F = true;
        this.rootView = null;
        this.accountList = null;
        this.fromView = null;
    }

    @Override
    public void r0(View view, Bundle savedInstanceState) {
        this.injector.a(this);
    }

    @Override
    public void I(n.a.a.f.a viewFinder) {
        accountList = viewFinder.z(R.id.recycler_source_accounts);
        fromView = viewFinder.z(R.id.from);

        // Shows the source account already chosen when the user returns to this step.
        if (repayRequest != null && repayRequest.getFromAccount() != null && !repayRequest.getFromAccount().isEmpty()) {
            fromView.setText(AppHelper.localizeNumbers(l(), repayRequest.getFromAccount()));
        }

        triggerHostUpdate();
        BankApi.getAccounts(l(), FeatureType.DEFAULT, false, false, new LoanAccountListCallback(this));
    }

    /**
     * Returns null before a0 has run or after c0 has cleared rootView.
     */
    @Override
    public <T extends View> T z(int id) {
        View view = this.rootView;

        if (view == null) {
            return null;
        }

        return view.findViewById(id);
    }

    public static class Builder extends n.a.a.d.c_2<Builder, LoanAccountSelectBaseFragment> {

    }
}
