/*
 * Shows one received gift card. onCreate reads the card result from the intent extras before the
 * base onCreate, so the data is there when a content view is set and onViewChanged runs.
 * onViewChanged finds the views, wires copy-to-clipboard taps, prepares the front and back flip
 * animators and loads the card image. It then styles the status badge from the card status code,
 * fills in number, expiry, CVV2, card text and balance, and sets up four action rows. Codes 5 and
 * 11 grey the image, disable three rows and turn the last row into an activate action. One second
 * after binding, a flip is requested.
 */
package ir.lorvilor.www.meb_bank.ui.giftCard.receivedHistory;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import androidx.core.app.ActivityCompat;

import app.util.AppHelper;
import com.squareup.picasso.Picasso;

import app.giftcard.history2.GiftCardReceivedDetailBase;
import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardReceiveResult;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftCardReceivedHistoryDetailActivity_ extends GiftCardReceivedDetailBase
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier that is current only while super.onCreate runs, so the views are bound for this
     * activity.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public GiftCardReceivedHistoryDetailActivity_()
    {
        new HashMap();
    }

    public static Builder builder(Context context)
    {
        return new Builder(context);
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        // The casts assume each of these ids holds an SpTextView or an ImageView, and a mismatch
        // fails at bind time with ClassCastException.
        statusText = (SpTextView)viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.text_status);
        cardNumberText = (SpTextView)viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.card_number);
        cardExpiryText = (SpTextView)viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.expire);
        cvv2Text = (SpTextView)viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.cvv2);
        balanceText = (SpTextView)viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.balance);
        secondPasswordRow = viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.row_pass_management);
        cardHistoryRow = viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.row_last_trans);
        fullHistoryRow = viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.row_full_trans);
        deactivateRow = viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.row_temporary_block);
        giftCardText = (SpTextView)viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.text_gift_card);
        frontImage = (ImageView)viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.image_front);
        // The three copy icons are found but not stored. The null checks below let a layout
        // without them still bind.
        View view = viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.image_copy_card_number);
        View view1 = viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.image_copy_expire);
        View view2 = viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.image_copy_cvv2);
        if(view != null)
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View v)
                {
                    // The card number is trimmed before copying, while expiry and CVV2 below are
                    // copied exactly as shown.
                    copyToClipboard(cardNumberText.getText().toString().trim());
                }

            });
        // Tapping the number text itself copies the same value as its icon. The same pairing holds
        // for expiry and CVV2.
        if(cardNumberText != null)
            cardNumberText.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View v)
                {
                    copyToClipboard(cardNumberText.getText().toString().trim());
                }

            });
        if(view1 != null)
            view1.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View v)
                {
                    copyToClipboard(cardExpiryText.getText().toString());
                }

            });
        if(cardExpiryText != null)
            cardExpiryText.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View v)
                {
                    copyToClipboard(cardExpiryText.getText().toString());
                }

            });
        if(view2 != null)
            view2.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View v)
                {
                    copyToClipboard(cvv2Text.getText().toString());
                }

            });
        if(cvv2Text != null)
            cvv2Text.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View v)
                {
                    copyToClipboard(cvv2Text.getText().toString());
                }

            });
        titleText = AppHelper.getLocalizedString(this, "gift_card_details_title");
        setupToolbar();
        // The card faces are looked up on the activity directly. Because internalFindViewById
        // delegates to findViewById, this resolves against the same content view as viewfinder.
        backView = findViewById(ir.lorvilor.www.meb_bank.R.id.card_back);
        frontView = findViewById(ir.lorvilor.www.meb_bank.R.id.card_front);
        // The front face gets the out animation and the back face the in animation. Each cast
        // assumes the animator resource has a set as its root.
        frontAnimator = (AnimatorSet)AnimatorInflater.loadAnimator(this, ir.lorvilor.www.meb_bank.R.animator.out_animation);
        backAnimator = (AnimatorSet)AnimatorInflater.loadAnimator(this, ir.lorvilor.www.meb_bank.R.animator.in_animation);
        // Camera distance is scaled by screen density so that the 3D flip looks alike on different
        // screens; at density 2.0 it is 16000 pixels. It is applied to both faces before flipCards
        // runs.
        float f = getResources().getDisplayMetrics().density * 8000F;
        frontView.setCameraDistance(f);
        backView.setCameraDistance(f);
        flipCards();
        frontView.setOnClickListener(this::onFrontClick);
        backView.setOnClickListener(this::onBackClick);
        // Picasso loads the image asynchronously. The colour filter below is set on the ImageView
        // rather than on the bitmap, so it still applies once the image arrives.
        Picasso.get().load(receiveResult.getImageEndpoint()).into(frontImage, null);
        ImageView imageview = frontImage;
        String s = receiveResult.getCardStatusCode();
        boolean flag;
        // The test is true only for codes 5 and 11. Because equals is called on the literal, a
        // null code simply gives false.
        if("5".equals(s) || "11".equals(s))
            flag = true;
        else
            flag = false;
        // Suspended and expired cards are shown greyed out
        if(flag)
        {
            // Saturation 0 removes all colour, and alpha 0.85 dims the image slightly.
            ColorMatrix colormatrix = new ColorMatrix();
            colormatrix.setSaturation(0.0F);
            imageview.setColorFilter(new ColorMatrixColorFilter(colormatrix));
            imageview.setAlpha(0.85F);
        } else
        {
            // Filter and alpha are reset explicitly, so any code other than 5 or 11 shows the
            // image in full colour.
            imageview.clearColorFilter();
            imageview.setAlpha(1.0F);
        }
        Context context = statusText.getContext();
        String statusLabel;
        // A switch on a String throws NullPointerException when the code is null. Codes 11, 14, 0
        // and 5 each get their own label, and any other code gives an empty label.
        switch(receiveResult.getCardStatusCode())
        {
        case "11":
            statusLabel = AppHelper.getLocalizedString(context, "gift_card_status_expired");
            break;
        case "14":
            statusLabel = AppHelper.getLocalizedString(context, "gift_card_status_issued");
            break;
        case "0":
            statusLabel = AppHelper.getLocalizedString(context, "gift_card_status_active");
            break;
        case "5":
            statusLabel = AppHelper.getLocalizedString(context, "gift_card_status_suspended");
            break;
        default:
            statusLabel = "";
            break;
        }
        statusText.setText(statusLabel);
        TextView textview = statusText;
        String statusCode = receiveResult.getCardStatusCode();
        Context context1 = textview.getContext();
        // mutate gives this view its own drawable state, so tinting it does not recolour other
        // views that share the same background resource.
        Drawable drawable = textview.getBackground().mutate();
        int textColor;
        int backgroundColor;
        // Codes 0 and 14 share the green pair, 5 gets red, and 11 gets orange with black text. For
        // any other code the tint is 0, a fully transparent colour, so the badge background
        // vanishes and the text is black.
        switch(statusCode)
        {
        case "0":
        case "14":
            backgroundColor = ActivityCompat.getColor(context1, ir.lorvilor.www.meb_bank.R.color.meb_green_light);
            textColor = ActivityCompat.getColor(context1, ir.lorvilor.www.meb_bank.R.color.green_dark);
            break;
        case "5":
            backgroundColor = ActivityCompat.getColor(context1, ir.lorvilor.www.meb_bank.R.color.red_new_alpha);
            textColor = ActivityCompat.getColor(context1, ir.lorvilor.www.meb_bank.R.color.red_new);
            break;
        case "11":
            backgroundColor = ActivityCompat.getColor(context1, ir.lorvilor.www.meb_bank.R.color.meb_orange);
            textColor = ActivityCompat.getColor(context1, ir.lorvilor.www.meb_bank.R.color.black);
            break;
        default:
            textColor = ActivityCompat.getColor(context1, ir.lorvilor.www.meb_bank.R.color.black);
            backgroundColor = 0;
            break;
        }
        DrawableCompat.setTint(drawable, backgroundColor);
        textview.setBackground(drawable);
        textview.setTextColor(textColor);
        // The card number is turned into local digits first and then formatted. Expiry and CVV2
        // get only the digit conversion.
        cardNumberText.setText(AppHelper.formatCardNumber(AppHelper.toLocalDigits(this, receiveResult.getCardNumber()), 2));
        cardExpiryText.setText(AppHelper.toLocalDigits(this, receiveResult.getExpDate()));
        cvv2Text.setText(AppHelper.toLocalDigits(this, receiveResult.getCvv2()));
        giftCardText.setText(receiveResult.getCardText());
        // The balance is written only when present. It is formatted as a whole amount, turned into
        // local digits, and followed by a space and the localized currency label. When absent, the
        // text from the layout stays.
        if(receiveResult.getAvailableBalanceAmount() != null)
            balanceText.setText((new StringBuilder()).append(AppHelper.toLocalDigits(this, AppHelper.formatAmount(receiveResult.getAvailableBalanceAmount().longValue()))).append(" ").append(AppHelper.getLocalizedString(this, "irr")).toString());
        setRowContent(secondPasswordRow, AppHelper.getLocalizedString(this, "card_second_password_manage"), ir.lorvilor.www.meb_bank.R.drawable.ic_password);
        setRowContent(cardHistoryRow, AppHelper.getLocalizedString(this, "gift_card_last_10_transactions"), ir.lorvilor.www.meb_bank.R.drawable.ic_transactions);
        setRowContent(fullHistoryRow, AppHelper.getLocalizedString(this, "gift_card_full_statement"), ir.lorvilor.www.meb_bank.R.drawable.ic_statement);
        boolean flag1;
        // This repeats the 5-or-11 test used for the image. It is never reassigned, so the lambda
        // below can capture it.
        if("5".equals(receiveResult.getCardStatusCode()) || "11".equals(receiveResult.getCardStatusCode()))
            flag1 = true;
        else
            flag1 = false;
        // A suspended or expired card gets the activate label and icon on this row, and any other
        // card gets the temporary-block label and icon.
        if(flag1)
            setRowContent(deactivateRow, AppHelper.getLocalizedString(this, "gift_card_activate"), ir.lorvilor.www.meb_bank.R.drawable.ic_active);
        else
            setRowContent(deactivateRow, AppHelper.getLocalizedString(this, "gift_card_temporary_block"), ir.lorvilor.www.meb_bank.R.drawable.ic_deactive);
        // The password, history and statement rows are disabled for codes 5 and 11. The last row
        // always stays enabled, so its activate action remains reachable.
        boolean flag2 = !flag1;
        setRowEnabled(secondPasswordRow, flag2);
        setRowEnabled(cardHistoryRow, flag2);
        setRowEnabled(fullHistoryRow, flag2);
        setRowEnabled(deactivateRow, true);
        secondPasswordRow.setOnClickListener(this::onSecondPasswordClick);
        cardHistoryRow.setOnClickListener(this::onCardHistoryClick);
        fullHistoryRow.setOnClickListener(this::onFullHistoryClick);
        // The captured flag tells onDeactivateClick which of the two actions the row currently
        // shows.
        deactivateRow.setOnClickListener(view3 -> onDeactivateClick(flag1, view3));
        // The flip request goes through the front face's message queue and runs on the main thread
        // one second after binding.
        frontView.postDelayed(new Runnable() {

            public void run()
            {
                onFlipRequested();
            }

        }, 1000L);
    }

    /**
     * receiveResult is left unchanged when there are no extras or no cardReceiveResult key. The
     * cast assumes the Serializable extra is an OutGiftCardReceiveResult.
     */
    public final void readCardResult()
    {
        Bundle extras = getIntent().getExtras();
        if(extras != null && extras.containsKey("cardReceiveResult"))
        {
            receiveResult = (OutGiftCardReceiveResult)extras.getSerializable("cardReceiveResult");
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // This activity's notifier is the current one while the views are being bound
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        prefs = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The card data is read before super.onCreate because onViewChanged, reached from there
        // once the content view is set, dereferences receiveResult.
        readCardResult();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        // A replacing intent refreshes receiveResult, but nothing here refills the views already
        // bound in onViewChanged.
        super.setIntent(intent);
        readCardResult();
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged(this);
    }

    /**
     * Starts this class. readCardResult expects the card under the cardReceiveResult key of this
     * builder's intent, and startForResult falls back to a plain start for a context that is not
     * an Activity.
     */
    public static class Builder extends org.androidannotations.api.builder.ActivityIntentBuilder<Builder>
    {

        @Override
        public PostActivityStarter startForResult(int i)
        {
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, i, null);
            else
                context.startActivity(intent);
            return new PostActivityStarter(context);
        }

        public Builder(Context context)
        {
            super(context, GiftCardReceivedHistoryDetailActivity_.class);
        }
    }


}
