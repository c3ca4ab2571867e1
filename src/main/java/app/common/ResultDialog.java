/*
 * Shows a result dialog that cannot be cancelled; its icon, title, message and button label come
 * from the fragment arguments. newInstance packs the four strings into a Bundle, onCreateDialog
 * reads them back with defaults and fills the inflated layout, and onStart sizes the window once
 * it exists. Tapping the button dismisses the dialog and then calls the optional OK listener.
 */
package app.common;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class ResultDialog extends DialogFragment
{
    private static final String ARG_TYPE = "ARG_TYPE";    // "success" | "error"
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_MESSAGE = "ARG_MESSAGE";
    private static final String ARG_BUTTON = "ARG_BUTTON";

    public interface OnOkListener { void onOk(); }

    /**
     * Set by the caller after newInstance; when it is null, the button only dismisses the dialog.
     */
    public OnOkListener listener;


    public static ResultDialog newInstance(String type, String title, String message, String buttonLabel)
    {
        ResultDialog d = new ResultDialog();
        Bundle b = new Bundle();
        b.putString(ARG_TYPE, type);
        b.putString(ARG_TITLE, title);
        b.putString(ARG_MESSAGE, message);
        b.putString(ARG_BUTTON, buttonLabel);
        // The fragment framework restores arguments stored in a Bundle when it recreates the
        // fragment, which plain fields do not get.
        d.setArguments(b);
        return d;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = new Dialog(requireContext());
        // Inflate the custom layout
        View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_result_state, null);

        // A window feature must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(1);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);

        // Retrieve arguments
        String type = "success";
        String title = "";
        String message = "";
        String btn = "";

        // getString with a default also replaces a stored null, so a null type still reads as
        // "success".
        Bundle args = getArguments();
        if (args != null)
        {
            type    = args.getString(ARG_TYPE, "success");
            title   = args.getString(ARG_TITLE, "");
            message = args.getString(ARG_MESSAGE, "");
            btn     = args.getString(ARG_BUTTON, "");
        }

        // Get views from layout
        final FrameLayout iconContainer =      (FrameLayout) dialogView.findViewById(R.id.icon_container);
        final ImageView imgStatus =       (ImageView) dialogView.findViewById(R.id.img_status);
        // These casts require the layout's title, message and button to be SpTextView and
        // SpButton.
        final TextView txtTitle =    (SpTextView) dialogView.findViewById(R.id.txt_title);
        final TextView txtMessage =  (SpTextView) dialogView.findViewById(R.id.txt_message);
        final Button btnOk =      (SpButton) dialogView.findViewById(R.id.btn_ok);


        // Any type other than exactly "error", including unknown strings, gets the success icon
        // and background.
        final boolean isError = "error".equals(type);

        iconContainer.setBackgroundResource(isError ? R.drawable.bg_result_error_circle_light : R.drawable.bg_result_success_circle_light);
        imgStatus.setImageResource(isError ? R.drawable.ic_result_error : R.drawable.ic_result_success);

        txtTitle.setText(title);
        txtMessage.setText(message);
        btnOk.setText(btn);

        btnOk.setOnClickListener(v ->
        {
            // Because dismiss runs first, onOk is called while the dialog is already closing.
            dismiss();
            if (listener != null)
                listener.onOk();
        });

        return dialog;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null)
        {
            Window window = dialog.getWindow();
            // A transparent window background lets only the layout's own background show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is the screen width minus 64 dp rounded to pixels; for example, 1080 px at
            // density 3 gives 1080 − 192 = 888 px.
            params.width = getResources().getDisplayMetrics().widthPixels - (int) (64 * getResources().getDisplayMetrics().density + 0.5f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

}
