/*
 * Handles the IBAN validation reply for BaseIbanActivity. On error it shows the message on
 * ibanLayout, re-enables the input and the next button, and hides the results so the user can
 * correct the entry and resubmit. On success it shows the result panels and stores the reply as
 * beneficiaryInfo. When a title is present, it also shows the bank and splits the title into a
 * name and a status.
 */
package app.ui;

import android.view.View;

import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutValidate;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ValidateCallback implements ICallBack {
    public final BaseIbanActivity activity;

    public ValidateCallback(BaseIbanActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onResult(Object result, ErrorInfo cbResult) {
        OutValidate validate = (OutValidate) result;
        ProgressHelper.hideProgress();
        if (cbResult.hasException()) {
            ProgressHelper.hideProgress();
            ProgressHelper.hideLoader();
            activity.ibanLayout.setError(cbResult.getErrorMessage());
            activity.nextButton.setVisibility(View.VISIBLE);
            activity.ibanInput.setEnabled(true);
            activity.hideResults();
            activity.nextButton.setEnabled(true);
        } else {
            activity.resultLayout.setVisibility(View.VISIBLE);
            activity.resultDetails.setVisibility(View.VISIBLE);
            BankApi.clearCache();
            activity.beneficiaryInfo = validate;
            // A null reply or a null title leaves the result panels visible but does not change
            // the bank, title or status texts.
            if((validate != null) && (validate.getTitle() != null)){
                activity.bankText.setText(validate.getBank());
                String text = validate.getTitle();
                // Splits at the last slash: "A/B/Active" gives the name "A/B" and the status
                // "Active". Without a slash, the whole text is the name and the status is shown as
                // active in green.
                int index = text.lastIndexOf("/");
                if(index == -1){
                    activity.titleText.setText(text);
                    activity.statusText.setText(AppHelper.getLocalizedString(activity.context, "active"));
                    activity.statusText.setTextColor(activity.getResources().getColor(R.color.meb_green));
                } else {
                    String usernameText = text.substring(0, index);
                    String statusText = text.substring(index + 1);
                    activity.titleText.setText(usernameText);
                    // The status is trimmed and matched against the non-Latin literal or any
                    // casing of "active". Anything else, including the empty text after a trailing
                    // slash, is shown as inactive in red.
                    if(statusText.trim().equals("فعال") || statusText.trim().toLowerCase().equals("active")){
                        activity.statusText.setText(AppHelper.getLocalizedString(activity.context, "active"));
                        activity.statusText.setTextColor(activity.getResources().getColor(R.color.meb_green));
                    } else {
                        activity.statusText.setText(AppHelper.getLocalizedString(activity.context, "inactive"));
                        activity.statusText.setTextColor(activity.getResources().getColor(R.color.meb_red));
                    }
                }
            }
        }
    }
}
