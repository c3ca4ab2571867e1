/*
 * Blinks a code input's cursor by flipping cursorVisible every 500 ms and redrawing while the view
 * is enabled; a disabled view keeps the cursor visible without a redraw.
 */
package app.codeinput;

import com.github.glomadrian.codeinputlib.CodeInput;

public class CursorBlinkRunnable implements Runnable {

    public final CodeInput input;

    public CursorBlinkRunnable(CodeInput input) {
        this.input = input;
    }

    @Override
    public void run() {
        if (input.isEnabled()) {
            input.cursorVisible = !input.cursorVisible;
            input.invalidate();
        } else {
            input.cursorVisible = true;
        }
        // The runnable reposts itself unconditionally, so blinking continues until it is removed
        // from the handler.
        input.handler.postDelayed(this, 500);
    }
}
