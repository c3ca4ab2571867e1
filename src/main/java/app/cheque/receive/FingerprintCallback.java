/*
 * When the fingerprint result carries no exception, or a null error, fills the stored transaction
 * password into the fragment and submits it. A failed result is ignored without notice.
 */
package app.cheque.receive;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class FingerprintCallback implements ICallBack<Void> {
    public final PassCodeFragment fragment;

    @Override
    public void onResult(Void res, ErrorInfo error) {
        if (error != null && error.hasException()) {
            return;
        }
        PassCodeFragment.autofillPassCode(fragment);
        fragment.submitPassCode();
    }
}
