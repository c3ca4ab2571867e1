/*
 * Handles the cheque confirm inquiry reply for the barcode scan fragment. On success it stores the
 * inquiry result in the fragment's presenter. It then asks BankApi.calcCrg for the CreditInquiry
 * charge and passes that reply to the fragment's onCalcResult.
 */
package app.cheque.confirm;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.BankApi;

import ir.lorvilor.www.meb_bank.model.input.CrgType;
import ir.lorvilor.www.meb_bank.model.output.OutChqConfirmInquiry;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class CreditInquiryCallBack implements ICallBack {

    public final BarcodeScanFragment owner;

    public CreditInquiryCallBack(BarcodeScanFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onResult(Object result, ErrorInfo error) {
        OutChqConfirmInquiry out = (OutChqConfirmInquiry) result;
        // The first progress indicator is hidden before either branch runs.
        ProgressHelper.hideProgress();
        if (error.hasException()) {
            // On error the progress state is reset (as the holder's inquiry does) and the
            // exception alert appears.
            ProgressHelper.reset();
            AlertTemplate.handleException(this.owner.getContext(), error.exception);
        } else {
            this.owner.presenter.setInner(out.getResult());
            BarcodeScanFragment owner = this.owner;
            // Progress is shown again only while the fragment is attached; calcCrg is called
            // either way.
            if (owner.getActivity() != null) {
                ProgressHelper.showProgress(owner.getContext());
            }
            BankApi.calcCrg(owner.getActivity(), CrgType.CreditInquiry, (crgResult, crgError) -> owner.onCalcResult(crgResult, crgError));
        }
    }

}
