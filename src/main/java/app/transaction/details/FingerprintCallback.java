/*
 * Runs when FingerprintAuthHelper reports back for the activity's second-code popup, and the
 * ErrorInfo it receives is not checked. It reads the first stored account-info row for the current
 * session token and fills the popup's second-code box from that row. It then passes the row's
 * value through CryptoUtils.decryptDes and submits the result to approve or reject, depending on
 * the activity's mode.
 */
package app.transaction.details;

import app.common.ErrorInfo;
import app.helper.ViewUtils;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import security.crypto.CryptoUtils;

public class FingerprintCallback implements ICallBack<Void> {

  public final TransactionDetailsActivity activity;

  public FingerprintCallback(TransactionDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Void result, ErrorInfo errorInfo) {
    MAppCompatEditText secondCodeBox = ((MAppCompatEditText) activity.popupWindow
        .getContentView().findViewById(R.id.second_code));
    ViewUtils.fillEditText(
        (mci) activity.databaseManager.getHelper()
            .findAccountInfo(AppHelper.sessionToken, "").get(0), secondCodeBox);

    // get(0) needs the lookup to return at least one row. startFingerprintAuth only checks that
    // the lookup result is not null before starting this path.
    String secCode =
        CryptoUtils.decryptDes(
            ((mci) activity.databaseManager.getHelper()
                .findAccountInfo(AppHelper.sessionToken, "").get(0))
                .getValue());

    // showPopup sets mode 1 and showPopupReject sets mode 2. Any other value submits nothing.
    if (activity.mode == 1) {
      TransactionDetailsActivity.approve(
          activity, AppHelper.toCharacters(secCode));
    }

    if (activity.mode == 2) {
      TransactionDetailsActivity.reject(
          activity, AppHelper.toCharacters(secCode));
    }
  }
}
