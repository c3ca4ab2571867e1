/*
 * Click handler that passes the clicked view to RejectScreen.showPopup.
 */
package app.ui;

import android.view.View;

public class ShowPopupClickListener implements View.OnClickListener
{
    public final RejectScreen owner;
    
    public ShowPopupClickListener(final RejectScreen owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final View v) {
        this.owner.showPopup(v);
    }
}
