/*
 * Shows a bottom sheet that asks the user to confirm an action. onCreateView fills the title,
 * message and two button labels from the fragment arguments. The buttons fall back to localized
 * defaults and the title and message to empty text. onCreateDialog hooks expandBottomSheet to the
 * show event so the sheet opens fully expanded. Confirm dismisses the sheet and then notifies the
 * public listener field, which must be assigned before the tap; Cancel only dismisses.
 */
package quatelor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

/**
 * Bottom sheet asking the user to confirm an action; title, message and button labels come from its arguments.
 */
public class ConfirmActionSheet extends BottomSheetDialogFragment {

    /**
     * Expands the sheet once the dialog is shown.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Expansion is deferred to the show callback, when the dialog's content, including the
        // design_bottom_sheet container, is in place.
        dialog.setOnShowListener(ConfirmActionSheet::expandBottomSheet);
        return dialog;
    }

    /**
     * Accepts any DialogInterface but casts it to BottomSheetDialog, so it must only be given one;
     * if the container view is not found, nothing changes and the sheet keeps its default state.
     */
    public static void expandBottomSheet(DialogInterface d) {
        BottomSheetDialog dlg = (BottomSheetDialog) d;
        View sheet = dlg.findViewById(R.id.design_bottom_sheet);
        if (sheet != null) {
            BottomSheetBehavior<?> b = BottomSheetBehavior.from(sheet);
            // Open the sheet expanded.
            b.setState(BottomSheetBehavior.STATE_EXPANDED);
            // Skipping the collapsed state means a downward drag from expanded hides the sheet
            // instead of stopping at the peek height.
            b.setSkipCollapsed(true);
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Checked for null before use, so a sheet shown without a listener still dismisses on Confirm
     * but does nothing else.
     */
    public ConfirmListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL; the custom theme supplies the sheet's
        // appearance.
        setStyle(0, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_confirm_action, container, false);

        SpTextView txtTitle = view.findViewById(R.id.txt_title);
        SpTextView txtMessage = view.findViewById(R.id.txt_message);
        SpButton btnCancel = view.findViewById(R.id.btn_cancel);
        SpButton btnConfirm = view.findViewById(R.id.btn_confirm);

        String defConfirm = AppHelper.getLocalizedString(requireContext(), "confirm");
        String defCancel = AppHelper.getLocalizedString(requireContext(), "cancel");
        String title = "";
        String message = "";
        // Button labels start as localized defaults and are replaced only when the matching key is
        // present; for example, arguments holding only ARG_TITLE leave both buttons with the
        // localized confirm and cancel text.
        String confirmLabel = defConfirm;
        String cancelLabel = defCancel;

        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("ARG_TITLE", "");
            message = args.getString("ARG_MESSAGE", "");
            confirmLabel = args.getString("ARG_CONFIRM", confirmLabel);
            cancelLabel = args.getString("ARG_CANCEL", cancelLabel);
        }

        txtTitle.setText(title);
        txtMessage.setText(message);
        btnConfirm.setText(confirmLabel);
        btnCancel.setText(cancelLabel);

        btnCancel.setOnClickListener(v -> dismiss());
        btnConfirm.setOnClickListener(v -> {
            // Dismiss is called before the callback, so onConfirm runs after the sheet has been
            // asked to close and cannot rely on its views staying on screen.
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });

        return view;
    }

}
