/*
 * Shows a bottom sheet that asks the user to confirm blocking a card. newInstance stores the card
 * number in the fragment arguments, onCreate reads it back into cardNo, and onCreateView shows it
 * grouped and with localized digits. Confirm dismisses the sheet and then passes cardNo to the
 * listener set through setConfirmListener, while cancel only dismisses. The sheet opens fully
 * expanded.
 */
package app.cards.secondpin;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class CardBlockConfirmDialog extends BottomSheetDialogFragment {

    public interface OnConfirmListener {
        void onConfirm(String cardNo);
    }

    /**
     * Bundle key shared by newInstance and onCreate. Because the card number lives in the fragment
     * arguments, it is restored when the fragment is recreated.
     */
    private static final String ARG_CARD_NO = "ARG_CARD_NO";

    public String cardNo;
    /**
     * This is not kept in the arguments, so after the system recreates the fragment it stays null
     * until set again, and confirm then only dismisses.
     */
    public OnConfirmListener confirmListener;

    public static CardBlockConfirmDialog newInstance(String cardNo) {
        CardBlockConfirmDialog dialog = new CardBlockConfirmDialog();
        Bundle args = new Bundle();
        args.putString(ARG_CARD_NO, cardNo);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The show listener runs once the sheet's views exist, which is when design_bottom_sheet
        // can be found and expanded.
        dialog.setOnShowListener(CardBlockConfirmDialog::expandBottomSheet);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.AppBottomSheetDialogTheme);
        if (getArguments() != null) {
            cardNo = getArguments().getString(ARG_CARD_NO);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_card_block_confirm, container, false);

        SpTextView txtCardNo = view.findViewById(R.id.txt_card_no);
        SpButton btnCancel = view.findViewById(R.id.btn_cancel);
        SpButton btnConfirm = view.findViewById(R.id.btn_confirm);

        txtCardNo.setText(AppHelper.localizeNumbers(requireContext(), AppHelper.formatCardGrouped(cardNo, 1)));
        btnCancel.setOnClickListener(v -> dismiss());
        btnConfirm.setOnClickListener(v -> {
            // The sheet is dismissed before the listener is called. With no listener set, confirm
            // acts like cancel.
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm(cardNo);
            }
        });

        return view;
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Finds the container by its standard id and leaves the sheet unchanged if it is not found.
     * Expanding it and skipping the collapsed state means a drag down closes the sheet instead of
     * stopping at a peek height.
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
