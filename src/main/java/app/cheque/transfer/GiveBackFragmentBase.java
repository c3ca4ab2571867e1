/*
 * Holds the view bindings and submit logic shared by the give-back screens. sendGiveBack builds
 * one request from the description field, the host's inquiry result and signers, and the encrypted
 * second code, and then runs the "chqTransferGiveBack" server call on the thread pool. Its
 * callback hides the progress dialog and either reports the exception or shows the result message,
 * whose OK action is handled by GiveBackResultCallBack. Subclasses must set host before either
 * button can submit, and earlier steps must have filled host.signers and host.secondCode.
 */
package app.cheque.transfer;

import android.os.AsyncTask;
import android.widget.Toast;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import security.crypto.CryptoUtils;
import app.transfer.ui.BaseFragment;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.model.input.InpChqTransferGiveBack;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqSignersTransferEntity;
import ir.lorvilor.www.meb_bank.model.output.OutChqTransfer;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqTransferInquiryInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class GiveBackFragmentBase extends BaseFragment {

    @ViewById
    SpTextView txtSayadId, txtAmount, txtDesc, txtDate;

    @ViewById
    SpTextView tEdtDesc;

    @ViewById
    SpEditText edtDesc;

    @ViewById
    SpButton confirm, reject;

    ChequeGiveBackActivity host;

    public GiveBackFragmentBase() {
    }

    /**
     * Only an empty string fails; a description made only of spaces passes.
     */
    public final boolean validateDescription() {

        boolean valid = true;

        if (edtDesc.getText().toString().equals("")) {
            valid = false;
            Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "enter_chq_desc"), Toast.LENGTH_LONG).show();
        }

        return valid;
    }

    public final void sendGiveBack(int accept) {
        ProgressHelper.show(getContext());
        InpChqTransferGiveBack giveBack = new InpChqTransferGiveBack();
        giveBack.setAcceptTransfer(accept);
        giveBack.setDescription(edtDesc.getText().toString());
        giveBack.setSayadId(host.inquiryResult.getSayadId());
        giveBack.setSigners(host.signers.toArray(new ChqSignersTransferEntity[host.signers.size()]));
        // The single inquiry result is wrapped in a one-element array because the request takes an
        // array.
        OutChqTransferInquiryInner[] inquiry = new OutChqTransferInquiryInner[1];
        inquiry[0] = host.inquiryResult;
        giveBack.setInquiryInner(inquiry);

        ICallBack callback = new ICallBack() {
            @Override
            public void onResult(Object o, ErrorInfo error) {
                // The progress dialog is hidden and reset before both branches, so it never stays
                // open after a reply.
                ProgressHelper.hide();
                ProgressHelper.reset();
                // The cast happens before the error check, but the result is used only in the
                // success branch.
                OutChqTransfer transfer = (OutChqTransfer) o;
                if (error.hasException()) {
                    // An exception thrown while showing the error is printed and dropped so the
                    // callback still returns normally.
                    try {
                        AlertTemplate.handleException(getContext(), error.exception);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ICallBack onOk = new GiveBackResultCallBack(GiveBackFragmentBase.this);
                    AlertTemplate.showTitledDialog(getContext(), AppHelper.getLocalizedString(getContext(), "result"), transfer.getResult().getResultMessage(), onOk);
                }
            }
        };
        // The second code is sent encrypted with the default key, and the give-back flag is 1
        // whether the user accepted or rejected.
        giveBack.setPass(CryptoUtils.encryptWithDefaultKey(getContext(), host.secondCode));
        giveBack.setGiveBack(1);
        new ServerCallTask<>(getContext(), OutChqTransfer.class, InpChqTransferGiveBack.class, "chqTransferGiveBack", callback, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, giveBack);
    }
}
