/*
 * Listener that CardsActivity gives to CardTransactionDialog; both of its paths end in
 * CardsActivity.blockCard with the sheet, a field key and a password. A manually entered PIN is
 * passed through AppHelper.toCharacters and joinCharacters. The fingerprint path looks up stored
 * account entries for the session token and builds a FingerprintAuthHelper. Once the helper calls
 * back, it decrypts the first entry's value with decryptDes and uses that.
 */
package app.cards.secondpin;

import android.widget.LinearLayout;

import app.common.FingerprintAuthHelper;
import app.ui.ScrollScreen;
import app.util.AppHelper;

import security.crypto.CryptoUtils;

import ir.lorvilor.www.meb_bank.database.mci;

import java.util.List;

public class FingerprintCallback implements CardTransactionDialog.TransactionActionListener
{

    public final CardsActivity screen;
    /**
     * Used by the fingerprint path; onPinEntered uses the key passed to it instead.
     */
    public final String fieldKey;

    public FingerprintCallback(CardsActivity screen, String fieldKey)
    {
        this.screen = screen;
        this.fieldKey = fieldKey;
    }

    public void onPinEntered(
            CardTransactionDialog sheet,
            String fieldKey,
            String pinText
    )
    {
        // method of TransactionActionListener: password entered manually
        String password = AppHelper.joinCharacters(AppHelper.toCharacters(pinText));
        CardsActivity.blockCard(
                screen,
                sheet,
                fieldKey,
                password
        );
    }

    public void onFingerprintRequested(LinearLayout containerView, CardTransactionDialog sheet)
    {
        List<mci> accountData = screen.database.accountInfoDao().findByKey(
                AppHelper.sessionToken,
                ""
        );
        // With no stored entry the method returns, so no fingerprint helper is built.
        if(accountData == null || accountData.isEmpty())
            return;
        ScrollScreen host = screen;
        // The session's save-transaction-code setting, taken as false when it is absent, is passed
        // to FingerprintAuthHelper.
        boolean secureTrans = host.sessionChecker.getSaveTranCode().getOr(
                Boolean.FALSE
        );
        String fingerTitle = AppHelper.getLocalizedString(
                screen,
                "quavaria_dialog_transaction_pass_title"
        );
        String finalFieldKey = fieldKey;
        new FingerprintAuthHelper(
                host,
                secureTrans,
                fingerTitle,
                containerView,
                (response, error) ->
                {
                    // The stored value is decrypted only when the helper calls back, not
                    // beforehand.
                    String value = ((mci)accountData.get(0)).getValue();
                    value = CryptoUtils.decryptDes(value);

                    CardsActivity.blockCard(
                            screen,
                            sheet,
                            finalFieldKey,
                            value
                    );
                }
        ).updateVisibility();
    }

}
