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

        // When disabled, y is pinned to true and no redraw is requested.
        if (owner.isEnabled()) {
            owner.y = !owner.y;
            owner.invalidate();
        }
        else
            owner.y = true;

        // Reschedules itself every 500 ms, even while disabled.
        owner.z.postDelayed(this, 500);
    }
}
