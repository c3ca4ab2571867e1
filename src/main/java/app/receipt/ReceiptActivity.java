/*
 * Shows a finished transfer as a receipt: a status header plus a list of label/value rows, with
 * actions to save the receipt to the gallery, share it as a PNG, store the destination as a
 * beneficiary, and re-query a pending status. The public fields act as shared state: onCreate
 * reads items, transferType and canSaveBeneficiary, so they must be set by then for the first view
 * to match them. The isX flags are rebuilt from transferType by updateView and addBeneficiary.
 * Status re-query runs inquireReceipt, then BankApi.getPolInquiry, then handleInquiryResult, then
 * showStatus. Saving and sharing both go through captureView on the scroll view's first child.
 */
package app.receipt;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.ActivityCompat;

import app.common.net.BankApi;
import app.ui.BaseActivity;
import util.TextHelper;
import app.common.ItemDividerDecoration;
import app.common.ProgressHelper;
import app.common.ShareDialog;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.dto.ReceiptItem;
import ir.lorvilor.www.meb_bank.model.output.OutPolInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutPolInquiryResult;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public abstract class ReceiptActivity extends BaseActivity {

    public RecyclerView itemsRecycler;
    /**
     * The same list instance is handed to ReceiptAdapter, so in-place edits show on screen once
     * the adapter is notified.
     */
    public ArrayList<ReceiptItem> items;
    /**
     * Decides whether the save-beneficiary button is shown, both in onCreate and when loading
     * ends; a successful add clears it.
     */
    public boolean canSaveBeneficiary = false;
    /**
     * When true, a pol receipt that already has a status shows that status in updateView, and
     * onCreate skips the automatic gallery save.
     */
    public boolean autoSave = false;
    public ImageButton saveButton;
    public Button moreButton2;
    public SpTextView closeButton;
    public RelativeLayout contentLayout;
    public ImageView loadingView;
    public NestedScrollView scrollView;
    /**
     * Only "paya", "pol", "satna", "card" and "internal" set a flag; any other value still passes
     * through as the beneficiary type.
     */
    public String transferType;
    public boolean isPaya;
    public boolean isPol;
    public boolean isSatna;
    public boolean isCard;
    public boolean isInternal;
    public SpButton saveBeneficiaryButton;
    public SpButton inquiryButton;
    public ImageView statusIcon;
    public SpTextView statusTitle;
    public SpTextView hintText;
    public LinearLayout pendingContainer;
    /**
     * A non-blank value replaces the default status title in updateView.
     */
    public String customMessage;
    public String status;
    /**
     * Server text shown in place of the default failure title when it is non-blank.
     */
    public String description;
    /**
     * Key sent to the status inquiry; null or empty stops the inquiry with an error.
     */
    public String inquiryReference;
    public String referenceId;
    public FrameLayout headerLayout;
    public ImageView headerLogo;

    /**
     * INVISIBLE keeps the content layout's space reserved while the loading image shows. On
     * leaving loading, the save-beneficiary button comes back only if canSaveBeneficiary is still
     * true.
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            contentLayout.setVisibility(View.INVISIBLE);
            moreButton2.setVisibility(View.GONE);
            saveBeneficiaryButton.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            moreButton2.setVisibility(View.VISIBLE);
            saveBeneficiaryButton.setVisibility(canSaveBeneficiary ? View.VISIBLE : View.GONE);
            loadingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A response with no result or no status shows an error and changes nothing. Otherwise the
     * status and description are stored. A non-empty reference id replaces the row whose label
     * equals the localized reference label, or is appended. Example: with 5 rows and the label at
     * index 3, row 3 is replaced and notifyItemChanged(3) is called; with no match it is added at
     * index 5 with notifyItemInserted(5). showStatus runs whether or not a reference arrived.
     */
    public final void handleInquiryResult(OutPolInquiry response) {
        if (response == null || response.getResult() == null || response.getResult().getStatus() == null) {
            ProgressHelper.showError(this, TextHelper.getString(this, "pol_inquiry_invalid_response"));
            return;
        }

        OutPolInquiryResult result = response.getResult();
        status = result.getStatus();
        description = result.getDescription();
        if (result.getReferenceId() != null && !result.getReferenceId().isEmpty()) {
            referenceId = result.getReferenceId();
            String referenceLabel = TextHelper.getString(this, "pol_central_bank_reference_label");
            boolean found = false;
            // The first matching row wins; the break stops a second row with the same label from
            // also being replaced.
            for (int i = 0; i < items.size(); i++) {
                if (referenceLabel.equals(items.get(i).primaryText)) {
                    items.set(i, new ReceiptItem(referenceLabel, referenceId, TextHelper.toRawValue(this, referenceId), false, null));
                    itemsRecycler.getAdapter().notifyItemChanged(i);
                    found = true;
                    break;
                }
            }
            if (!found) {
                items.add(new ReceiptItem(referenceLabel, referenceId, TextHelper.toRawValue(this, referenceId), false, null));
                itemsRecycler.getAdapter().notifyItemInserted(items.size() - 1);
            }
        }

        showStatus();
    }

    /**
     * The inquiry button and pending container are hidden first, so only the WAITRSP case shows
     * them again. Any code not listed falls through to the unknown-failure title.
     */
    public final void showStatus() {
        inquiryButton.setVisibility(View.GONE);
        pendingContainer.setVisibility(View.GONE);
        switch (status) {
            case "SUCSTXN":
                statusIcon.setImageResource(R.drawable.ic_success_receipt);
                statusTitle.setText(TextHelper.getString(this, "receipt_success_title"));
                break;
            case "WAITRSP":
                statusIcon.setImageResource(R.drawable.ic_pending_receipt);
                statusTitle.setText(TextHelper.getString(this, "receipt_pol_pending_title"));
                hintText.setTextR("pol_waiting_hint_message");
                pendingContainer.setVisibility(View.VISIBLE);
                inquiryButton.setVisibility(View.VISIBLE);
                break;
            case "REJECTD":
                showFailedStatus("receipt_pol_rejected_title");
                break;
            case "INVALID":
                showFailedStatus("receipt_pol_invalid_title");
                break;
            case "UNKNOWN":
            default:
                showFailedStatus("receipt_pol_unknown_title");
        }

        // Applied after every branch, so the title background is the same for all statuses.
        statusTitle.setBackground(ActivityCompat.getDrawable(getApplicationContext(), R.drawable.background_blue_tips));
    }

    /**
     * The view is measured at its current width exactly and with an unspecified height, so the
     * bitmap holds the full content height, not just the part the scroll view shows. Example:
     * width 1080 and content measuring 3200 gives a 1080×3200 ARGB_8888 bitmap of 13,824,000
     * bytes.
     */
    public final Bitmap captureView(View view) {
        int width = view.getWidth();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = view.getMeasuredHeight();
        view.layout(0, 0, width, height);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // The background is drawn first because the bitmap starts transparent. Without a
        // background, the receipt colour fills it instead.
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
     * Loading state and the hidden save button take effect before the capture. Posting defers the
     * capture to a later run of the UI thread's queue instead of doing it inside this call.
     */
    public final void saveToGallery() {
        setLoading(true);
        saveButton.setVisibility(View.INVISIBLE);
        scrollView.post(() -> {
            Bitmap bitmap = captureView(scrollView.getChildAt(0));
            // The millisecond timestamp keeps repeated saves from sharing a title.
            String fileName = "receipt_" + System.currentTimeMillis();
            String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, fileName, null);
            // The toast appears only when insertImage returns a URL; a null result gives no
            // message.
            if (url != null) {
                Toast.makeText(this, TextHelper.getString(this, "saved_to_gallery"), Toast.LENGTH_SHORT).show();
            }

            setLoading(false);
        });
    }


    /**
     * On API 29 and above no permission check is made. Below that, a granted permission (value 0)
     * saves at once; otherwise the request uses code 1001, which onRequestPermissionsResult
     * matches.
     */
    public final void checkStoragePermissionAndSave() {
        if (Build.VERSION.SDK_INT >= 29 || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0) {
            saveToGallery();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
        }
    }

    /**
     * Rebuilds the type flags from transferType before choosing the header. paya and pol get the
     * pending icon and container; every other type gets the success icon. Title precedence is
     * customMessage, then the paya title, then the pol title, then success.
     */
    public final void updateView() {
        isPaya = "paya".equals(transferType);
        isPol = "pol".equals(transferType);
        isSatna = "satna".equals(transferType);
        isCard = "card".equals(transferType);
        isInternal = "internal".equals(transferType);
        boolean isAdvocacyAccount = "advocacyAccount".equals(transferType);
        // A pol receipt whose inquiry status is already known shows that status instead of the
        // generic pending look.
        if (isPol && autoSave && this.status != null) {
            showStatus();
        } else {
            hintText.setTextR(isPaya ? "paya_pending_hint_message" : "pending_transfer_hint_message");
            pendingContainer.setVisibility((isPaya || isPol) ? View.VISIBLE : View.GONE);
            statusIcon.setImageResource(isPaya || isPol ? R.drawable.ic_pending_receipt : R.drawable.ic_success_receipt);
            inquiryButton.setVisibility(View.GONE);

            if (customMessage != null && !customMessage.trim().isEmpty()) {
                statusTitle.setText(customMessage);
            } else if (isPaya) {
                statusTitle.setText(TextHelper.getString(this, "receipt_paya_pending_title"));
            } else if (isPol) {
                statusTitle.setText(TextHelper.getString(this, "receipt_pol_pending_title"));
            } else {
                statusTitle.setText(TextHelper.getString(this, "receipt_success_title"));
            }

            statusTitle.setBackground(ActivityCompat.getDrawable(getApplicationContext(), R.drawable.background_blue_tips));
        }
    }

    /**
     * Collects the destination from the valueText of the destination row and the name from the
     * secondaryText of the name row. A missing row leaves an empty string, and a later matching
     * row overwrites an earlier one.
     */
    public final void addBeneficiary() {
        String destination = "";
        String name = "";
        for (ReceiptItem receiptItem : items) {
            if (receiptItem.primaryText.equals(TextHelper.getString(this, "destination_label"))) {
                destination = receiptItem.valueText;
            } else if (receiptItem.primaryText.equals(TextHelper.getString(this, "name_and_lastname_of_dest_label"))) {
                name = receiptItem.secondaryText;
            }
        }

        isPaya = "paya".equals(transferType);
        isPol = "pol".equals(transferType);
        isSatna = "satna".equals(transferType);
        isCard = "card".equals(transferType);
        isInternal = "internal".equals(transferType);
        // paya, satna and pol map to "sheba", internal to "acct", card to "card"; any other
        // transferType is sent unchanged.
        String str = (isPaya | isSatna | isPol) ? "sheba" : (isInternal ? "acct" : (isCard ? "card" : transferType));

        BankApi.addBeneficiary(this, str, name, destination, (result, exception) -> {
            if (exception.hasException()) {
                ProgressHelper.showError(this, exception.getErrorMessage());
            } else {
                // On success the button is hidden and the flag cleared, so setLoading(false)
                // cannot show it again.
                canSaveBeneficiary = false;
                saveBeneficiaryButton.setVisibility(View.GONE);
                // Clears the API cache after a successful add.
                BankApi.clearCache();
                ProgressHelper.showMessage(TextHelper.getString(this, "benef_added"));
            }
        });
    }

    public final void inquireReceipt() {
        if (inquiryReference == null || inquiryReference.isEmpty()) {
            ProgressHelper.showError(this, TextHelper.getString(this, "pol_inquiry_missing_reference"));
            return;
        }

        // The progress indicator is hidden in the callback before either the error or the result
        // is handled.
        ProgressHelper.show(this);
        BankApi.getPolInquiry(this, inquiryReference, (result, exception) -> {
            ProgressHelper.hide();
            if (exception.hasException()) {
                ProgressHelper.showError(this, exception.getErrorMessage());
                return;
            }
            handleInquiryResult(result);
        });
    }

    public void showOptionsDialog() {
        // The add-beneficiary option is offered only for the five recognised transfer types.
        boolean showAddBeneficiary = isPaya || isPol || isSatna || isCard || isInternal;
        Dialog decorView = new ShareDialog(this, showAddBeneficiary, new OccasionalReceiptBinder(this));
        Window window = decorView.getWindow();
        window.setBackgroundDrawableResource(R.color.hintColor);
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.DialogAnimation;
        params.gravity = Gravity.BOTTOM;
        // Clears only the dim flag and keeps every other window flag.
        params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
        decorView.show();
    }


    /**
     * Writes the capture as a lossless PNG under the cache's images folder and shares it through a
     * content URI. FileProvider.getUriForFile needs a provider declared with the authority
     * packageName + ".fileprovider"; if that fails, the exception lands in the catch and shows the
     * error toast.
     */
    public void shareReceipt() {
        View view = scrollView.getChildAt(0);
        Bitmap bitmap = captureView(view);
        try {
            File cachePath = new File(getCacheDir(), "images");
            cachePath.mkdirs();
            File file = new File(cachePath, "receipt_" + System.currentTimeMillis() + ".png");
            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
            String packageName = getPackageName();
            Uri contentUri = FileProvider.getUriForFile(this, packageName + ".fileprovider", file);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/png");
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            // Lets the app chosen in the chooser read the URI without holding storage permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "اشتراک‌گذاری رسید"));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "خطا در اشتراک‌گذاری رسید", Toast.LENGTH_SHORT).show();
        } finally {
            setLoading(false);
        }
    }


    /**
     * updateView runs before the adapter is built, so the header reflects transferType and status
     * straight away. With items null, the list gets no adapter or layout manager.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt);
        updateView();

        if (items != null) {
            ReceiptAdapter adapter = new ReceiptAdapter(items);
            itemsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            itemsRecycler.setAdapter(adapter);
            // Colour of the dividers between receipt rows.
            int c = Color.parseColor("#EAF1FF");
            itemsRecycler.addItemDecoration(new ItemDividerDecoration(this, c));
        }

        // The label text follows the same grouping as the beneficiary type: internal, then the
        // sheba-based types, then card. Other types keep the layout's text.
        saveBeneficiaryButton.setVisibility(canSaveBeneficiary ? View.VISIBLE : View.GONE);
        if (isInternal) {
            saveBeneficiaryButton.setText(TextHelper.getString(this, "save_account_benef"));
        } else if (isSatna || isPaya || isPol) {
            saveBeneficiaryButton.setText(TextHelper.getString(this, "save_sheba_benef"));
        } else if (isCard) {
            saveBeneficiaryButton.setText(TextHelper.getString(this, "save_card_benef"));
        }

        closeButton.setOnClickListener(v -> finish());
        saveButton.setOnClickListener(v -> checkStoragePermissionAndSave());
        moreButton2.setOnClickListener(v -> showOptionsDialog());
        saveBeneficiaryButton.setOnClickListener(v -> addBeneficiary());
        inquiryButton.setOnClickListener(v -> inquireReceipt());

        // Saves the receipt to the gallery automatically when that preference is set
        if (OccasionalReceiptBinder.getAutoSavePreference().exists()) {
            // The stored preference value must be a Boolean for this cast to succeed.
            boolean shared = (Boolean) OccasionalReceiptBinder.getAutoSavePreference().get();
            if (shared && !autoSave) {
                checkStoragePermissionAndSave();
            }
        }
    }

    /**
     * mutate() gives this header its own drawable state, so setting the colour does not alter
     * other users of the same resource. The colour is changed only when the resource is a
     * GradientDrawable. The logo is hidden and updateView rerun in every case.
     */
    public static void applyHeaderStyle(ReceiptActivity activity) {
        Drawable drawableBackground = ActivityCompat.getDrawable(activity, R.drawable.background_header_color_receipt);
        if (drawableBackground instanceof GradientDrawable) {
            GradientDrawable background = (GradientDrawable) drawableBackground.mutate();
            int color = ActivityCompat.getColor(activity, R.color.white);
            background.setColor(color);
            activity.headerLayout.setBackground(background);
        }

        activity.headerLogo.setVisibility(View.GONE);
        activity.updateView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            // An empty grantResults, as when the request is cancelled, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveToGallery();
            } else {
                Toast.makeText(this, "مجوز ذخیره‌سازی داده نشد", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows the failure icon, and the server description when it is non-blank, otherwise the
     * localized text for stringId.
     */
    public final void showFailedStatus(String stringId) {
        statusIcon.setImageResource(R.drawable.ic_failed_receipt);
        String display = description != null && !description.trim().isEmpty()
                ? description
                : TextHelper.getString(this, stringId);
        statusTitle.setText(display);
    }
}
