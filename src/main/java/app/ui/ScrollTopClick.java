/*
 * Sends menuCallback the value 1, the same value upward scrolling sends, with -1 in place of a
 * view id.
 */
package app.ui;

import android.view.View;

public class ScrollTopClick implements View.OnClickListener {
    
    public final ScrollScreen owner;
    
    public ScrollTopClick(ScrollScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.menuCallback.onSelect(1, -1);
    }
}
