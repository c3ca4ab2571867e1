/*
 * Listens for broadcasts carrying an "action" extra and shuts the whole app down from ScrollScreen
 * when that extra asks for it.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LogoutReceiver extends BroadcastReceiver {
    public final ScrollScreen screen;

    public LogoutReceiver(ScrollScreen screen2, ScrollFadeListener loggedIn) {
        this.screen = screen2;
    }

    // A "finish" action closes every activity and ends the process
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("action");
        // Intents without the extra are ignored, and values other than "finish" do nothing.
        if (action == null) {
            return;
        }
        if (action.equals("finish")) {
            this.screen.finishAffinity();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }
}
