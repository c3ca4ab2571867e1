/*
 * Screen that shows a gift card greeting receipt and lets the user save it to the gallery or share
 * it as an image. onCreate wires the buttons and builds a styled message in which the bank name is
 * highlighted and the website text is a bold, coloured span. Saving and sharing both post a task
 * to scrollView that renders its first child to a bitmap through renderViewToBitmap, with the
 * loading indicator showing meanwhile. Saving inserts the image into MediaStore; sharing writes a
 * PNG to the cache and sends it through a FileProvider URI. Below Android 10, saving first needs
 * storage write permission, and onRequestPermissionsResult runs the save once it is granted.
 */
package app.giftcard.history;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import androidx.core.app.ActivityCompat;

import app.util.AppHelper;

import app.ui.BaseActivity;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.io.File;
import java.io.FileOutputStream;

public abstract class ShareGiftCardActivity extends BaseActivity {

    public String recipientName;
    public String cardCode = "02100000";

    public SpTextView closeButton;
    public ImageButton saveButton;
    public Button shareButton;
    public RelativeLayout contentLayout;
    public FrameLayout headerLayout;

    public ImageView loadingIndicator;

    public SpTextView messageText;
    public SpTextView cardNumberText;
    public SpTextView recipientText;
    public LinearLayout bottomLayout;
    public LinearLayout footerLayout2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share_gift_card);

        closeButton.setOnClickListener(v -> finish());

        saveButton.setOnClickListener(v -> saveReceiptToGallery());
        shareButton.setOnClickListener(v -> shareReceipt());

        // پیام پایین
        String bank = AppHelper.getLocalizedString(this, "lorvilor");
        // The message is built in order: a bold greeting, three paragraphs that each mention the
        // bank, the website label, and then the website itself. Blank lines separate the parts.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        int primaryColor = ActivityCompat.getColor(this, R.color.meb_blue);
        int accentColor = ActivityCompat.getColor(this, R.color.meb_orange);
        int black = ActivityCompat.getColor(this, R.color.black);

        AppHelper.appendColoredText(
                spannableStringBuilder,
                AppHelper.getLocalizedString(this, "gift_msg_dear"),
                primaryColor,
                true
        );

        AppHelper.appendColoredText(spannableStringBuilder, "\n\n", primaryColor, false);
        // Each paragraph template gets the bank name through String.format, and the same name is
        // passed to appendHighlighted with both colours.
        AppHelper.appendHighlighted(
                spannableStringBuilder,
                String.format(AppHelper.getLocalizedString(this, "gift_msg_sent"), bank),
                bank, primaryColor, accentColor
        );

        AppHelper.appendColoredText(spannableStringBuilder, "\n\n", primaryColor, false);
        AppHelper.appendHighlighted(
                spannableStringBuilder,
                String.format(AppHelper.getLocalizedString(this, "gift_msg_receive"), bank),
                bank, primaryColor, accentColor
        );

        AppHelper.appendColoredText(spannableStringBuilder, "\n\n", primaryColor, false);
        AppHelper.appendHighlighted(
                spannableStringBuilder,
                String.format(AppHelper.getLocalizedString(this, "gift_msg_not_customer"), bank),
                bank, primaryColor, accentColor
        );

        AppHelper.appendColoredText(spannableStringBuilder, "\n\n", primaryColor, false);
        AppHelper.appendColoredText(
                spannableStringBuilder,
                AppHelper.getLocalizedString(this, "gift_msg_website_label") + "\n",
                black,
                false
        );

        String url = "www.bank.example";
        // An empty url skips this whole block, spans included.
        if (!TextUtils.isEmpty(url)) {
            // start and end bracket only the appended url, so the three spans below cover exactly
            // it. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the
            // spans.
            int start = spannableStringBuilder.length();
            spannableStringBuilder.append(url);
            int end = spannableStringBuilder.length();

            spannableStringBuilder.setSpan(
                    new android.text.style.ForegroundColorSpan(primaryColor),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            spannableStringBuilder.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            spannableStringBuilder.setSpan(
                    new CopyableClickableSpan(url),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        recipientText.setText(recipientName);
        cardNumberText.setText(AppHelper.localizeDigits(this,cardCode));
        messageText.setText(spannableStringBuilder);
        // LinkMovementMethod lets clickable spans in the text receive taps; without it, the span
        // on the url would not react.
        messageText.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        messageText.setClickable(true);
        messageText.setFocusable(true);
    }

    /**
     * Swaps content and loading indicator. The content becomes INVISIBLE, so it keeps its layout
     * space, while the share button becomes GONE and gives up its space.
     */
    public final void setLoadingVisible(boolean isLoading) {
        if (isLoading) {
            contentLayout.setVisibility(View.INVISIBLE);
            shareButton.setVisibility(View.GONE);
            loadingIndicator.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            loadingIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Draws a view at its current width and full content height. Measuring with an UNSPECIFIED
     * height lets a scrolling child report its whole length rather than only the visible part.
     * Laying it out at 0,0 with that height makes the off-screen part drawable. The background is
     * painted first, or the receipt fallback colour if the view has none. A 1080 by 2400 pixel
     * view gives an ARGB_8888 bitmap of 1080 × 2400 × 4 bytes, about 10 MB. A width of 0, as
     * before the first layout, makes createBitmap throw.
     */
    public final android.graphics.Bitmap renderViewToBitmap(View view) {
        int width = view.getWidth();

        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                width,
                View.MeasureSpec.EXACTLY
        );
        int heightSpec = View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
        );

        view.measure(widthSpec, heightSpec);

        int height = view.getMeasuredHeight();

        view.layout(0, 0, width, height);

        // Create bitmap and canvas
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Drawable background = view.getBackground();
        if (background != null) {
            background.setBounds(0, 0, width, height);
            background.draw(canvas);
        } else {
            canvas.drawColor(ActivityCompat.getColor(this, R.color.background_receipt));
        }

        view.draw(canvas);

        return bitmap;
    }

    /**
     * Request code that links the storage permission prompt to onRequestPermissionsResult.
     */
    private static final int REQ_WRITE_STORAGE = 1001;

    public final void saveReceiptToGallery() {

        // WRITE_EXTERNAL_STORAGE is checked only below API 29 (Android 10). When it is missing,
        // the prompt is shown and saving continues from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQ_WRITE_STORAGE
                );
                return;
            }
        }

        saveButton.setVisibility(View.INVISIBLE);
        setLoadingVisible(true);

        // post runs the capture later on the UI thread, after the visibility changes above have
        // been queued.
        scrollView.post(() -> {
            Bitmap bitmap = renderViewToBitmap(scrollView.getChildAt(0));

            // The title is "receipt_" followed by the current time in milliseconds, so separate
            // saves get distinct titles.
            String title = new StringBuilder("receipt_").append(System.currentTimeMillis()).toString();
            String url = MediaStore.Images.Media.insertImage(
                    getContentResolver(),
                    bitmap,
                    title,
                    null
            );

            // insertImage returns null when the insert fails. In that case no toast is shown, but
            // the loading state still ends.
            if (url != null) {
                Toast.makeText(
                        this,
                        AppHelper.getLocalizedString(this, "saved_to_gallery"),
                        Toast.LENGTH_SHORT
                ).show();
            }

            setLoadingVisible(false);
        });
    }

    public NestedScrollView scrollView;

    /**
     * The header background is set to white for the capture. mutate gives this drawable its own
     * state, so the colour change does not reach other users of the same resource. The header is
     * not set back afterwards.
     */
    public void shareReceipt() {
        Drawable old = ActivityCompat.getDrawable(this, R.drawable.background_header_color_receipt);

        // Only a GradientDrawable is recoloured; any other drawable leaves the header as it is.
        if (old instanceof GradientDrawable) {
            GradientDrawable g = (GradientDrawable) old.mutate();
            g.setColor(ActivityCompat.getColor(this, R.color.white));
            headerLayout.setBackground(g);
        }

        setLoadingVisible(true);

        scrollView.post(() -> {
            Bitmap bitmap = renderViewToBitmap(scrollView.getChildAt(0));

            try {
                // The image goes to an images folder in the cache. The FileProvider authority is
                // the package name plus ".fileprovider", and its path configuration must cover
                // this folder, or getUriForFile throws into the catch below.
                File cacheDir = new File(getCacheDir(), "images");
                cacheDir.mkdirs();

                File file = new File(
                        cacheDir,
                        "receipt_" + System.currentTimeMillis() + ".png"
                );

                FileOutputStream fos = new FileOutputStream(file);
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();

                Uri uri = FileProvider.getUriForFile(
                        this,
                        getPackageName() + ".fileprovider",
                        file
                );

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/png");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // The read grant lets the receiving app open the content URI without any storage
                // permission of its own.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                startActivity(
                        Intent.createChooser(
                                shareIntent,
                                "\u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc \u0631\u0633\u06cc\u062f"
                        )
                );

            } catch (Exception e) {
                // Any failure, from writing the file to starting the chooser, is logged and
                // reported with a short toast.
                e.printStackTrace();
                Toast.makeText(
                        this,
                        "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc \u0631\u0633\u06cc\u062f",
                        Toast.LENGTH_SHORT
                ).show();
            } finally {
                // finally restores the content on both paths. After startActivity it runs at once,
                // not when sharing ends.
                setLoadingVisible(false);
            }
        });
    }

    // ذخیره مجوز
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQ_WRITE_STORAGE) {

            // An empty result array, as when the prompt is interrupted, counts as denied.
            boolean granted =
                    grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED;

            if (granted) {
                // Repeats the capture-and-insert steps of saveReceiptToGallery, so a change to
                // saving must be made in both places.
                saveButton.setVisibility(View.INVISIBLE);
                setLoadingVisible(true);

                scrollView.post(() -> {
                    Bitmap bitmap = renderViewToBitmap(scrollView.getChildAt(0));

                    String title = new StringBuilder("receipt_").append(System.currentTimeMillis()).toString();
                    String url = MediaStore.Images.Media.insertImage(
                            getContentResolver(),
                            bitmap,
                            title,
                            null
                    );

                    if (url != null) {
                        Toast.makeText(
                                this,
                                AppHelper.getLocalizedString(this, "saved_to_gallery"),
                                Toast.LENGTH_SHORT
                        ).show();
                    }

                    setLoadingVisible(false);
                });

            } else {
                Toast.makeText(
                        this,
                        "\u0645\u062c\u0648\u0632 \u0630\u062e\u06cc\u0631\u0647\u200c\u0633\u0627\u0632\u06cc \u062f\u0627\u062f\u0647 \u0646\u0634\u062f",
                        Toast.LENGTH_SHORT
                ).show();
            }
        }
    }
}
