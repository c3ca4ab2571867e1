/*
 * When called, opens a full-screen popup from the popup_change_trn_pin layout, ignoring the result
 * and error passed in. When AppHelper.isInitialized is set, the old-value field and its label are
 * hidden and the button text becomes define_tran_pin. The next button hands the popup view and
 * window to ChangeTranPassClickListener.
 */
package app.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.util.AppHelper;

import app.common.ErrorInfo;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class PinPopupCallback implements ICallBack {
    
    public final ChangePassScreen owner;
    public final View changePinBtn;
    
    public PinPopupCallback(ChangePassScreen owner, View changePinBtn) {
        this.owner = owner;
        this.changePinBtn = changePinBtn;
    }

    @Override
    public void onResult(Object isInitialized_, ErrorInfo cr_) {

        ChangePassScreen scope = owner;
        View mainLayout = changePinBtn;

        LayoutInflater inflater = (LayoutInflater) scope.getLayoutInflater();

        View popupView = inflater.inflate(R.layout.popup_change_trn_pin, null);
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.MATCH_PARENT;
        final PopupWindow popupWindow = new PopupWindow(popupView, width, height);
        SpButton nextBtn = popupView.findViewById(R.id.next);

        if (AppHelper.isInitialized) {
            popupView.findViewById(R.id.layout_trans_pass_old).setVisibility(View.GONE);
            popupView.findViewById(R.id.lbl).setVisibility(View.GONE);
            nextBtn.setTextR("define_tran_pin");
        }

        // Outside touches dismiss the popup, and focus lets its fields take typing; on older
        // Android releases, outside-touch dismissal also needs the background drawable set next.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        nextBtn.setOnClickListener(new ChangeTranPassClickListener(scope, popupView, popupWindow));

        // Shown centered in the window of the change button passed in.
        popupWindow.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
        
    }
    
}
