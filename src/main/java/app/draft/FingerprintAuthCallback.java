/*
 * Runs after fingerprint auth in the code popup. It decrypts the stored second code for the
 * session token and puts it into the code field. It then submits the code as a confirm or a
 * reject, according to secretAction.
 */
package app.draft;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import app.util.AppHelper;

import security.crypto.CryptoUtils;

public class FingerprintAuthCallback implements ICallBack
{
    public final DraftDetailActivity activity;

    public FingerprintAuthCallback(DraftDetailActivity activity)
    {

        this.activity = activity;
    }

    @Override
    public void onResult(Object result, ErrorInfo errorInfo)
    {
        activity.secondCodeInput = activity.popupWindow.getContentView().findViewById(R.id.second_code);
        // If the lookup throws NullPointerException, the method returns without submitting
        // anything.
        try
        {
            String password = CryptoUtils.decryptDes(activity.dbHelper.getHelper().queryByKey(AppHelper.sessionToken, "").get(0).getValue());
            activity.secondCodeInput.setText(password);
        }
        catch (NullPointerException e)
        {
            AppHelper.loadDisplayMetrics(activity);
            System.out.println(e.getMessage());
            return;
        }
        // Use the stored code for the pending confirm or reject action
        String password = CryptoUtils.decryptDes(activity.dbHelper.getHelper().queryByKey(AppHelper.sessionToken, "").get(0).getValue());
        // 1 confirms and 2 rejects, matching showPopup and showPopupReject; any other value
        // submits nothing.
        if (activity.secretAction == 1)
        {
            activity.confirmDraft(AppHelper.toCharacters(password));
        }
        if (activity.secretAction == 2)
        {
            activity.rejectDraft(AppHelper.toCharacters(password));
        }

    }

}
