/*
 * Final step: shows a summary of the request and sends it. onViewChanged binds four summary labels
 * and fills them from state the earlier steps left on ChequeBookActivity: the selected account and
 * the leaves per book. It wires confirm to build an InpMidevexChequeBookIssue and run the
 * "midevexChequeBookIssue" call in the background. The reply goes to onSubmitResult in
 * SubmitResultBaseFragment, which finishes the activity on success. An account must have been set
 * through setSelectedAccount before this view is created, because every label reads it.
 */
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import security.crypto.CryptoUtils;

public final class SubmitFragment extends SubmitResultBaseFragment implements HasViews, OnViewChangedListener {


    public View rootView38;

    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    private final HashMap<Class<?>, Object> mFieldInfoMap = new HashMap<Class<?>, Object>();

    @Override
    public void onViewChanged(HasViews viewFinder) {
        accountTitleView = ((SpTextView) viewFinder
                .internalFindViewById(R.id.account_title));

        accountNumberView = ((SpTextView) viewFinder
                .internalFindViewById(R.id.account_number));

        branchCodeView = ((SpTextView) viewFinder
                .internalFindViewById(R.id.branch_code));

        leavesCountView = ((SpTextView) viewFinder
                .internalFindViewById(R.id.leaves_count));

        View confirmView = viewFinder
                .internalFindViewById(R.id.confirm);
        if (null != confirmView) {
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Progress is shown before the request starts; onSubmitResult hides it
                    // whatever the outcome.
                    ProgressHelper.showProgress(getContext());
                    // The request carries the full account number from step 0, the leaves count
                    // from step 1 and the code from step 2.
                    InpMidevexChequeBookIssue issue = new InpMidevexChequeBookIssue();
                    issue.setChequeAccount(chequeActivity.selectedAccount.getAccountno());
                    issue.setLeavesPerBook(chequeActivity.leavesPerBook);
                    // The code is sent as the output of CryptoUtils.encryptWithDefaultKey, not as
                    // typed; its digits were already converted to English in
                    // ConfirmCodeBaseFragment.
                    issue.setPass(CryptoUtils.encryptWithDefaultKey(requireContext(), chequeActivity.quateLor));
                    ICallBack<OutChqAcceptOtherBanks> callback = (output, error) -> onSubmitResult(output, error);
                    AsyncTask serverCallTask = new ServerCallTask<>(
                            getActivity(), OutChqAcceptOtherBanks.class, InpMidevexChequeBookIssue.class, "midevexChequeBookIssue",
                            callback, true);
                    // The request is the task's single parameter, and the task runs on the thread
                    // pool rather than the serial executor.
                    serverCallTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[]{issue});
                }
            });
        }
        // chequeActivity is assigned before the labels below read from it.
        chequeActivity = (ChequeBookActivity) getActivity();
        accountTitleView.setText(chequeActivity.selectedAccount.getTypedesc());
        // The full account number is shown with its delimiters and with localized digits, unlike
        // the list rows, which strip Config.ACCOUNT_DELIMETER.
        accountNumberView.setText(AppHelper.localizeNumbers(requireContext(), chequeActivity.selectedAccount.getAccountno()));
        // The branch label shows the first "/" segment; for example, "1234/5/6/7" shows "1234".
        branchCodeView.setText(AppHelper.localizeNumbers(requireContext(), chequeActivity.selectedAccount.getAccountno().split("/")[0]));
        leavesCountView.setText(AppHelper.localizeNumbers(getContext(), Integer.toString(chequeActivity.leavesPerBook)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier localViewInjector = viewInjector;
        OnViewChangedNotifier localProvider = OnViewChangedNotifier.replaceNotifier(null);
        // The previous notifier is saved and restored around super.onCreate, so only viewInjector
        // receives this registration.
        OnViewChangedNotifier.replaceNotifier(localViewInjector);
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(localProvider);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container, Bundle savedInstanceState) {
        // The reference is cleared first, so a fresh view is inflated every time the view is
        // created.
        rootView38 = null;
        if (rootView38 == null) {
            rootView38 = inflater.inflate(
                    R.layout.fragment_digital_chq_request_4_frg,
                    container, false);
        }


        return rootView38;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The labels are dropped with the view; the request data stays on the activity.
        rootView38 = null;
        accountTitleView = null;
        accountNumberView = null;
        branchCodeView = null;
        leavesCountView = null;
    }

    @Override
    public void onViewCreated(View paramView, Bundle savedInstanceState) {
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int paramInt) {
        T localT = null;
        View localView = rootView38;
        if (localView == null) {
        } else {
            localT = (T) localView.findViewById(paramInt);
        }

        return localT;
    }
}
