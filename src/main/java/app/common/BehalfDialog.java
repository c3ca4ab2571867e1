/*
 * Shows a modal wheel-picker dialog for choosing one OutTrReCodeInner entry and reports the chosen
 * wheel position to an OnBehalfSelectedListener. onCreate picks a right-to-left or left-to-right
 * layout and binds the views. When the list does not already start with an entry whose id is
 * empty, onCreate inserts such a placeholder at index 0. onClick treats position 0 as "nothing
 * chosen" and shows the error text instead of closing.
 */
package app.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.aigestudio.wheelpicker.WheelPicker;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutTrReCodeInner;

import java.util.ArrayList;

/**
 * Dialog for selecting the "behalf of" option.
 */
public class BehalfDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public OnBehalfSelectedListener listener;
    /**
     * Must hold at least one element before onCreate runs, because element 0 is read there. The
     * placeholder is inserted into this same list object, so the caller's list gains it too.
     */
    public ArrayList<OutTrReCodeInner> behalfList;

    public WheelPicker behalfPicker;
    public SpTextView errorText, titleText;

    public Button closeButton, submitButton;

    public BehalfDialog(Context context, ArrayList<OutTrReCodeInner> behalfList,
                        OnBehalfSelectedListener listener) {
        super(context);
        this.context = context;
        this.behalfList = behalfList;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Any view other than the close button is handled as submit, because only these two
        // buttons get this listener.
        if (view.getId() == R.id.btn_close) {
            dismiss();
        } else {
            boolean cancel = false;
            // Position 0 is the placeholder, so submitting without moving the wheel shows the
            // error and keeps the dialog open.
            if (behalfPicker.getCurrentItemPosition() == 0) {
                errorText.setVisibility(View.VISIBLE);
                cancel = true;
            } else {
                errorText.setVisibility(View.GONE);
            }

            if (!cancel) {
                // The raw position indexes the caller's list as changed by onCreate, placeholder
                // included, so 1 is the first real entry.
                listener.onSelected(behalfPicker.getCurrentItemPosition());
                dismiss();
            }
        }
    }

    /**
     * Callback interface for behalf selection.
     */
    public interface OnBehalfSelectedListener {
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

        closeButton = (Button) findViewById(R.id.btn_close);
        submitButton = (Button) findViewById(R.id.btn_submit);


        closeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // The empty-id check keeps a second placeholder from being added when the same list is
        // passed to another dialog.
        if (!behalfList.get(0).getId().equals("")) {
            OutTrReCodeInner removeWithFake = new OutTrReCodeInner();
            removeWithFake.setId("");
            removeWithFake.setTitle(AppHelper.getLocalizedString(context, "behalf_title_choose"));
            behalfList.add(0, removeWithFake);
        }

        behalfPicker.setData(behalfList);

        errorText.setText(AppHelper.getLocalizedString(getContext(), "behalf_title_error"));
        titleText.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(getContext(), "behalf_title"), 1, context.getResources().getColor(R.color.quavaria_dialog_color_error)));

        // Back presses and outside taps do not dismiss, so only the close button or a valid
        // selection closes the dialog.
        setCancelable(false);
    }
}
