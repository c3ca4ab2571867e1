/*
 * Shows a confirmation page that sums up the chosen account, plan, blocked amount and expiry date,
 * then moves the user forward or out of the flow. onCreate makes this fragment's own notifier
 * current and registers the fragment as its listener. onCreateView inflates the layout into
 * contentView, and onViewCreated then fires the notifier. So onViewChanged runs once for each
 * created view, binding widgets and filling them from the host activity. onDestroyView drops the
 * view references so the next created view binds them again.
 */
package app.advocacy.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.banking.mobile.client.ui.advocacy.AdvocacyAccountBaseActivity;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountConfirmFragment extends AccountConfirmFragmentBase implements HasViews, OnViewChangedListener {

    public View contentView;
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public AccountConfirmFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups go through internalFindViewById, which returns null while contentView is unset,
        // so these fields stay null if binding ran before onCreateView.
        accountNumberText = hasViews.internalFindViewById(R.id.account_number);
        planNameText = hasViews.internalFindViewById(R.id.plan_name);
        blockedAmountText = hasViews.internalFindViewById(R.id.blocked_amount);
        expireDateText = hasViews.internalFindViewById(R.id.expire_date);
        View confirmButton = hasViews.internalFindViewById(R.id.btn_confirm);
        View rejectButton = hasViews.internalFindViewById(R.id.btn_reject);
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm asks the host activity to show page 3 of its flow. The listener
                    // reads flowFragment only when clicked, so assigning the field further down is
                    // still in time.
                    flowFragment.showPage(3);
                }
            });
        }
        if (rejectButton != null) {
            rejectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    flowFragment.finish();
                }
            });
        }
        // The host must be an AdvocacyAccountBaseActivity, otherwise this cast throws
        // ClassCastException.
        flowFragment = (AdvocacyAccountBaseActivity) getMainActivity();

        // The activity's accounts, orgInquiry and orgLicense are dereferenced without checks, so
        // earlier pages of the flow must have set all three before this view is created.
        accountNumberText.setText(AppHelper.localizeNumbers(requireContext(), flowFragment.accounts.getAccountNumber()));
        planNameText.setText(flowFragment.orgInquiry.getName() + "-" + flowFragment.orgLicense.getTitle());
        // The blocked amount is formatted as a decimal and suffixed with the localized rial label,
        // then the whole string has its digits localized.
        blockedAmountText.setText(AppHelper.localizeNumbers(requireContext(), AppHelper.formatDecimal(flowFragment.orgLicense.getBlockAmount()) + " " + AppHelper.currencyLabel(getString(R.string.rial))));
        expireDateText.setText(AppHelper.localizeNumbers(requireContext(), flowFragment.orgLicense.getExpireDate()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // view-change callbacks registered while the fragment is created go to this fragment's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier stops later registrations elsewhere from landing on this
        // fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advocacy_account_confirm, container, false);
        rootView = view;
        // contentView is the root that internalFindViewById searches, while rootView is the field
        // the base class uses.
        contentView = view;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the widget fields lets the destroyed view hierarchy be released while the
        // fragment instance lives on.
        contentView = null;
        accountNumberText = null;
        planNameText = null;
        blockedAmountText = null;
        expireDateText = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The notifier calls onViewChanged with this fragment as the source of views.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }
}
