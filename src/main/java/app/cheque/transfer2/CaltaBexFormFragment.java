/*
 * Holds the shared state and submit logic for a cheque transfer form: the views a subclass binds,
 * the CaltaBexView model supplied by the hosting activity, the chosen reason id, and the reason
 * list loaded from the server. A button press runs validateInputs first. Then either
 * validateIbanThenSubmit checks the entered IBAN with the server and calls submitTransfer on
 * success, or submitTransfer runs directly. submitTransfer builds an InpChqTransfer from the model
 * and the form and sends it as "chqTransfer" on a background task. SubmitCallback shows the
 * outcome and passes ReloadCallback to the result dialog. The fields are public and are read and
 * written by the listener classes in this package.
 */
package app.cheque.transfer2;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.common.net.ServerCallTask;
import app.caltabex.CaltaBexView;
import security.crypto.CryptoUtils;
import app.transfer.ui.BaseFragment;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpEditTextNumberPure;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.model.input.InpChqTransfer;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqReceiversEntity;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqSignersTransferEntity;
import ir.lorvilor.www.meb_bank.model.output.OutChqTransfer;
import ir.lorvilor.www.meb_bank.model.output.OutValidate;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqTransferInquiryInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutTrReCodeInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.ArrayList;

public class CaltaBexFormFragment extends BaseFragment {

    public SpButton confirmButton;
    public SpButton rejectButton;
    /**
     * Set by the subclass from the hosting activity. It supplies the inquiry, receivers, signers
     * and second code, plus the isValid flag that decides whether an IBAN is typed in at all.
     */
    public CaltaBexView transferModel;
    public View paymentDetailsView;
    public SpTextView sayadIdText;
    public SpTextView amountText;
    public SpTextView descText;
    public SpTextView dateText;
    public SpTextView descLabel;
    public SpEditText descInput;
    public LinearLayout ibanLayout;
    public SpEditTextNumberPure ibanInput;
    public LinearLayout behalfContainer;
    public LinearLayout behalfLayout;
    public SpTextView behalfText;
    public SpTextView behalfTitle;
    /**
     * Id of the chosen transfer reason. It stays empty until the picker or the inquiry prefill
     * sets it, and it is sent unchanged as the request's reason.
     */
    public String reason = "";
    /**
     * Stays null until ReasonLoadCallback succeeds; while it is null or empty,
     * ReasonPickerClickListener opens no dialog.
     */
    public ArrayList<OutTrReCodeInner> reasonCodes;

    /**
     * Static entry point that the anonymous validation callback uses to reach submitTransfer on
     * the given fragment.
     */
    public static void submitTransferFor(CaltaBexFormFragment _this, int acceptTransfer) {
        _this.submitTransfer(acceptTransfer);
    }

