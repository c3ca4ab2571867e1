/*
 * Asks for a transaction password in a bottom sheet, with an optional fingerprint shortcut, and
 * reports the result through the listener field. onCreateView fills the labels from the arguments,
 * masks the field and wires the eye toggle. Confirm rejects an empty entry, converts the digits
 * and calls the listener's onTextChanged with this sheet and the password; the sheet does not
 * dismiss itself on Confirm. The listener is declared as QuateLorListener but is cast to
 * PinFetchCallback, whose screen activity supplies the session settings, the database and the
 * saved PIN lookup. requestFingerprint runs FingerprintAuthHelper and forwards its outcome to the
 * listener's onDataLoaded, guarded against repeated taps.
 */
package quatelor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.cards.secondpin.PinFetchCallback;
import app.mobile.client.main.ui.secondpin.SavedPinLookup;
import app.ui.BaseActivity;

import app.util.AppHelper;

import app.common.FingerprintAuthHelper;
import app.common.ProgressHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.database.mci;

import java.util.List;

public class QuateLorSheet extends BottomSheetDialogFragment {

    /**
     * Declares no methods; the sheet reaches the callbacks only through a cast to
     * PinFetchCallback, so any listener assigned here must be of that type.
     */
    public interface QuateLorListener {
    }

    public QuateLorListener listener;
    public SpEditText passwordInput;
    public ImageView toggleImage;
    public boolean passwordVisible = false;
    public LinearLayout fingerprintBox;
    /**
     * Set by requestFingerprint and cleared by a callback posted 600 ms later, so taps within that
     * window are ignored.
     */
    public boolean fingerprintRequested = false;

    /**
     * Expands the sheet once the dialog is shown.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(QuateLorSheet::expandBottomSheet);
        return dialog;
    }

    /**
     * Accepts any DialogInterface but casts it to BottomSheetDialog; if the container is missing,
     * the sheet keeps its default state.
     */
    public static void expandBottomSheet(DialogInterface d) {
        BottomSheetDialog dlg = (BottomSheetDialog) d;
        View sheet = dlg.findViewById(R.id.design_bottom_sheet);
        if (sheet != null) {
            BottomSheetBehavior<?> b = BottomSheetBehavior.from(sheet);
            // Open the sheet expanded.
            b.setState(BottomSheetBehavior.STATE_EXPANDED);
            // With collapsed skipped, dragging the sheet down from expanded hides it instead of
            // leaving it at the peek height.
            b.setSkipCollapsed(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.AppBottomSheetDialogTheme);
    }

    public void onToggleVisibility(View v) {
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            passwordInput.setInputType(
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Puts the cursor back at the end of the text after the input type change.
        passwordInput.setSelection(passwordInput.getText().length());
        toggleImage.setImageResource(passwordVisible ? R.drawable.ic_eye_off : R.drawable.ic_eye);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_transaction_pass, container, false);

        SpTextView txtTitle = view.findViewById(R.id.txt_title);
        SpTextView txtDescription = view.findViewById(R.id.txt_description);
        SpButton btnCancel = view.findViewById(R.id.btn_cancel);
        SpButton btnConfirm = view.findViewById(R.id.btn_confirm);
        passwordInput = view.findViewById(R.id.second_code);
        toggleImage = view.findViewById(R.id.img_toggle_transaction_pass);
        fingerprintBox = view.findViewById(R.id.fingerprint_box);

        String defConfirm = AppHelper.getLocalizedString(requireContext(), "confirm");
        String defCancel = AppHelper.getLocalizedString(requireContext(), "cancel");
        String title = "";
        String description = "";
        String confirmLabel = defConfirm;
        String cancelLabel = defCancel;

        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("ARG_TITLE", "");
            description = args.getString("ARG_DESCRIPTION", "");
            confirmLabel = args.getString("ARG_CONFIRM", confirmLabel);
            cancelLabel = args.getString("ARG_CANCEL", cancelLabel);
        }

        txtTitle.setText(title);
        txtDescription.setText(description);
        btnConfirm.setText(confirmLabel);
        btnCancel.setText(cancelLabel);

        // The field starts masked, matching passwordVisible's initial false, so the first tap on
        // the eye icon reveals the text.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        toggleImage.setOnClickListener(this::onToggleVisibility);

        // Fingerprint is offered only when enabled in the security settings and a saved PIN exists.
        boolean fingerprintAvailable = listener != null
                && ((PinFetchCallback) listener).screen.sessionChecker.getSaveTranCode().exists()
                && (Boolean) ((PinFetchCallback) listener).screen.sessionChecker.getSaveTranCode().get()
                && SavedPinLookup.findSavedPin(((PinFetchCallback) listener).screen) != null;
        // The && chain above short-circuits, so with a null listener no cast is attempted and the
        // box is hidden.
        fingerprintBox.setVisibility(fingerprintAvailable ? View.VISIBLE : View.GONE);
        if (fingerprintAvailable) {
            // The click handler is attached only when fingerprint is available; a hidden box gets
            // none.
            fingerprintBox.setOnClickListener(v -> requestFingerprint());
        }

        btnCancel.setOnClickListener(v -> dismiss());
        btnConfirm.setOnClickListener(v -> {
            String password = passwordInput.getText() == null ? "" :
                    passwordInput.getText().toString();
            // A null Editable counts as empty, so the message is shown and the sheet stays open.
            if (password.isEmpty()) {
                ProgressHelper.showMessage(
                        AppHelper.getLocalizedString(requireContext(), "enter_transaction_pass"));
                return;
            }
            // Without a listener, the tap does nothing beyond the empty check.
            if (listener != null) {
                String englishPassword = AppHelper.toEnglishDigits(requireContext(), password);
                ((PinFetchCallback) listener).onTextChanged(this, englishPassword);
            }
        });

        return view;
    }

    /**
     * For example, with two taps 200 ms apart, the first sets the flag and starts the prompt and
     * the second returns at once; after 600 ms the flag clears and a new tap is accepted. The
     * delayed reset is posted even when there is no listener or no stored entry.
     */
    public final void requestFingerprint() {
        if (fingerprintRequested) return;
        fingerprintRequested = true;
        if (listener != null) {
            LinearLayout anchor = fingerprintBox;
            PinFetchCallback lsn = (PinFetchCallback) listener;
            BaseActivity activity = lsn.screen;
            // Needs screen.database to be non-null; an empty or null list means no prompt is
            // shown.
            List<mci> accounts = activity.database.getAccountStore().getAccounts(AppHelper.sessionToken, "");
            if (accounts != null && !accounts.isEmpty()) {
                // getOr(false) treats a missing setting as false for the helper's second-PIN
                // argument.
                boolean needSecondPin = activity.sessionChecker.getSaveTranCode().getOr(false);
                String title = AppHelper.getLocalizedString(activity, "quavaria_dialog_transaction_pass_title");
                // fieldKey is copied to a local before the callback is built, so the callback uses
                // the value read at request time.
                String fieldKey = lsn.fieldKey;
                // The result and cancel source go to onDataLoaded together with the account list
                // and this sheet, so handling the outcome is left to the listener.
                new FingerprintAuthHelper(
                        activity,
                        needSecondPin,
                        title,
                        anchor,
                        (result, cancelSource) -> lsn.onDataLoaded(accounts, this, fieldKey, result, cancelSource)
                ).updateVisibility();
            }
        }
        // Allow another fingerprint request after a short delay.
        fingerprintBox.postDelayed(() -> fingerprintRequested = false, 600);
    }

}
