/*
 * Shows a wheel-picker dialog listing cheque serial entries and reports the chosen entry's index
 * to an OnSerialSelectedListener. onCreate reuses the behalf dialog layouts and prepends a
 * placeholder OutChequeSerieDetails when the first entry's toString is not empty. It then feeds
 * the wheel a parallel list of strings, built from each entry's toString with its digits
 * localized. onClick rejects position 0 and otherwise reports the position minus one.
 */
package app.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.aigestudio.wheelpicker.WheelPicker;

import app.font.FontLoader;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChequeSerieDetails;

import java.util.ArrayList;

/**
 * Dialog for selecting a cheque serial number.
 */
public class SerialNumberDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public OnSerialSelectedListener listener;
    /**
     * Must hold at least one element before onCreate, because element 0 is read there. The
     * placeholder is inserted into this same list object, so the caller sees it.
     */
    public ArrayList<OutChequeSerieDetails> serialList;

    public String title;

    public WheelPicker behalfPicker;
    public SpTextView errorText, titleText, serialTitleText;

    public Button closeButton, submitButton;

    public SerialNumberDialog(Context context, String title, ArrayList<OutChequeSerieDetails> serialList,
                              OnSerialSelectedListener listener) {
        super(context);
        this.context = context;
        this.title = title;
        this.serialList = serialList;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_close) {
            dismiss();
        } else {
            boolean cancel = false;
            if (behalfPicker.getCurrentItemPosition() == 0) {
                errorText.setVisibility(View.VISIBLE);
                cancel = true;
            } else {
                errorText.setVisibility(View.GONE);
            }

            // Example: with the placeholder at 0 and three serials at 1 to 3, picking the second
            // serial gives position 2, and the listener receives 1.
            if (!cancel) {
                // Position 0 is the placeholder entry, so the index is shifted by one
                listener.onSelected(behalfPicker.getCurrentItemPosition() - 1);
                dismiss();
            }
        }
    }

    /**
     * Callback interface for serial selection.
     */
    public interface OnSerialSelectedListener {
        void onSelected(int selectedIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (AppHelper.getDirection().equals("rtl")) {
            setContentView(R.layout.dialog_behalf);
        } else {
            setContentView(R.layout.dialog_behalf_ltr);
        }

        behalfPicker = (WheelPicker) findViewById(R.id.wheel_title);
        titleText = (SpTextView) findViewById(R.id.txtSubject);
        errorText = (SpTextView) findViewById(R.id.txtSubject_error);
        serialTitleText = (SpTextView) findViewById(R.id.txtTitle);

        closeButton = (Button) findViewById(R.id.btn_close);
        submitButton = (Button) findViewById(R.id.btn_submit);

        // The wheel's items take the typeface that FontLoader returns for "font1", set before the
        // data is loaded.
        behalfPicker.setTypeface(FontLoader.getTypeface(getContext(),"font1"));

        closeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // The placeholder gets number 0 and a localized prompt as its status, and is inserted only
        // when the first entry's toString is non-empty.
        if (!serialList.get(0).toString().equals("")) {
            OutChequeSerieDetails removeWithFake = new OutChequeSerieDetails();
            removeWithFake.setNo(0);
            removeWithFake.setStatus(AppHelper.getLocalizedString(context, "serialno_title_choose"));
            serialList.add(0, removeWithFake);
        }

        // The wheel shows strings rather than model objects. This loop runs after the placeholder
        // insert, so wheel positions line up one-to-one with serialList indexes.
        ArrayList<String> fakeSerialList = new ArrayList();

        for (int i = 0; i < serialList.size(); i++) {
            fakeSerialList.add(AppHelper.localizeNumbers(getContext(), serialList.get(i).toString()));
        }

        behalfPicker.setData(fakeSerialList);
        // The title passed to the constructor has its digits localized before it is displayed.
        serialTitleText.setText(AppHelper.localizeNumbers(context, title));
        errorText.setText(AppHelper.getLocalizedString(getContext(), "serialNo_error"));
        titleText.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(getContext(), "serialNo"), 1, context.getResources().getColor(R.color.quavaria_dialog_color_error)));

        // Back presses and outside taps do not close the dialog; the close button or a valid pick
        // must be used.
        setCancelable(false);
    }
}
