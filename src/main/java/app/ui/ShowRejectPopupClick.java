/*
 * Passes the clicked view to RejectScreen.showPopupReject to open the reject popup.
 */
package app.ui;

import android.view.View;

public class ShowRejectPopupClick implements View.OnClickListener {
    
    public final RejectScreen owner;
    
    public ShowRejectPopupClick(RejectScreen owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View view) {
        
        owner.showPopupReject(view);
        
    }
    
}
