/*
 * Switches the grantor form between its two input modes as the client-code field is edited. A
 * non-empty client code disables the shahab and ID-code fields, hides the ID-type wheel and shows
 * hoverView2. An empty one re-enables those inputs and disables the client field.
 * ShahabFieldWatcher drives the opposite direction, and both watchers share the same views with
 * GrantorDialog.
 */
package app.grantor;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;

import ir.lorvilor.www.fontcontrol.SpEditTextNumberPure;

public class ClientFieldWatcher implements TextWatcher {

    public final SpEditTextNumberPure clientField;
    public final SpEditTextNumberPure shahabField;
    public final SpEditTextNumberPure idCodeField;
    public final WheelPicker idTypePicker;
    public final View hoverView1;
    public final View hoverView2;


    public ClientFieldWatcher(GrantorDialog grantorDialog, SpEditTextNumberPure edtClient, SpEditTextNumberPure edtShahabId,
                              SpEditTextNumberPure edtIdCode, WheelPicker idType, View v1, View v2) {
        super();
        this.clientField = edtClient;
        this.shahabField = edtShahabId;
        this.idCodeField = edtIdCode;
        this.idTypePicker = idType;
        this.hoverView1 = v1;
        this.hoverView2 = v2;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // onTextChanged runs once the new text is in place, so this tests the value after the
        // edit. The non-empty branch repeats the setup GrantorDialog.show applies for a stored
        // client code.
        if (!clientField.getValueString().equals("")) {
            shahabField.setEnabled(false);
            idCodeField.setEnabled(false);
            idTypePicker.setVisibility(View.INVISIBLE);
            clientField.setEnabled(true);
            hoverView1.setVisibility(View.GONE);
            hoverView2.setVisibility(View.VISIBLE);
        } else {
            shahabField.setEnabled(true);
            idCodeField.setEnabled(true);
            idTypePicker.setVisibility(View.VISIBLE);
            clientField.setEnabled(false);
            hoverView2.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
