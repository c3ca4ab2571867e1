package app.ui;

import app.util.AppHelper;

import f.a.a.k_2;

public class CloseOnActionCallback extends k_2.a {
    public final StarterActivity owner;
    public final String message;

    public CloseOnActionCallback(StarterActivity activity, String message) {
        this.owner = activity;
        this.message = message;
    }

    @Override
    public void b(k_2 dialog) {
        owner.finish();
    }

    @Override
    public void c(k_2 dialog) {
        owner.resumeCount++;
        AppHelper.openDownloadActivity(owner, message);
        owner.finish();
    }
}
