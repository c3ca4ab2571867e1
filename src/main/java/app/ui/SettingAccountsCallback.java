/*
 * Handles the account list reply for ChangePassScreen. Each card listed under an account is given
 * that account's values, changing the reply objects in place. After the loop, saveCc2Layout is
 * shown or hidden depending on whether any card has OTP turned off.
 */
package app.ui;

import android.view.View;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

/**
 * Copies each account's balance, currency and transactionable flag onto its cards. Shows the OTP
 * warning when any card lacks OTP.
 */
public class SettingAccountsCallback implements ICallBack {
    public final ChangePassScreen screen;

    public SettingAccountsCallback(ChangePassScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResult(Object result, ErrorInfo callbackResult) {
        OutAccount res = (OutAccount) result;

        // On error nothing is touched, so the warning keeps its previous visibility.
        if (!callbackResult.hasException()) {

            // Each account's values are pushed down to the cards beneath it.
            OutAccountInner[] accList = res.getResult();

            // False by default, so a reply with no cards hides the warning.
            boolean shouldShowWarning = false;

            for (OutAccountInner acc : accList) {
                if (acc.getCards() != null) {
                    for (OutCardObjsInner o : acc.getCardObjs()) {
                        // After this, every card carries its account's balance, currency and
                        // transactionable flag.
                        o.setBalance(acc.getBalance());
                        o.setCurrencyCode(acc.getCcy());
                        o.setTransactionable(acc.isTransactionable());

                        // A single card without OTP is enough to show the warning.
                        if (!o.isOtpEnable()) {
                            shouldShowWarning = true;
                        }
                    }
                }
            }

            // The layout is set once, after every card has been looked at.
            if (shouldShowWarning) {
                screen.saveCc2Layout.setVisibility(View.VISIBLE);
            } else {
                screen.saveCc2Layout.setVisibility(View.GONE);
            }
        }
    }

}
