/*
 * Shows a gift card preview with a flippable card and, when a received card is passed in, its
 * number, balance, expiry and CVV2. Extras are read into fields by injectExtras_ before
 * super.onCreate, and again whenever setIntent replaces the intent. When a layout is set,
 * onViewChanged binds the views, uses isLoaded to decide whether a received card is present, fills
 * the texts, prepares the flip animators and loads the image. The action button then either opens
 * GiftCardChangePasswordActivity_ with the received card or finishes the screen.
 * GiftCardPreviewBuilder lets callers pass cardText, imageUrl and giftCardReceive as extras.
 */
package ir.lorvilor.www.meb_bank.ui.giftCard;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import app.giftcard.ui.GiftCardPreviewActivity;
import app.giftcard.ui.PreviewAnimationListener;
import app.prefs.Prefs;
import app.util.AppHelper;

import com.squareup.picasso.Picasso;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardReceiveResult;
import ir.lorvilor.www.meb_bank.ui.giftCard.receiveGiftCard.GiftCardChangePasswordActivity_;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftCardPreviewActivity_ extends GiftCardPreviewActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public GiftCardPreviewActivity_() {
        // the map is created but never kept
        new HashMap<>();
    }

    private void init_(Bundle savedInstanceState) {
        sessionManager = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read here, before super.onCreate, so senderName, receiverName and
        // receiveResult are already set while the base class creates itself.
        injectExtras_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is bound by id, not by name: further down, amountText gets senderName,
        // messageText the card number, dateText the balance, expiryText the expiry date and
        // subtitleView the CVV2.
        cardImageView = hasViews.internalFindViewById(R.id.image_front);
        amountText = hasViews.internalFindViewById(R.id.text_gift_card);
        messageText = hasViews.internalFindViewById(R.id.text_gift_card_number);
        dateText = hasViews.internalFindViewById(R.id.text_amount_value);
        expiryText = hasViews.internalFindViewById(R.id.text_expire_value);
        subtitleView = hasViews.internalFindViewById(R.id.text_cvv2_value);
        animationView = hasViews.internalFindViewById(R.id.animationView);
        actionButton = hasViews.internalFindViewById(R.id.close);
        if (actionButton!= null) {
            actionButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // isLoaded is read at click time; it is assigned further down in this method,
                    // so a tap sees the value from the latest onViewChanged.
                    if (isLoaded) {
                        // The builder's intent is filled directly through get() with the toolbar
                        // title key and the received card, then started; this preview stays open
                        // underneath.
                        ActivityIntentBuilder<?> builder = GiftCardChangePasswordActivity_.createBuilder(GiftCardPreviewActivity_.this);
                        builder.get().putExtra("toolbarTitle", "card_second_password_define");
                        builder.get().putExtra("giftCardReceive", receiveResult);
                        builder.start();
                    } else {
                        // With no received card, the button only closes the preview.
                        finish();
                    }
                }

            });
        }
        // True only when receiveResult is non-null, which is the case when the giftCardReceive
        // extra held a card.
        isLoaded = receiveResult != null;
        pageTitle = AppHelper.getStringByKey(this, "btn_gift_card_preview");
        initToolbar();
        if (isLoaded) {
            actionButton.setTextR("btn_gift_card_change_password");
            messageText.setTextR(null);
            // card number shown in groups of four digits
            String cardNumber = AppHelper.localizeDigits(this, receiveResult.getCardNumber());
            // Needs at least 12 characters. For 16 digits the groups are characters 0-3, 4-7, 8-11
            // and 12-15, joined by three spaces each; every character from index 12 onward goes
            // into the last group.
            messageText.setText(cardNumber.substring(0, 4) + AppHelper.spaces(3) + cardNumber.substring(4, 8)
                    + AppHelper.spaces(3) + cardNumber.substring(8, 12) + AppHelper.spaces(3) + cardNumber.substring(12));
            // The balance is formatted from its long value, its digits are localized, and the
            // currency word from the irr key is appended after one space.
            dateText.setText(AppHelper.localizeDigits(this, AppHelper.formatAmount(receiveResult.getInitialBalanceAmount().longValue())) + " " + AppHelper.getStringByKey(this, "irr"));
            expiryText.setText(AppHelper.localizeDigits(this, receiveResult.getExpDate()));
            subtitleView.setText(AppHelper.localizeDigits(this, receiveResult.getCvv2()));
        }
        // Looked up with this activity's findViewById rather than through hasViews; here
        // internalFindViewById calls the same method, so both reach the same views.
        cardBackView = findViewById(R.id.card_back);
        cardFrontView = findViewById(R.id.card_front);
        outAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.out_animation);
        inAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.in_animation);
        // Scaled by screen density so the value is in pixels; for example, a density of 2.0 gives
        // 16000.
        float cameraDistance = getResources().getDisplayMetrics().density * 8000;
        cardFrontView.setCameraDistance(cameraDistance);
        cardBackView.setCameraDistance(cameraDistance);
        // Called only after both animators are loaded and both card views have been found.
        initCardFlip();
        cardFrontView.setOnClickListener(this::onCardFrontClick);
        cardBackView.setOnClickListener(this::onCardBackClick);
        // receiverName holds the imageUrl extra and is loaded into cardImageView with no callback.
        Picasso.get().load(receiverName).into(cardImageView, null);
        // senderName holds the cardText extra.
        amountText.setText(senderName);
        animationView.addAnimatorListener(new PreviewAnimationListener(this));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Only keys that are present overwrite fields, so a missing key keeps the field's current
     * value; a null extras bundle changes nothing.
     */
    public final void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("cardText")) {
                senderName = extras_.getString("cardText");
            }
            if (extras_.containsKey("imageUrl")) {
                receiverName = extras_.getString("imageUrl");
            }
            if (extras_.containsKey("giftCardReceive")) {
                // Cast from Serializable; a value of another type under this key throws
                // ClassCastException.
                receiveResult = ((OutGiftCardReceiveResult) extras_.getSerializable("giftCardReceive"));
            }
        }
    }

    /**
     * Re-reads the extras so the fields follow the new intent; views already filled by
     * onViewChanged are not refreshed here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static GiftCardPreviewActivity_.GiftCardPreviewBuilder createBuilder(Context context) {
        return new GiftCardPreviewActivity_.GiftCardPreviewBuilder(context);
    }

    public static class GiftCardPreviewBuilder
        extends ActivityIntentBuilder<GiftCardPreviewBuilder>
    {

        public GiftCardPreviewBuilder(Context context) {
            super(context, GiftCardPreviewActivity_.class);
        }

        /**
         * As in the other builders, requestCode only takes effect when the context is an Activity;
         * otherwise this is a plain start.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, null);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores one extra under the key that injectExtras_ reads, and returns this
         * for chaining.
         */
        public GiftCardPreviewActivity_.GiftCardPreviewBuilder cardText(String cardText) {
            intent.putExtra("cardText", cardText);
            return this;
        }

        public GiftCardPreviewActivity_.GiftCardPreviewBuilder imageUrl(String imageUrl) {
            intent.putExtra("imageUrl", imageUrl);
            return this;
        }

        public GiftCardPreviewActivity_.GiftCardPreviewBuilder giftCardReceive(OutGiftCardReceiveResult giftCardReceive) {
            intent.putExtra("giftCardReceive", giftCardReceive);
            return this;
        }

    }

}
