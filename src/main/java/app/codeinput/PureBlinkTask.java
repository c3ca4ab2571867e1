package app.codeinput;

import com.github.glomadrian.codeinputlib.CodeInputPure;

public class PureBlinkTask implements Runnable
{
    public final CodeInputPure owner;

    public PureBlinkTask(CodeInputPure owner) {
        this.owner = owner;
    }


    @Override
    public void run() {

        // When disabled, focused is pinned to true and no redraw is requested.
        if (owner.isEnabled()) {
            owner.focused = !owner.focused;
            owner.invalidate();
        }
        else
            owner.focused = true;

        // Reschedules itself every 500 ms, even while disabled.
        owner.handler.postDelayed(this, 500);
    }
}
