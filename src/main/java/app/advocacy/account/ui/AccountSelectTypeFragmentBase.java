/*
 * Takes the organisation inquiry reply, keeps the organisations in orgs and shows their names in
 * the spinner, so each spinner position matches one index of orgs. An error from the call is shown
 * as an alert. An empty organisation list shows a message, and closing it finishes the flow.
 */
package app.advocacy.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.banking.mobile.client.ui.advocacy.AdvocacyAccountBaseActivity;
import app.advocacy.adapters.LicenseSelectAdapter;
import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.transfer.ui.BaseFragment;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsOrgInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsOrgInquiryInner;

import java.util.ArrayList;
import java.util.List;

public class AccountSelectTypeFragmentBase extends BaseFragment implements LicenseSelectAdapter.LicenseSelectListener {

    public AdvocacyAccountBaseActivity flowFragment;

    public LicenseSelectAdapter typesAdapter;

    public RecyclerView recyclerView;

    public Spinner typeSpinner;

    public SpTextView infoText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView = inflater.inflate(R.layout.fragment_advocacy_account_select_type, container, false);
    }

    /**
     * Set only by showOrgs, and indexed by spinner position in AccountTypeSelectListener.
     */
    public OutAdvocacyAccountsOrgInquiryInner[] orgs;

    public void onOrgInquiryResult(OutAdvocacyAccountsOrgInquiry out, ErrorInfo info) {
        // Dismissed first so the indicator goes away whether the call succeeded or failed.
        ProgressHelper.dismiss();
        if(info.hasException())
            AlertTemplate.handleException(requireContext(), info.exception);

        // On error the reply is not read, so only successful replies reach showOrgs.
        if (!info.hasException())
            showOrgs(out.getResult());
    }

    @SuppressWarnings("unused")
    public void onOrgInquiryError(String callName, ErrorInfo errorInfo) {
        flowFragment.finish();
    }

    public final void showOrgs(OutAdvocacyAccountsOrgInquiryInner[] result) {
        try {
            // With zero organisations, orgs keeps its previous value and the spinner is left as it
            // was. The alert's callback finishes the activity.
            if (result.length < 1) {
                AlertTemplate.showConnectionError(requireContext(), (callName, errorInfo) -> flowFragment.finish(), AppHelper.getLocalizedString(requireContext(), "advocacy_account_empty_org_message"));
                return;
            }
            orgs = result;
            // Names are added in array order, so spinner item k is orgs[k]. For example, with
            // three organisations, choosing position 2 picks result[2].
            List<String> items = new ArrayList<>();
            for (OutAdvocacyAccountsOrgInquiryInner org : result) {
                items.add(org.getName());
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(requireContext(),
                    android.R.layout.simple_spinner_item, items);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            typeSpinner.setAdapter(dataAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
