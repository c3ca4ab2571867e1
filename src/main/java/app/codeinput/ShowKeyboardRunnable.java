package app.codeinput;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ShowKeyboardRunnable implements Runnable {

    public final View input;

    public ShowKeyboardRunnable(View input) {
        this.input = input;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is requested before focus. SHOW_IMPLICIT lets the system decline the
        // request.
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        input.requestFocus();
    }

}