    /**
     * Prefixes "IR" to the typed digits and converts them to English digits before asking the
     * server. For example, 24 typed digits become a 26-character IBAN. Only a response without an
     * exception leads on to submitTransfer, with the same acceptTransfer. On an error the progress
     * is cleared and an invalid_chq_iban toast is shown, so nothing is sent.
     */
    public final void validateIbanThenSubmit(String iban, final int acceptTransfer) {
        ProgressHelper.show(this.getActivity());
        BankApi.doValidate(this.getContext(), AppHelper.toEnglishDigits(this.getContext(), "IR" + iban), new ICallBack() {
            @Override
            public void onResult(Object result, ErrorInfo errInfo) {
                OutValidate _result = (OutValidate) result;
                ProgressHelper.dismiss();
                if (errInfo.hasException()) {
                    ProgressHelper.dismiss();
                    ProgressHelper.clear();
                    Toast toast = Toast.makeText(CaltaBexFormFragment.this.getContext(), AppHelper.getLocalizedString(CaltaBexFormFragment.this.getContext(), "invalid_chq_iban"), Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    submitTransferFor(CaltaBexFormFragment.this, acceptTransfer);
                }

            }
        });
    }

    public final void submitTransfer(final int acceptTransfer) {
        final InpChqTransfer _r = new InpChqTransfer();
        // checkReceivers gets the still-empty request. If it returns false the method stops before
        // any progress is shown and before anything is sent.
        if (!this.transferModel.checkReceivers(_r)) {
            return;
        }
        // acceptTransfer is 1 from the confirm button and 0 from the reject button.
        _r.setAcceptTransfer(acceptTransfer);
        _r.setDescription(this.descInput.getText().toString());
        // The typed IBAN goes in as toIban only when the model is not valid, which is the case
        // where the IBAN row is visible. Otherwise toIban is left unset. An empty field is sent as
        // an empty string.
        if (!this.transferModel.isValid()) {
            _r.setToIban(AppHelper.toEnglishDigits(this.getContext(), this.ibanInput.getValueString()));
        }

        _r.setSayadId(this.transferModel.getInquiry().getSayadId());

        // Both lists are copied into arrays sized from the same getter. The inquiry is wrapped as
        // a single-element array.
        _r.setReceivers(this.transferModel.getReceivers3().toArray(new ChqReceiversEntity[this.transferModel.getReceivers3().size()]));
        _r.setSigners(this.transferModel.getSigners().toArray(new ChqSignersTransferEntity[this.transferModel.getSigners().size()]));
        _r.setInquiryInner(new OutChqTransferInquiryInner[]{this.transferModel.getInquiry()});
        _r.setReason(this.reason);

        // SubmitCallback clears and dismisses this progress indicator whatever the outcome.
        ProgressHelper.show(this.getContext());

        Context context = this.getContext();
        String secondCode = this.transferModel.getSecondCode();
        ICallBack callback = new SubmitCallback(this);
        // The model's second code is encrypted with CryptoUtils and sent as the pass. It is set
        // last, just before the task is built.
        _r.setPass(CryptoUtils.encrypt(context, secondCode));
        AsyncTask task = new ServerCallTask<>(context, OutChqTransfer.class, InpChqTransfer.class, "chqTransfer", callback, true);
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queueing
        // on the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[]{_r});
    }

    /**
     * Checks run in order and stop at the first failure with a single toast: empty description,
     * then empty reason text, then a partly typed IBAN. The IBAN check applies only when the model
     * is not valid. For example, 20 digits fails, while an empty field or exactly 24 digits
     * passes.
     */
    public final boolean validateInputs() {
        if (this.descInput.getText().toString().equals("")) {
            Toast toast = Toast.makeText(this.getContext(), AppHelper.getLocalizedString(this.getContext(), "enter_chq_desc"), Toast.LENGTH_LONG);
            toast.show();
            return false;
        } else if (this.behalfText.getText().toString().equals("")) {
            Toast toast = Toast.makeText(this.getContext(), AppHelper.getLocalizedString(this.getContext(), "behalf_error"), Toast.LENGTH_LONG);
            toast.show();
            return false;
        } else if (!this.transferModel.isValid() && !this.ibanInput.getValueString().equals("") && this.ibanInput.getValueString().length() < 24) {
            Toast toast = Toast.makeText(this.getContext(), AppHelper.getLocalizedString(this.getContext(), "invalid_chq_iban"), Toast.LENGTH_LONG);
            toast.show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Result handler for the chqTransfer call. It keeps the fragment so ReloadCallback can reach
     * its transferModel.
     */
    class SubmitCallback implements ICallBack {
        final CaltaBexFormFragment fragment;

        public SubmitCallback(CaltaBexFormFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Progress is cleared and dismissed before either branch. An error goes to
         * AlertTemplate.handleException, and any exception thrown there is printed and swallowed.
         * On success a "result" dialog shows the server's message, with ReloadCallback as its
         * callback.
         */
        @Override
        public void onResult(Object result, ErrorInfo errInfo) {
            OutChqTransfer _result = (OutChqTransfer) result;
            ProgressHelper.clear();
            ProgressHelper.dismiss();
            if (errInfo.hasException()) {
                try {
                    AlertTemplate.handleException(this.fragment.getContext(), errInfo.exception);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                AlertTemplate.showTitledDialog(this.fragment.getContext(), AppHelper.getLocalizedString(
                        this.fragment.getContext(), "result"), _result.getResult().getResultMessage(), new ReloadCallback(this));
            }
        }
    }

}
