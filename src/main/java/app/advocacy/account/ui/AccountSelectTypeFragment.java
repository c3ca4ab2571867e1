/*
 * Lets the user pick an organisation from a spinner and see its licenses in a list. Binding the
 * view shows a progress indicator and starts an asynchronous server call named
 * "advocacyOrgInquiry". The reply passes through BankApi.enrichOrgInquiry and then
 * onOrgInquiryResult in the base class, which fills the spinner. Spinner choices go to
 * AccountTypeSelectListener, which swaps the licenses shown in the adapter. Lifecycle wiring
 * matches the other pages of the flow.
 */
package app.advocacy.account.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.banking.mobile.client.ui.advocacy.AdvocacyAccountBaseActivity;
import app.advocacy.adapters.LicenseSelectAdapter;
import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.common.net.ServerCallTask;
import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpEmpty;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsOrgInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsOrgLicense;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountSelectTypeFragment extends AccountSelectTypeFragmentBase implements HasViews, OnViewChangedListener {

    public View contentView;
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public AccountSelectTypeFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        typeSpinner = hasViews.internalFindViewById(R.id.spinner);
        recyclerView = hasViews.internalFindViewById(R.id.recycler);
        infoText = hasViews.internalFindViewById(R.id.info_select);
        flowFragment = (AdvocacyAccountBaseActivity) getMainActivity();

        // The license adapter starts with no items and receives licenses only when a spinner item
        // is selected.
        OutAdvocacyAccountsOrgLicense[] licenses = new OutAdvocacyAccountsOrgLicense[0];

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        typesAdapter = new LicenseSelectAdapter(licenses, requireContext());
        typesAdapter.listener = this;
        recyclerView.setAdapter(typesAdapter);

        // onOrgInquiryResult dismisses this indicator, so the callback chain must reach it for the
        // indicator to go away.
        ProgressHelper.show(requireActivity());

        // the inquiry result is passed through BankApi before it reaches onOrgInquiryResult
        ICallBack<OutAdvocacyAccountsOrgInquiry> callBack = this::onOrgInquiryResult;
        // Wrapping the callback lets BankApi handle the reply and error before it forwards them to
        // this fragment.
        ICallBack<OutAdvocacyAccountsOrgInquiry> relayed = (out, error) -> BankApi.enrichOrgInquiry(callBack, out, error);
        AsyncTask task = new ServerCallTask<>(requireContext(), OutAdvocacyAccountsOrgInquiry.class, InpEmpty.class,
                "advocacyOrgInquiry", relayed, false);
        // The request type is InpEmpty, so a single empty request object is sent with the inquiry.
        InpEmpty[] requests = {new InpEmpty()};
        // THREAD_POOL_EXECUTOR runs the task alongside other AsyncTasks instead of queueing it on
        // the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);

        // The spinner has no adapter until showOrgs sets one, so selections can only arrive after
        // the reply.
        typeSpinner.setOnItemSelectedListener(new AccountTypeSelectListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // view-change callbacks registered while the fragment is created go to this fragment's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advocacy_account_select_type, container, false);
        rootView = view;
        contentView = view;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        typeSpinner = null;
        recyclerView = null;
        // These widgets belong to the destroyed view and are bound again in the next
        // onViewChanged.
        infoText = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }
}
