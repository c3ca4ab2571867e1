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

        // When disabled, useSelectedUnderline is pinned to false and no redraw is requested.
        if (owner.isEnabled()) {
            owner.useSelectedUnderline = !owner.useSelectedUnderline;
            owner.invalidate();
        } else
            owner.useSelectedUnderline = false;

        // Reschedules itself every 500 ms, even while disabled.
        owner.handler.postDelayed(this, 500);
    }
}
