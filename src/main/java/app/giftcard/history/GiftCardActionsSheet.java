/*
 * Bottom sheet offering four actions for one registered gift card: edit the recipient mobile,
 * resend the SMS, edit the send schedule and share the card. onCreateView reads the card from the
 * "arg_model" argument, labels every row, and enables rows according to the card's flags. Clicking
 * an enabled row dismisses the sheet and hands the matching GiftCardAction and the card to the
 * listener. The caller sets listener and the argument before showing the sheet. Without a
 * listener, clicks only close the sheet.
 */
package app.giftcard.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutVirtualGiftCardRegisteredHistoryDetailInner;

public class GiftCardActionsSheet extends BottomSheetDialogFragment {

    /**
     * Callback that receives the chosen action together with the card the sheet was opened for.
     */
    public interface ActionListener {
        void onActionSelected(GiftCardAction action, OutVirtualGiftCardRegisteredHistoryDetailInner giftCard);
    }

    public enum GiftCardAction {
        EDIT_MOBILE,
        RESEND_SMS,
        EDIT_SCHEDULE,
        SHARE_CARD
    }

    public OutVirtualGiftCardRegisteredHistoryDetailInner giftCard;
    public ActionListener listener;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.bs_gift_card_actions, container, false);

        Bundle args = getArguments();
        Object modelObj = null;
        if (args != null) {
            modelObj = args.getSerializable("arg_model");
        }

        // A missing bundle, a missing key or an object of another type all end here.
        // dismissAllowingStateLoss avoids an exception if the fragment state is already saved, and
        // the layout is returned with no rows wired.
        if (!(modelObj instanceof OutVirtualGiftCardRegisteredHistoryDetailInner)) {
            dismissAllowingStateLoss();
            return view;
        }

        this.giftCard = (OutVirtualGiftCardRegisteredHistoryDetailInner) modelObj;

        View rowEditMobile   = view.findViewById(R.id.row_edit_mobile);
        View rowResendSms    = view.findViewById(R.id.row_resend_sms);
        View rowEditSchedule = view.findViewById(R.id.row_edit_schedule);
        View rowShare        = view.findViewById(R.id.row_share);

        // editMob gates the edit-mobile row, sendSms gates the resend row and editSms gates the
        // schedule row. The share row is always enabled.
        boolean editMob = giftCard.getIsMobileEditable();
        boolean editSms = giftCard.getIsReminderEditable();
        boolean sendSms = giftCard.getSendReminderSms();

        setRowContent(
                rowEditMobile,
                AppHelper.getLocalizedString(requireContext(), "bottom_sheet_edit_recipient_mobile"),
                R.drawable.ic_edit
        );

        setRowContent(
                rowResendSms,
                AppHelper.getLocalizedString(requireContext(), "bottom_sheet_resend_sms"),
                R.drawable.ic_refresh
        );

        setRowContent(
                rowEditSchedule,
                AppHelper.getLocalizedString(requireContext(), "bottom_sheet_edit_send_schedule"),
                R.drawable.ic_clock
        );

        setRowContent(
                rowShare,
                AppHelper.getLocalizedString(requireContext(), "bottom_sheet_share_greeting_card"),
                R.drawable.ic_share
        );

        setRowEnabled(rowEditMobile, editMob);
        rowEditMobile.setOnClickListener(v -> {
            // Each listener checks isEnabled itself, so a disabled row never dispatches, whatever
            // delivers the click.
            if (!v.isEnabled()) {
                return;
            }
            dispatchAction(GiftCardAction.EDIT_MOBILE);
        });

        setRowEnabled(rowResendSms, sendSms);
        rowResendSms.setOnClickListener(v -> {
            if (!v.isEnabled()) {
                return;
            }
            dispatchAction(GiftCardAction.RESEND_SMS);
        });

        setRowEnabled(rowEditSchedule, editSms);
        rowEditSchedule.setOnClickListener(v -> {
            if (!v.isEnabled()) {
                return;
            }
            dispatchAction(GiftCardAction.EDIT_SCHEDULE);
        });

        setRowEnabled(rowShare, true);
        rowShare.setOnClickListener(v -> {
            if (!v.isEnabled()) {
                return;
            }
            dispatchAction(GiftCardAction.SHARE_CARD);
        });

        return view;
    }

    /**
     * Enables or disables a row and sets it to 35% opacity when disabled. The title and icon
     * children follow the same enabled state, and either child may be absent.
     */
    public final void setRowEnabled(View row, boolean enabled) {
        row.setEnabled(enabled);
        row.setAlpha(enabled ? 1f : 0.35f);

        TextView title = row.findViewById(R.id.row_title);
        ImageView icon = row.findViewById(R.id.row_icon);

        if (title != null) title.setEnabled(enabled);
        if (icon != null) icon.setEnabled(enabled);
    }

    /**
     * The sheet is dismissed first, so it closes even when no listener or card is set; the
     * listener is called after the dismiss is requested.
     */
    public final void dispatchAction(GiftCardAction action) {
        dismiss();

        if (listener == null || giftCard == null) {
            return;
        }

        listener.onActionSelected(action, giftCard);
    }

    /**
     * Sets a row's title and icon. A row lacking either child view is left partly unset rather
     * than failing.
     */
    public final void setRowContent(View row, String text, int iconRes) {
        TextView title = row.findViewById(R.id.row_title);
        ImageView icon = row.findViewById(R.id.row_icon);

        if (title != null) {
            title.setText(text);
        }

        if (icon != null) {
            icon.setImageResource(iconRes);
        }
    }
}
