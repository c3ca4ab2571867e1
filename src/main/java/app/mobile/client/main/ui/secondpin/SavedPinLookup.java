/*
 * Queries the account store for the rows stored under the current session token, with an empty
 * second argument.
 */
package app.mobile.client.main.ui.secondpin;

import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.database.mci;

import java.util.List;

/**
 * Finds the code stored for the current session (the rows keyed by the session token), as the
 * second PIN sheet reads it for fingerprint entry. Null when nothing is stored.
 */
public final class SavedPinLookup {
    public static List<mci> findSavedPin(BaseActivity screen) {
        List<mci> rows = screen.database.getAccountStore().getAccounts(AppHelper.sessionToken, "");
        // An empty list is returned as null, so callers test only for null.
        return rows == null || rows.isEmpty() ? null : rows;
    }
}
