/*
 * Abstract screen that looks up a cheque's status. searchCheque validates the number typed into
 * accountNoInput, shows errors on chequeNoLayout and sends the request. ChequeStatusCallback turns
 * the result into a detail screen or an alert. ChequeEditorActionListener starts the search and
 * ChequeErrorResetWatcher clears the error.
 */
package app.ui.chequetracking;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.android.material.textfield.TextInputLayout;

import app.common.net.ServerCallTask;
import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.meb_bank.model.input.InpChqStatus;
import ir.lorvilor.www.meb_bank.model.output.OutChqStatus;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

/**
 * Base class containing get cheque status API call.
 */
public abstract class BaseChequeStatusActivity extends BaseActivity {
    public TextInputLayout chequeNoLayout;
    public SpEditText accountNoInput;
    public Context context;

    public String chequeNo = "";


    /**
     * Executes get cheque status API.
     */
    public void searchCheque() {

        chequeNo = String.valueOf(accountNoInput.getText());
        if (chequeNo.isEmpty()) {
            chequeNoLayout.setError(AppHelper.getLocalizedString(this, "enterChequeNo"));
            return;
        } else {
            try {
                // Integer.parseInt rejects values outside the int range, so an over-long number
                // shows invalidChequeNo. It does accept a leading sign and any Unicode decimal
                // digits.
                Integer.parseInt(chequeNo);
            } catch (NumberFormatException ex) {
                chequeNoLayout.setError(AppHelper.getLocalizedString(this, "invalidChequeNo"));
                return;
            }
        }
        beginDelayedFinish();
        final int chequeNoIntVal = Integer.parseInt(chequeNo);
        final ICallBack callback = new ChequeStatusCallback(this);

        final InpChqStatus request = new InpChqStatus();
        // For example, input "0042" parses to 42 and becomes "42" again, so leading zeros are
        // dropped before the English-digit conversion and the final parse.
        String digits = AppHelper.toEnglishDigits(this, "" + chequeNoIntVal);
        request.setInstrumentno(Integer.parseInt(digits));

        new ServerCallTask<>(this, OutChqStatus.class, InpChqStatus.class,
                "getChequeStatus", callback, true
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }

    //region UI Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        titleText = AppHelper.getLocalizedString(this, "tracking_cheques");
        setupToolbar();
    }

    //endregion
}
