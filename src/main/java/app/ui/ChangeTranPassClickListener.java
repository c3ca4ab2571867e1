/*
 * Handles the confirm click of the change-transaction-password popup. It reads the old, new and
 * repeated new codes from the popup view and rejects a mismatched repeat, then a new code equal to
 * the old one, each with a localized alert. It then encrypts the codes and sends a changeTranPass
 * request in the background, and PasswordChangeCallBack receives the new code along with the
 * reply.
 */
package app.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpChangeTranPass;
import ir.lorvilor.www.meb_bank.model.output.OutChangeTranPass;

import security.crypto.CryptoUtils;

public class ChangeTranPassClickListener implements View.OnClickListener {

    public final PopupWindow popupWindow;
    public final View view;
    public final ChangePassScreen owner;

    public ChangeTranPassClickListener(ChangePassScreen owner, View view, PopupWindow popupWindow){
        this.owner=owner;
        this.view=view;
        this.popupWindow=popupWindow;
    }


    @Override
    public void onClick(View v) {
        String oldCodeMain=((EditText)view.findViewById(R.id.edit_text_trans_pass_old)).getText().toString();
        String newCode=((EditText)view.findViewById(R.id.edit_text_trans_pass_new)).getText().toString();
        String newReCode=((EditText)view.findViewById(R.id.edit_text_trans_pass_renew)).getText().toString();

        // The mismatch check runs first, so when both rules fail the user sees the mismatch alert.
        if(!newCode.equals(newReCode)) {

            ProgressHelper.showAlert(owner, AppHelper.getLocalizedString(owner, "error"), AppHelper.getLocalizedString(owner, "new_pwd_not_same"),
                    AppHelper.getLocalizedString(owner, "confirm"));
            return;

        }



        if(newCode.equals(oldCodeMain)){
            ProgressHelper.showAlert(owner,AppHelper.getLocalizedString(owner,"error"),AppHelper.getLocalizedString(owner,"no_change_in_pwd"),AppHelper.getLocalizedString(owner,"confirm"));
            return;
        }


        String oldCode;

        // Once AppHelper.isInitialized is set, the typed old code is not sent and the request
        // carries an empty old password instead.
        if (AppHelper.isInitialized)
            oldCode = null;
        else
            oldCode = oldCodeMain;

        ServerCallTask control = new ServerCallTask(owner, OutChangeTranPass.class, InpChangeTranPass.class,
                "changeTranPass", new PasswordChangeCallBack(this,newCode), false);

        InpChangeTranPass inpData = new InpChangeTranPass();

        inpData.setNewPass(CryptoUtils.encryptWithDefaultKey(owner, newCode));
        if(oldCode!=null)
            inpData.setOldPass(CryptoUtils.encryptWithDefaultKey(owner, oldCode));
        else
            inpData.setOldPass("");

        // THREAD_POOL_EXECUTOR lets this request run alongside other AsyncTasks instead of waiting
        // in the default serial queue.
        control.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new InpChangeTranPass[]{inpData});
    }

}
