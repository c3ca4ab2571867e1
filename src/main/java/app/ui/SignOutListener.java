/*
 * Click listener that gives confirmExit an OkResultCallback bound to the same ScrollScreen.
 */
package app.ui;

import android.view.View;

/**
 * Asks the user to confirm leaving; on "ok" the screen logs out.
 */
public class SignOutListener implements View.OnClickListener {
    public final ScrollScreen screen;

    public SignOutListener(ScrollScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.confirmExit(new OkResultCallback(screen));
    }
}
