/*
 * Network callback that logs out the activity behind the given ActivityClickListener when the
 * result is the string "ok". Any other string leaves the session as it is.
 */
package app.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ActionRefreshCallBack implements ICallBack {
    public final ActivityClickListener screen;

    public ActionRefreshCallBack(ActivityClickListener screen) {
        this.screen = screen;
    }

    @Override
    public void onResult(Object o, ErrorInfo result) {
        String status = (String) o;
        if (status.equals("ok")) {
            screen.activity.logout();
        }
    }
}
