/*
 * Listener of QuateLorSheet that CardsActivity uses for the second-PIN operation; both of its
 * paths end in CardsActivity.inactivatePin2. Typed text is passed through AppHelper.toCharacters
 * and joinCharacters first. When stored account data loads, the first entry is decrypted with
 * decryptDes and written into the sheet's password field with the cursor at the end. That
 * decrypted value is then submitted.
 */
package app.cards.secondpin;

import android.text.Editable;
import android.widget.EditText;

import app.common.ErrorInfo;
import app.util.AppHelper;

import security.crypto.CryptoUtils;

import quatelor.QuateLorSheet;

import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.meb_bank.database.mci;

import java.util.List;

public class PinFetchCallback implements QuateLorSheet.QuateLorListener
{

    public final CardsActivity screen;
    public final String fieldKey;

    public PinFetchCallback(CardsActivity screen, String fieldKey)
    {
        this.screen = screen;
        this.fieldKey = fieldKey;
    }

    public void onTextChanged(QuateLorSheet sheet, String text)
    {
        // method of QuateLorListener: password entered manually
        String password = AppHelper.joinCharacters(AppHelper.toCharacters(text));
        CardsActivity.inactivatePin2(
                screen,
                sheet,
                fieldKey,
                password
        );
    }

    public void onDataLoaded(
            List<mci> accounts,
            QuateLorSheet sheet,
            String fieldKey,
            Void unused,
            ErrorInfo errorInfo
    )
    {
        // accounts must hold at least one entry; get(0) throws on an empty list.
        String value = ((mci)accounts.get(0)).getValue();
        String decrypted = CryptoUtils.decryptDes(value);
        EditText passwordInput = sheet.passwordInput;
        // The field is filled only when it exists, but inactivatePin2 runs either way.
        if(passwordInput != null)
        {
            sheet.passwordInput.setText(decrypted);
            SpEditText editText = sheet.passwordInput;
            Editable editable = editText.getText();
            editable.getClass();
            // Moves the cursor to the end of the text just set.
            editText.setSelection(editable.length());
        }
        CardsActivity.inactivatePin2(
                screen,
                sheet,
                fieldKey,
                decrypted
        );
    }

}
