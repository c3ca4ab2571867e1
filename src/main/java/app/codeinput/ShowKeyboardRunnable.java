package app.codeinput;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.github.glomadrian.codeinputlib.CodeInput;

public class ShowKeyboardRunnable implements Runnable {

    public final CodeInput input;

    public ShowKeyboardRunnable(CodeInput input) {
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
