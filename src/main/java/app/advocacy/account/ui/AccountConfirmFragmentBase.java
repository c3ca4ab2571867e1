/*
 * Declares the widget and host-activity fields that the confirm page's subclass fills in, and
 * inflates the confirm layout into rootView.
 */
package app.advocacy.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.banking.mobile.client.ui.advocacy.AdvocacyAccountBaseActivity;
import app.transfer.ui.BaseFragment;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class AccountConfirmFragmentBase extends BaseFragment {

    public SpTextView accountNumberText;
    public SpTextView planNameText;
    public SpTextView blockedAmountText;
    public SpTextView expireDateText;

    /**
     * Host activity of the flow, cast and assigned in the subclass's onViewChanged, and null until
     * that runs.
     */
    public AdvocacyAccountBaseActivity flowFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView = inflater.inflate(R.layout.fragment_advocacy_account_confirm, container, false);
    }
}
