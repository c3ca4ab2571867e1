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
        // The input takes focus first: the system shows the keyboard only for the focused view.
        // SHOW_IMPLICIT lets it decline the request.
        input.requestFocus();
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

}
