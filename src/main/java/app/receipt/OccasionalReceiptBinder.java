/*
 * Paints a ReceiptActivity's header for a chosen Occasion and then starts sharing the receipt.
 * bindOccasion tints the header background with the occasion color and sets the status icon, title
 * and logo. It then puts the activity into its loading state and posts shareReceipt to the scroll
 * view, so sharing runs after these view changes. getAutoSavePreference reads the gallery
 * auto-save flag through Prefs.
 */
package app.receipt;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.app.ActivityCompat;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;

import app.prefs.Prefs;
import ir.lorvilor.www.meb_bank.MEBMOBILE_;

import ir.lorvilor.www.meb_bank.R;

public class OccasionalReceiptBinder {
    public final ReceiptActivity activity;

    public OccasionalReceiptBinder(ReceiptActivity activity) {
        this.activity = activity;
    }

    /** The "save receipts to gallery" setting. */
    public static BooleanPrefField getAutoSavePreference() {
        return new Prefs(MEBMOBILE_.instance).getAutoSaveGallery();
    }

    public void bindOccasion(Occasion item) {
        ReceiptActivity receiptActivity = this.activity;
        Drawable background = ActivityCompat.getDrawable(receiptActivity, R.drawable.background_header_color_receipt);
        if (background instanceof GradientDrawable) {
            // mutate() keeps this tint from reaching other users of the same drawable resource. If
            // the resource is not a GradientDrawable, the header keeps its old background.
            GradientDrawable drawable = (GradientDrawable) background.mutate();
            drawable.setColor(ActivityCompat.getColor(receiptActivity, item.colorRes));
            receiptActivity.headerLayout.setBackground(drawable);
        }

        receiptActivity.statusIcon.setImageResource(item.iconRes);
        receiptActivity.statusTitle.setText(item.name);
        receiptActivity.statusTitle.requestLayout();
        receiptActivity.statusTitle.setBackground(ActivityCompat.getDrawable(receiptActivity.getApplicationContext(), R.drawable.background_tag_white));
        receiptActivity.headerLogo.setVisibility(View.VISIBLE);

        ReceiptActivity receipt = this.activity;

        receipt.setLoading(true);
        receipt.scrollView.post(() -> receipt.shareReceipt());

    }
}
