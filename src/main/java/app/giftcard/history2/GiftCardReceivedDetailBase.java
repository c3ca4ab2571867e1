/*
 * Detail screen of one received gift card. It has a two-sided card that flips with animators, and
 * action rows that open the second-password screen, the short or full transaction history, or an
 * OTP step that activates or blocks the card. receiveResult supplies the card number, reference
 * number and status code that the actions read, so it must be set before any row is tapped. Both
 * OTP paths end in onOTPDialogPositive: with activate true the request is sent at once, otherwise
 * a terms dialog appears first and its button calls onTermsDialogButtonClicked. frontAnimator and
 * backAnimator must be assigned before flipCards runs.
 */
package app.giftcard.history2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.util.AppHelper;

import app.ui.BaseActivity;
import app.giftcard.ui2.TermsConditionsDialog;
import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.BankApi;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutGiftCodeSendOtp;
import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardReceiveResult;
import ir.lorvilor.www.meb_bank.ui.giftCard.receiveGiftCard.GiftCardChangePasswordActivity_;
import ir.lorvilor.www.meb_bank.ui.giftCard.receiveGiftCard.GiftCardReceiveOtpActivity_;
import ir.lorvilor.www.meb_bank.ui.giftCard.receivedHistory.GiftCardReceivedHistoryFullTransactionsActivity_;
import ir.lorvilor.www.meb_bank.ui.giftCard.receivedHistory.GiftCardReceivedHistoryTransactionsActivity_;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public abstract class GiftCardReceivedDetailBase extends BaseActivity {

    // ── Views ────────────────────────────────────────────────────────────────

    public SpTextView cvv2Text;
    public SpTextView balanceText;
    public SpTextView cardExpiryText;
    public SpTextView statusText;
    public SpTextView cardNumberText;

    public View secondPasswordRow;
    public View cardHistoryRow;
    public View fullHistoryRow;
    public View deactivateRow;

    public SpTextView giftCardText;
    public ImageView frontImage;

    public View frontView;
    public View backView;

    /**
     * Assigned outside this class; flipCards retargets these two sets on every flip instead of
     * creating new ones.
     */
    public AnimatorSet frontAnimator;
    public AnimatorSet backAnimator;

    /**
     * False while the front is shown; flipCards toggles it when a flip starts, not when it ends.
     */
    public boolean isFlipped = false;

    public OutGiftCardReceiveResult receiveResult;

    // ── Base override ────────────────────────────────────────────────────────

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_received_history_detail);
    }

    // ── Copy to clipboard ────────────────────────────────────────────────────

    public final void copyToClipboard(String text) {
        // The toast appears only when AppHelper.copyText returns true.
        boolean copied = AppHelper.copyText(this, "copy", text);
        if (copied) {
            Toast.makeText(this, AppHelper.getLocalizedString(this, "copied_to_clipboard"), Toast.LENGTH_SHORT).show();
        }
    }

    // ── Flip animation ───────────────────────────────────────────────────────

    public void flipCards() {
        // A tap while either set is running is ignored, so the targets are never swapped
        // mid-animation.
        if (frontAnimator.isRunning() || backAnimator.isRunning()) return;

        // Both faces stay disabled until the back animation ends, which blocks further taps on
        // them during the flip.
        frontView.setEnabled(false);
        backView.setEnabled(false);

        // The front animator targets the face now shown and the back animator the face now hidden.
        // Swapping the targets in the other branch lets the same two sets run the flip in both
        // directions.
        if (!isFlipped) {
            // Front -> Back
            frontAnimator.setTarget(frontView);
            backAnimator.setTarget(backView);
            isFlipped = true;
        } else {
            // Back -> Front
            frontAnimator.setTarget(backView);
            backAnimator.setTarget(frontView);
            isFlipped = false;
        }

        // Re-enable both cards once the back animation ends
        backAnimator.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator a) {}
            @Override public void onAnimationEnd(Animator a) {
                frontView.setEnabled(true);
                backView.setEnabled(true);
            }
            @Override public void onAnimationCancel(Animator a) {}
            @Override public void onAnimationRepeat(Animator a) {}
        });

        frontAnimator.start();
        backAnimator.start();
    }

    public void onFrontClick(View view)  { flipCards(); }
    public void onBackClick(View view)   { flipCards(); }

    public void onSecondPasswordClick(View view) {
        // Each click handler returns early on a disabled view, so disabling the clicked row with
        // setRowEnabled also blocks its action.
        if (!view.isEnabled()) return;
        ActivityIntentBuilder<?> launcher = GiftCardChangePasswordActivity_.createBuilder(this);
        launcher.get().putExtra("toolbarTitle", "card_second_password_manage");
        // The password screen gets the whole receiveResult, while the history screens get only the
        // card number as "pan".
        launcher.get().putExtra("giftCardReceive", receiveResult);
        launcher.start();
    }

    public void onCardHistoryClick(View view) {
        if (!view.isEnabled()) return;

        ActivityIntentBuilder<?> launcher = GiftCardReceivedHistoryTransactionsActivity_.builder(this);
        launcher.get().putExtra("pan", receiveResult.getCardNumber());
        launcher.start();
    }

    public void onFullHistoryClick(View view) {
        if (!view.isEnabled()) return;
        ActivityIntentBuilder<?> launcher = GiftCardReceivedHistoryFullTransactionsActivity_.builder(this);
        launcher.get().putExtra("pan", receiveResult.getCardNumber());
        launcher.start();
    }

    public void onDeactivateClick(boolean activate, View view) {
        if (!view.isEnabled())
            return;

        if (activate) {
            // isActivation depends only on the card status code being "5" or "11", not on the
            // activate argument. It picks the OTP screen's title and origin.
            boolean isActivation = "5".equals(receiveResult.getCardStatusCode()) || "11".equals(receiveResult.getCardStatusCode());
            // فعال‌سازی مستقیم بدون پیغام
            ProgressHelper.showProgress(getBaseContext());
            // Progress is shown with the base context and hidden at the start of
            // onOTPDialogPositive.
            BankApi.sendOtpGiftCard(this, receiveResult.getReferenceNo(), (o, e) -> onOTPDialogPositive(isActivation, o, e));
        } else {
            // غیرفعال‌سازی: نمایش دیالوگ موقت
            Dialog dialog = new TermsConditionsDialog(this,
                    "gift_card_deactivation_notice_title",
                    "gift_card_deactivation_bullets",
                    () -> onTermsDialogButtonClicked());
            // The window animation style is set on the dialog's window before show().
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();
        }
    }

    public void onFlipRequested() {
        flipCards();
    }

    // ── OTP / deactivation ───────────────────────────────────────────────────

    public void onOTPDialogPositive(boolean isActivation, OutGiftCodeSendOtp outGiftCodeSendOtp, ErrorInfo error) {
        // Runs for both OTP paths. It first hides the progress shown before the request; on error
        // it shows the exception and opens no OTP screen.
        ProgressHelper.hideProgress();

        if (error.hasException()) {
            AlertTemplate.handleException(this, error.exception);
            return;
        }

        GiftCardReceiveOtpActivity_.GiftCardReceiveOtpActivityBuilder builder =
                GiftCardReceiveOtpActivity_.createBuilder(this);

        String title = isActivation ? "gift_card_activate" : "gift_card_temporary_block";

        builder.get().putExtra("toolbarTitle", title);
        // The OTP screen gets the card's reference number and, as its phone value, the result of
        // the OTP call. "origin" is set to "activate" or "deactivate" from the same flag as the
        // title.
        builder.withUniqueCode(receiveResult.getReferenceNo());
        builder.withPhone(outGiftCodeSendOtp.getResult());
        builder.get().putExtra("origin", isActivation ? "activate" : "deactivate");
        builder.start();
    }

    public final void onTermsDialogButtonClicked() {
        // Uses the same status test and request as the direct path in onDeactivateClick, run once
        // the terms dialog's button is pressed.
        boolean isActivation = "5".equals(receiveResult.getCardStatusCode()) || "11".equals(receiveResult.getCardStatusCode());

        ProgressHelper.showProgress(getBaseContext());

        BankApi.sendOtpGiftCard(this, receiveResult.getReferenceNo(), (o, e) -> onOTPDialogPositive(isActivation, o, e));
    }

    public final void setRowEnabled(View row, boolean enabled) {
        row.setEnabled(enabled);
        // Disabled rows fade to 35% opacity. The title and icon are disabled too, so their own
        // enabled-state styling follows.
        row.setAlpha(enabled ? 1f : 0.35f);

        // Either child may be absent from the row; the null checks then skip it.
        TextView title = (TextView) row.findViewById(R.id.row_title);
        ImageView icon = (ImageView) row.findViewById(R.id.row_icon);
        if (title != null)
            title.setEnabled(enabled);
        if (icon != null)
            icon.setEnabled(enabled);
    }

    /**
     * Uses the same lookup as setRowEnabled and sets the title text and icon resource on whichever
     * children exist.
     */
    public final void setRowContent(View row, String title, int iconRes) {
        TextView titleView = (TextView) row.findViewById(R.id.row_title);
        ImageView iconView = (ImageView) row.findViewById(R.id.row_icon);
        if (titleView != null)
            titleView.setText(title);
        if (iconView != null)
            iconView.setImageResource(iconRes);
    }

}
