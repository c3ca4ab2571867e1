package app.ui;

import android.widget.PopupWindow;

public class DismissPopupTask implements Runnable {
    public final PopupWindow window;

    public DismissPopupTask(BaseActivity activity, PopupWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        this.window.dismiss();
    }
}
