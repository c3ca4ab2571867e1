/*
 * Handles the server's answer to a beneficiary account validation on BeneficiaryAddActivity. On
 * error it shows the message on the account input and restores the form for another try. On
 * success it reveals the verify views, clears the BankApi cache, stores the result as the screen's
 * beneficiary info and fills in the bank, the name and the active state from the result's title.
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

public class ValidateCallback2 implements ICallBack {
    public final BeneficiaryAddActivity screen;

    public ValidateCallback2(BeneficiaryAddActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onResult(Object result, ErrorInfo callbackResult) {
        OutValidate res = (OutValidate) result;

        ProgressHelper.hide();

        if (callbackResult.hasException()) {
            ProgressHelper.hide();
            // The input, submit button and verify views are reset so the user can edit and
            // resubmit.
            screen.accountInputLayout.setError(callbackResult.getErrorMessage());
            screen.submitButton.setVisibility(View.VISIBLE);
            screen.accountInput.setEnabled(true);
            screen.hideVerifyViews();
            screen.submitButton.setEnabled(true);
        } else {
            screen.inputCard.setVisibility(View.VISIBLE);
            screen.verifyLayout.setVisibility(View.VISIBLE);

            BankApi.clearCache();

            screen.beneficiaryInfo = res;

            if (res != null && res.getTitle() != null) {
                screen.bankText.setText(res.getBank());

                String title = res.getTitle();

                // The title may carry a status suffix after the last "/"
                int loc = title.lastIndexOf("/");

                // Without a slash, the whole title is the holder name and the status defaults to
                // active.
                if (loc == -1) {
                    screen.hintText.setText(title);
                    screen.typeText.setText(AppHelper.getLocalizedString(screen.context, "active"));
                    screen.typeText.setTextColor(screen.getResources().getColor(R.color.meb_green));
                } else {
                    String text = title.substring(0, loc);
                    String text2 = title.substring(loc + 1);

                    screen.hintText.setText(text);

                    // The trimmed suffix must equal one of two accepted active words, with the
                    // English one matched in any case, to stay green. "X/ ACTIVE " shows hint X as
                    // active, while "X/closed" shows inactive in red.
                    if (!text2.trim().equals("فعال") && !text2.trim().toLowerCase().equals("active")) {
                        screen.typeText.setText(AppHelper.getLocalizedString(screen.context, "inactive"));
                        screen.typeText.setTextColor(screen.getResources().getColor(R.color.meb_red));
                    } else {
                        screen.typeText.setText(AppHelper.getLocalizedString(screen.context, "active"));
                        screen.typeText.setTextColor(screen.getResources().getColor(R.color.meb_green));
                    }
                }
            }
        }
    }

}
