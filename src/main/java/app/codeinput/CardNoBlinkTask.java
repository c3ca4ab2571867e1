package app.codeinput;

import com.github.glomadrian.codeinputlib.CodeInputCardNo;

public class CardNoBlinkTask implements Runnable
{
    public final CodeInputCardNo owner;

    public CardNoBlinkTask(CodeInputCardNo owner) {
        this.owner = owner;
    }


    @Override
    public void run() {

        // When disabled, B is pinned to false and no redraw is requested.
        if (owner.isEnabled()) {
            owner.B = !owner.B;
            owner.invalidate();
        } else
            owner.B = false;

        // Reschedules itself every 500 ms, even while disabled.
        owner.D.postDelayed(this, 500);
    }
}
