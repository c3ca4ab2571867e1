/*
 * Binds the receipt screen's views and loads its content from Intent extras. onCreate makes this
 * instance's notifier current, registers the activity on it and reads every receipt extra into
 * inherited fields before the base onCreate runs. Each setContentView overload then fires the
 * notifier, and onViewChanged assigns fifteen view fields from the new layout. Re-reading on
 * setIntent keeps the fields in step with a replacement Intent. ReceiptIntentBuilder launches the
 * screen and sets only the reprint and new-card flags itself.
 */
package ir.lorvilor.www.meb_bank.ui.receipt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.Prefs;
import app.receipt.ReceiptActivity;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReceiptActivity_ extends ReceiptActivity implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ReceiptActivity_() {
        new HashMap<>();
    }

    public static ReceiptIntentBuilder newIntentBuilder(Context context) {
        return new ReceiptIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Only assigns fields; no listeners are attached here. An id missing from the layout
        // leaves its field null, and an id bound to a different widget type fails on the cast.
        itemsRecycler = (RecyclerView) finder.internalFindViewById(R.id.recyclerReceipt);
        scrollView = (NestedScrollView) finder.internalFindViewById(R.id.scrollContent);
        moreButton2 = (Button) finder.internalFindViewById(R.id.share_button);
        closeButton = (SpTextView) finder.internalFindViewById(R.id.close_btn);
        saveButton = (ImageButton) finder.internalFindViewById(R.id.save_button);
        headerLayout = (FrameLayout) finder.internalFindViewById(R.id.color_frame);
        contentLayout = (RelativeLayout) finder.internalFindViewById(R.id.header);
        loadingView = (ImageView) finder.internalFindViewById(R.id.ivBankLogo);
        statusIcon = (ImageView) finder.internalFindViewById(R.id.success_icon);
        headerLogo = (ImageView) finder.internalFindViewById(R.id.image_background_icon);
        saveBeneficiaryButton = (SpButton) finder.internalFindViewById(R.id.save_benef_button);
        inquiryButton = (SpButton) finder.internalFindViewById(R.id.pol_inquiry_button);
        statusTitle = (SpTextView) finder.internalFindViewById(R.id.tvReceiptTitle);
        hintText = (SpTextView) finder.internalFindViewById(R.id.paya_hint_message);
        pendingContainer = (LinearLayout) finder.internalFindViewById(R.id.temp_transfer_hint);
    }

    /**
     * Each of the nine keys is copied only when present, so a replacement Intent that lacks a key
     * keeps the field's earlier value.
     */
    public final void readReceiptExtras() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey("receiptItems")) {
                // Expects a parcelable ArrayList under "receiptItems"; the element type comes from
                // the items field.
                items = args.getParcelableArrayList("receiptItems");
            }
            if (args.containsKey("newCard")) {
                // The "newCard" extra is stored as canSaveBeneficiary.
                canSaveBeneficiary = args.getBoolean("newCard");
            }
            if (args.containsKey("isReprint")) {
                // The "isReprint" extra is stored as autoSave.
                autoSave = args.getBoolean("isReprint");
            }
            if (args.containsKey("type")) {
                transferType = args.getString("type");
            }
            if (args.containsKey("receiptTitle")) {
                customMessage = args.getString("receiptTitle");
            }
            if (args.containsKey("polInquiryStatus")) {
                status = args.getString("polInquiryStatus");
            }
            if (args.containsKey("polInquiryDescription")) {
                description = args.getString("polInquiryDescription");
            }
            if (args.containsKey("polInquiryReferenceId")) {
                inquiryReference = args.getString("polInquiryReferenceId");
            }
            if (args.containsKey("polReferenceId")) {
                referenceId = args.getString("polReferenceId");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so every receipt field already holds its value
        // when the base class starts.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        sessionChecker  = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readReceiptExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Replacing the Intent re-reads every receipt extra; views are not rebound here, only the
        // fields change.
        super.setIntent(newIntent);
        readReceiptExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Only isReprint and newCard have setters; the other seven keys read by readReceiptExtras can
     * be put on the Intent returned by get().
     */
    public static class ReceiptIntentBuilder extends ActivityIntentBuilder<ReceiptIntentBuilder> {
        public ReceiptIntentBuilder(Context context) {
            super(context, ReceiptActivity_.class);
        }

        /**
         * Written under "isReprint", which readReceiptExtras copies into autoSave.
         */
        public ReceiptIntentBuilder withReprint(boolean isReprint) {
            intent.putExtra("isReprint", isReprint);
            return this;
        }

        public ReceiptIntentBuilder withNewCard(boolean newCard) {
            intent.putExtra("newCard", newCard);
            return this;
        }

        /**
         * Outside an Activity no result can be delivered, so requestCode is dropped and the screen
         * is started plainly.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }
}
