/*
 * Handles the logout response for a LoginFragment3. An error goes to AlertTemplate. An "ok" string
 * clears local data and shows the second fragment when the host is a BaseAuthActivity, and it
 * resets the static startup flag and message, permission and draft counters.
 */
package app.transfer.ui;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.ui.BaseActivity;
import app.ui.BaseAuthActivity;

import ir.lorvilor.www.meb_bank.MEBMOBILE_;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.io.IOException;

/** Inner ICallBack handling logout async result. */
public class LogoutCallBack implements ICallBack {
    @Override
    public void onResult(Object result, ErrorInfo info) {
        String resultStr = (String) result;
        if (info.hasException()) {
            AlertTemplate.handleException(owner.getContext(), info.exception);
        } else {
            // Only the exact string "ok" triggers the reset; any other successful result leaves
            // everything as it was.
            if (resultStr.equals("ok")) {
                if (owner.getActivity() instanceof BaseAuthActivity) {
                    ((BaseAuthActivity) owner.getActivity()).clearLocalData();
                    ((BaseAuthActivity) owner.getActivity()).showSecondFragment();
                    // The FirebaseInstanceId call is blocking and may throw IOException, so it
                    // runs on a new thread; a failure is only logged under FCM_TOKEN.
                    new Thread(() -> {
                        try {
                            FirebaseInstanceId.g().e();
                            Log.d("FCM_TOKEN", "Instance ID deleted successfully.");
                        } catch (IOException e) {
                            Log.e("FCM_TOKEN", "Failed to delete Instance ID.", e);
                        }
                    }).start();
                }
                // These static resets run for any host activity, not just a BaseAuthActivity.
                MEBMOBILE_.startupDone = false;
                BaseActivity.messageCount = 0;
                BaseActivity.permissionsCount = 0;
                BaseActivity.draftsCount = 0;
            }
        }
    }

    public final LoginFragment3 owner;

    public LogoutCallBack(LoginFragment3 owner) {
        this.owner = owner;
    }
}
