package app.chequebook.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpMidevexChequeBookIssue;
import ir.lorvilor.www.meb_bank.model.output.OutChqAcceptOtherBanks;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

import security.crypto.CryptoUtils;

public final class SubmitFragment extends SubmitResultBaseFragment implements a, b {


    public View rootView38;

    public final c_2 viewInjector = new c_2();

    private final HashMap<Class<?>, Object> mFieldInfoMap = new HashMap<Class<?>, Object>();

    @Override
    public void I(a viewFinder) {
        accountTitleView = ((SpTextView) viewFinder
                .z(R.id.account_title));

        accountNumberView = ((SpTextView) viewFinder
                .z(R.id.account_number));

        branchCodeView = ((SpTextView) viewFinder
                .z(R.id.branch_code));

        leavesCountView = ((SpTextView) viewFinder
                .z(R.id.leaves_count));

        View confirmView = viewFinder
                .z(R.id.confirm);
        if (null != confirmView) {
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    ProgressHelper.showProgress(l());
                    InpMidevexChequeBookIssue issue = new InpMidevexChequeBookIssue();
                    issue.setChequeAccount(chequeActivity.selectedAccount.getAccountno());
                    issue.setLeavesPerBook(chequeActivity.leavesPerBook);
                    issue.setPass(CryptoUtils.encryptWithDefaultKey(C0(), chequeActivity.quateLor));
                    ICallBack<OutChqAcceptOtherBanks> callback = (output, error) -> onSubmitResult(output, error);
                    AsyncTask serverCallTask = new ServerCallTask<>(
                            i(), OutChqAcceptOtherBanks.class, InpMidevexChequeBookIssue.class, "midevexChequeBookIssue",
                            callback, true);
                    serverCallTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[]{issue});
                }
            });
        }
        chequeActivity = (ChequeBookActivity) i();
        accountTitleView.setText(chequeActivity.selectedAccount.getTypedesc());
        accountNumberView.setText(AppHelper.localizeNumbers(C0(), chequeActivity.selectedAccount.getAccountno()));
        branchCodeView.setText(AppHelper.localizeNumbers(C0(), chequeActivity.selectedAccount.getAccountno().split("/")[0]));
        leavesCountView.setText(AppHelper.localizeNumbers(l(), Integer.toString(chequeActivity.leavesPerBook)));
    }

    @Override
    public void X(Bundle savedInstanceState) {
        c_2 localViewInjector = viewInjector;
        c_2 localProvider = c_2.b;
        c_2.b = localViewInjector;
        helper = new Prefs(i());
        c_2.b(this);
        super.X(savedInstanceState);
        c_2.b = localProvider;
    }

    @Override
    public View a0(LayoutInflater inflater,
                   ViewGroup container, Bundle savedInstanceState) {
        rootView38 = null;
        if (rootView38 == null) {
            rootView38 = inflater.inflate(
                    R.layout.fragment_digital_chq_request_4_frg,
                    container, false);
        }


        return rootView38;
    }

    @Override
    public void c0() {
        F = true;
        rootView38 = null;
        accountTitleView = null;
        accountNumberView = null;
        branchCodeView = null;
        leavesCountView = null;
    }

    @Override
    public void r0(View paramView, Bundle savedInstanceState) {
        viewInjector.a(this);
    }

    @Override
    public <T extends View> T z(int paramInt) {
        T localT = null;
        View localView = rootView38;
        if (localView == null) {
        } else {
            localT = (T) localView.findViewById(paramInt);
        }

        return localT;
    }
}
