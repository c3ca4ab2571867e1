/*
 * Checks the grantor form when submit is pressed. If it passes, it sends the client code, shahab
 * ID, ID code and wheel position to the GrantorCallback and closes the popup. The visibility of
 * hoverView1, set by GrantorDialog and both watchers, decides which group is checked.
 */
package app.grantor;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.aigestudio.wheelpicker.WheelPicker;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpEditTextNumberPure;

public class SubmitClickListener implements View.OnClickListener {
    public final PopupWindow popup;
    public final SpEditTextNumberPure clientField;
    public final SpEditTextNumberPure shahabField;
    public final SpEditTextNumberPure idCodeField;
    public final WheelPicker idTypePicker;
    /**
     * Source of the Context used for every toast.
     */
    public final View anchor;
    public final View clientHover;
    public final GrantorCallback callback;


    public SubmitClickListener(GrantorDialog grantorDialog, View v1, SpEditTextNumberPure edtClient, View anchor, SpEditTextNumberPure edtShahabId, SpEditTextNumberPure edtIdCode, WheelPicker idType, final GrantorCallback callback, PopupWindow popup) {
        this.clientHover = v1;
        this.clientField = edtClient;
        this.anchor = anchor;
        this.shahabField = edtShahabId;
        this.idCodeField = edtIdCode;
        this.idTypePicker = idType;

        this.callback = callback;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {

        // Client mode (hover gone) needs a client code; if it is empty, a toast is shown and the
        // popup stays open.
        if (clientHover.getVisibility() == View.GONE && clientField.getValueString().equals("")) {
            Toast.makeText(anchor.getContext(), AppHelper.
                    getLocalizedString(anchor.getContext(), "fill_needed_field"),
                    Toast.LENGTH_LONG).show();
            return;
        }

        // ID mode (hover visible) needs all three ID inputs. They are checked in order, so only
        // the first missing one is reported, and wheel position 0 counts as no type chosen.
        if (clientHover.getVisibility() == View.VISIBLE) {
            if (shahabField.getValueString().equals("")) {
                Toast.makeText(anchor.getContext(), AppHelper.
                        getLocalizedString(anchor.getContext(), "enter_shahabId"),
                        Toast.LENGTH_LONG).show();
                return;
            }
            if (idCodeField.getValueString().equals("")) {
                Toast.makeText(anchor.getContext(), AppHelper.
                        getLocalizedString(anchor.getContext(), "enter_idCode"),
                        Toast.LENGTH_LONG).show();
                return;
            }
            if (idTypePicker.getCurrentItemPosition() == 0) {
                Toast.makeText(anchor.getContext(), AppHelper.
                        getLocalizedString(anchor.getContext(), "enter_idType"),
                        Toast.LENGTH_LONG).show();
                return;
            }
        }
        // All four values are sent whichever mode is active. The position is turned into a string,
        // e.g. 2 becomes "2".
        callback.submit(clientField.getValueString(), shahabField.getValueString(), idCodeField.getValueString(), idTypePicker.getCurrentItemPosition() + "");
        popup.dismiss();
    }
};
