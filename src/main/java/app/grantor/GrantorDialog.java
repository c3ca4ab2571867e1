/*
 * Builds and shows a full-screen popup where a grantor is identified either by a client code or by
 * a shahab ID, an ID code and an ID type picked on a wheel. show inflates the layout and fills the
 * wheel with localized type names. It then restores earlier values, chooses which group of fields
 * is active and wires the buttons. Two text watchers keep the groups exclusive while typing.
 * SubmitClickListener checks the active group, then passes the values to the GrantorCallback.
 */
package app.grantor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

import app.font.FontLoader;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditTextNumberPure;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.ArrayList;
import java.util.List;

public class GrantorDialog {

    /**
     * c must be an Activity, because its inflater is obtained by casting. v anchors the popup and
     * supplies the toast context on submit. The three value strings must be non-null, with empty
     * meaning not set.
     */
    public void show(Context c, View v, String clientCode, String shahabId, String secureCode, String idTypePosition, final GrantorCallback callback) {
        //Init view
        LayoutInflater inflater = ((Activity) c).getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_chq_grantor, null);

        //Init views
        final View hoverView1 = (View) view.findViewById(R.id.viewHover1);
        final View hoverView2 = (View) view.findViewById(R.id.viewHover2);
        final SpEditTextNumberPure edtClient = (SpEditTextNumberPure) view.findViewById(R.id.edtClient);
        final TextView tEdtShahab = (SpTextView) view.findViewById(R.id.tEdtShahab);
        final TextView tEdtIdCode = (SpTextView) view.findViewById(R.id.tEdtIdCode);
        final TextView tEdtIdType = (SpTextView) view.findViewById(R.id.tEdtIdType);
        final SpEditTextNumberPure edtShahabId = (SpEditTextNumberPure) view.findViewById(R.id.edtShahab);
        final SpEditTextNumberPure edtIdCode = (SpEditTextNumberPure) view.findViewById(R.id.edtIdCode);
        final WheelPicker idType = (WheelPicker) view.findViewById(R.id.wheel_title);
        Button btnSubmit = (SpButton) view.findViewById(R.id.btn_submit);
        Button btnClose = (SpButton) view.findViewById(R.id.btn_close);
        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setOutsideTouchable(true);
        // Focusable so the edit fields inside the popup can take keyboard input.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());

        //Set text style
        tEdtShahab.setText(AppHelper.colorSpan(
                AppHelper.getLocalizedString(c, "receiver_shahab_id*"), 1,
                c.getResources().getColor(R.color.quavaria_dialog_color_error)));

        tEdtIdCode.setText(AppHelper.colorSpan(
                AppHelper.getLocalizedString(c, "receiver_id_code"), 1,
                c.getResources().getColor(R.color.quavaria_dialog_color_error)));

        tEdtIdType.setText(AppHelper.colorSpan(
                AppHelper.getLocalizedString(c, "receiver_id_type"), 1,
                c.getResources().getColor(R.color.quavaria_dialog_color_error)));

        //---------Customize WheelPicker start----------
        Typeface typeface = FontLoader.getTypeface(c, "font1");
        idType.setTypeface(typeface);

        // Each array entry is a key looked up again through getLocalizedString, so the wheel shows
        // localized names in resource order. The watchers and submit treat position 0 as no type
        // chosen.
        String[] arr = c.getResources().getStringArray(R.array.cheque_person_id_types);
        List<String> list = new ArrayList<>();
        for (String s : arr) {
            list.add(AppHelper.getLocalizedString(c, s));
        }
        idType.setData(list);
        //---------Customize WheelPicker end----------


        //Set initial data start----------
        if (!clientCode.equals("")) {
            edtClient.setText(clientCode);
            edtShahabId.setEnabled(false);
            edtIdCode.setEnabled(false);
            idType.setVisibility(View.INVISIBLE);
            edtClient.setEnabled(true);
            hoverView1.setVisibility(View.GONE);
            hoverView2.setVisibility(View.VISIBLE);
        } else {
            edtClient.setHint(AppHelper.getLocalizedString(c, "enter"));
        }


        if (!shahabId.equals("")) {
            edtShahabId.setText(shahabId);
        } else {
            edtShahabId.setHint(AppHelper.getLocalizedString(c, "enter"));
        }

        // This runs after the client-code block, so when both a client code and an ID code are
        // stored, ID mode wins.
        if (!secureCode.equals("")) {
            edtIdCode.setText(secureCode);
            edtShahabId.setEnabled(true);
            edtIdCode.setEnabled(true);
            idType.setVisibility(View.VISIBLE);
            edtClient.setEnabled(false);
            hoverView1.setVisibility(View.VISIBLE);
            hoverView2.setVisibility(View.GONE);
        } else {
            edtIdCode.setHint(AppHelper.getLocalizedString(c, "enter"));
        }

        // The saved wheel position is restored only together with an ID code; otherwise the wheel
        // starts at 0. parseInt throws NumberFormatException if idTypePosition is not a number.
        if (!secureCode.equals("")) {
            idType.setSelectedItemPosition(Integer.parseInt(idTypePosition));
        } else {
            idType.setSelectedItemPosition(0);
        }//Set initial data end----------

        //Button listener
        btnSubmit.setOnClickListener(new SubmitClickListener(this,hoverView1, edtClient, v, edtShahabId, edtIdCode, idType, callback, popup));
        btnClose.setOnClickListener(new CloseClickListener(this,popup));

        popup.showAtLocation(v, Gravity.CENTER, 0, 0);

        // The watchers are added after the setText calls above, so restoring stored values fires
        // none of them and the mode chosen above holds until the user types.
        edtClient.addTextChangedListener(new ClientFieldWatcher(this,edtClient, edtShahabId, edtIdCode, idType, hoverView1, hoverView2));
        // One watcher shared by both identification fields
        ShahabFieldWatcher idFieldsWatcher = new ShahabFieldWatcher(this,edtShahabId, edtIdCode, idType, edtClient, hoverView1, hoverView2);
        edtShahabId.addTextChangedListener(idFieldsWatcher);
        edtIdCode.addTextChangedListener(idFieldsWatcher);
    }
}
