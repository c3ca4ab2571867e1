/*
 * Non-cancelable dialog that shows a list of strings on a wheel and reports the chosen position.
 * The constructor stores the title, items and listener. onCreate binds the layout, sets the
 * wheel's font, localizes the digits in every item and in the title, and wires both buttons to
 * onClick. Close dismisses without reporting, while submit passes the wheel's current index into
 * items to the listener.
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

import java.util.ArrayList;

public class WheelPickerDialog extends Dialog implements View.OnClickListener {

    public WheelPicker wheelPicker;
    public SpTextView titleText;
    public String title;
    public ArrayList<String> items;
    public Button closeButton;
    public Button submitButton;
    public Context context;
    public 		OnItemSelectedListener listener;


    public WheelPickerDialog(Context context, String title, ArrayList<String> items, OnItemSelectedListener listener) {
        super(context);
        this.context = context;
        this.title = title;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Only the close and submit buttons use this listener, so any other id counts as submit.
        // listener must be non-null here, because it is called without a check.
        if (view.getId() == R.id.btn_close)
            dismiss();
        else {
            listener.onItemSelected(wheelPicker.getCurrentItemPosition());
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_leaves);
        wheelPicker = findViewById(R.id.wheel_title);
        titleText = findViewById(R.id.txtTitle);
        closeButton = findViewById(R.id.btn_close);
        submitButton = findViewById(R.id.btn_submit);
        wheelPicker.setTypeface(FontLoader.getTypeface(getContext(), "font1"));
        closeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        ArrayList<String> localizedItems = new ArrayList<>();
        // The wheel gets localized copies while items itself stays unchanged, so the reported
        // index also indexes the original list.
        for (int i = 0; i < items.size(); i++)
            localizedItems.add(AppHelper.localizeNumbers(getContext(), items.get(i).toString()));

        wheelPicker.setData(localizedItems);
        titleText.setText(AppHelper.localizeNumbers(context, title));
        setCancelable(false);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
