/*
 * Bottom sheet that collects a transaction password for a card and can offer fingerprint instead.
 * onCreate reads the card number from the arguments. onCreateView shows the fingerprint box only
 * when actionListener is set, the saved-transaction-code preference exists and is true, and
 * CardsActivity.loadSavedPass returns a value. Both paths report back through actionListener, cast
 * to FingerprintCallback: a tap on the box calls onFingerprintRequested, and a non-blank typed
 * password calls onPinEntered with the dialog and the card number. The dialog does not dismiss
 * itself on either path.
 */
package app.cards.secondpin;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.common.ProgressHelper;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.meb_bank.R;

public class CardTransactionDialog extends BottomSheetDialogFragment {

    /**
     * Declares no methods. The dialog casts the listener to FingerprintCallback before every use.
     */
    public interface TransactionActionListener {
    }

    public String cardNo;
    public TransactionActionListener actionListener;
    /**
     * Set on the first fingerprint tap, so any later tap returns early.
     */
    public boolean submitting = false;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(CardTransactionDialog::expandBottomSheet);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.AppBottomSheetDialogTheme);
        if (getArguments() != null) {
            // The key is written as a literal that matches the one CardBlockConfirmDialog uses.
            // Without arguments, cardNo stays null.
            cardNo = getArguments().getString("ARG_CARD_NO");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.bottom_sheet_card_block_transaction, container, false);

        SpButton btnConfirm = view.findViewById(R.id.btn_confirm);
        SpButton btnCancel = view.findViewById(R.id.btn_cancel);
        LinearLayout layoutFingerPrint = view.findViewById(R.id.fingerprint_box);
        SpEditText etPassword = view.findViewById(R.id.second_code);
        // Text class with the password variation masks the input and still accepts letters, unlike
        // the numeric PIN fields on the change-PIN screens.
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // Fingerprint is offered only when enabled in the preferences and a saved password exists
        boolean isFingerPrintEnable = false;
        if(actionListener != null) {
            FingerprintCallback callback = (FingerprintCallback) actionListener;
            if (callback.screen.sessionChecker.getSaveTranCode().exists()
                    && callback.screen.sessionChecker.getSaveTranCode().get()
                    && CardsActivity.loadSavedPass(callback.screen) != null) {
                isFingerPrintEnable = true;
            }
        }

        layoutFingerPrint.setVisibility(isFingerPrintEnable ? View.VISIBLE : View.GONE);

        // Focus goes to the password field only when fingerprint is not offered.
        if (!isFingerPrintEnable) {
            etPassword.requestFocus();
        }

        layoutFingerPrint.setOnClickListener(v -> {
            if (submitting) {
                return;
            }

            submitting = true;
            if (actionListener != null) {
                ((FingerprintCallback) actionListener).onFingerprintRequested(layoutFingerPrint, CardTransactionDialog.this);
            }
        });
        btnCancel.setOnClickListener(v -> dismiss());
        btnConfirm.setOnClickListener(v -> {
            String password = etPassword.getText().toString();
            // Blank or whitespace-only input shows an error and sends nothing. The untrimmed text
            // is what gets passed on, so leading or trailing spaces stay part of the password.
            if (password.trim().length() == 0) {
                ProgressHelper.showError(AppHelper.getLocalizedString(requireContext(), "enter_transaction_password"));
                return;
            }
            if (actionListener != null) {
                ((FingerprintCallback) actionListener).onPinEntered(this, this.cardNo, password);
            }

        });

        return view;
    }

    /**
     * Same expansion as CardBlockConfirmDialog.expandBottomSheet: fully open, with no collapsed
     * stop.
     */
    public static void expandBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
        View bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setSkipCollapsed(true);
        }
    }
}
