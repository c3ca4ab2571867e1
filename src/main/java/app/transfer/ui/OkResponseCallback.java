/*
 * Handles the answer to a delete-beneficiary confirmation. Only the string "ok" goes on: it shows
 * progress and calls BankApi.deleteBeneficiary with the stored key and value. Any other answer
 * does nothing. The reply goes to a DeleteBeneficiaryCallBack built around this object, so it can
 * reach the fragment, the container and the anchor view kept here.
 */
package app.transfer.ui;

import android.view.View;
import android.view.ViewGroup;

import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.BankApi;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class OkResponseCallback implements ICallBack {
    public final BeneficiaryListFragment parentFragment;
    public final String requestKey;
    public final String requestValue;
    public final ViewGroup container;
    public final View anchorView;

    public OkResponseCallback(BeneficiaryListFragment parentFragment, String key, String value, ViewGroup viewGroup, View anchor) {
        this.parentFragment = parentFragment;
        this.requestKey = key;
        this.requestValue = value;
        this.container = viewGroup;
        this.anchorView = anchor;
    }

    @Override
    public void onResult(Object obj, ErrorInfo error) {
        if (((String) obj).equals("ok")) {
            ProgressHelper.show(parentFragment.getContext());
            BankApi.deleteBeneficiary(parentFragment.getContext(), requestKey, requestValue, new DeleteBeneficiaryCallBack(this));
        }
    }
}
