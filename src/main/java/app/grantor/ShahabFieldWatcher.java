/*
 * Keeps the client field and the ID fields exclusive as the shahab ID or the ID code is edited;
 * one instance is registered on both fields. If both ID fields are empty and the wheel is at
 * position 0, the client field is re-enabled and hoverView1 hidden. Otherwise the ID group is
 * enabled, the client field disabled and hoverView1 shown.
 */
package app.grantor;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;

import ir.lorvilor.www.fontcontrol.SpEditTextNumberPure;

public class ShahabFieldWatcher implements TextWatcher {
    public final SpEditTextNumberPure shahabField;
    public final SpEditTextNumberPure idCodeField;
    public final WheelPicker idTypePicker;
    public final SpEditTextNumberPure clientField;
    public final View hoverView1;
    public final View hoverView2;


    public ShahabFieldWatcher(GrantorDialog grantorDialog, SpEditTextNumberPure edtShahabId, SpEditTextNumberPure edtIdCode, WheelPicker idType,
                              SpEditTextNumberPure edtClient, View v1, View v2) {
        super();
        this.shahabField = edtShahabId;
        this.idCodeField = edtIdCode;
        this.idTypePicker = idType;
        this.clientField = edtClient;
        this.hoverView1 = v1;
        this.hoverView2 = v2;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs before each change is applied, so it sees the field contents as they were before
        // the keystroke.
        if (shahabField.getValueString().equals("") && idCodeField.getValueString().equals("") && idTypePicker.getCurrentItemPosition() == 0) {
            clientField.setEnabled(true);
            hoverView1.setVisibility(View.GONE);
        } else {
            shahabField.setEnabled(true);
            idCodeField.setEnabled(true);
            idTypePicker.setVisibility(View.VISIBLE);
            clientField.setEnabled(false);
            hoverView1.setVisibility(View.VISIBLE);
            hoverView2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
