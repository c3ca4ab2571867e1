/*
 * Receives the beneficiary list reply for AccountsFragment. On success the result is passed to
 * showBeneficiaries, and on failure the exception goes to AlertTemplate. In both cases the host is
 * refreshed afterwards.
 */
package app.transfer.ui;

import app.common.AlertTemplate;
import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.OutBenef;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class BenefCallback implements ICallBack {

    public final AccountsFragment owner;

    public BenefCallback(AccountsFragment f) {
        this.owner = f;
    }

    @Override
    public void onResult(Object value, ErrorInfo info) {
        // The cast runs before the error check, so the value must be an OutBenef or null even when
        // the call failed.
        OutBenef result = (OutBenef) value;
        if (!info.hasException()) {
            AccountsFragment.showBeneficiaries(owner, result);
        } else {
            AlertTemplate.handleException(owner.context, info.exception);
        }
        owner.refreshHost();
    }
}
