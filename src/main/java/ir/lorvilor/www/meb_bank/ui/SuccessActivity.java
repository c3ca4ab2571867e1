/*
 * Shows a transaction receipt built from string extras p1–p14, "title", "time" and "curTime" of
 * the launching intent, and lets the user share it, save it to the gallery or add the counterparty
 * as a beneficiary. Each onResume fills the views from the extras and registers a one-shot layout
 * listener that may auto-save the receipt. Sharing and saving both go through captureScreenshot,
 * which redraws the receipt layout in a white theme with the buttons hidden, renders it to a
 * bitmap and restores the orange theme. Storage permission requests use request code 7 for sharing
 * and 1 for saving, and onRequestPermissionsResult resumes the matching action once access is
 * granted.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.fontcontrol.TextLocalizer;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutAddBen;
import ir.lorvilor.www.meb_bank.networking.BankApi;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.util.AlertTemplate;
import ir.lorvilor.www.meb_bank.util.Alerts;
import ir.lorvilor.www.meb_bank.util.ErrorBox;
import ir.lorvilor.www.meb_bank.util.Others;
import ir.lorvilor.www.meb_bank.util.SolarCalendar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class SuccessActivity extends BaseActivity {

    ImageButton shareButton, saveGalleryButton;
    SpTextView titleView2;

    SpTextView
            occurredDateLabel,
            occurredDateValue,
            currentDateLabel,
            currentDateValue;

    SpTextView
            detailOneView,
            detailTwoView,
            detailThreeView,
            detailFourView,
            detailFiveView,
            detailSixView,
            detailSevenView,
            detailEightView,
            separatorView;

    SpTextView
            extraTextView,
            splitLeftView,
            splitRightView;

    RelativeLayout captureLayout;
    ImageView logoView,successTickView;
    LinearLayout captureBackgroundLayout;
    RelativeLayout fakePicLayout;
    Button saveBenefButton;

    /**
     * Once savedToGallery is true it blocks auto-saving and keeps the gallery button hidden;
     * benefButtonEnabled decides whether the beneficiary button comes back after a capture;
     * firstLayoutSeen is used only on versions where the layout listener cannot be removed.
     */
    boolean
            savedToGallery = false,

    benefButtonEnabled = true,

    autoSaveSuppressed = false,

    firstLayoutSeen = false;

    /**
     * Counts share retries after ActivityNotFoundException; it is never reset, so an activity
     * instance retries at most five times in total.
     */
    int shareRetryCount = 0;

    private String bankName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        // isResultPage is inherited from BaseActivity; this activity sets it before any view is
        // filled.
        isResultPage = true;
    }

    void closeClicked(){
        finish();
    }

    @Override
    public void onResume(){
        super.onResume();

        /*
        **  A "yes" in any of these extras stops the receipt from being saved to the gallery automatically
        */
        if (getIntent().getStringExtra("p12") != null && getIntent().getStringExtra("p12").equals("yes")) autoSaveSuppressed = true;
        // p10 and p11 serve two roles: "yes" suppresses auto-save, "no" does nothing, and any
        // other value is shown as text further down.
        if (getIntent().getStringExtra("p11") != null && getIntent().getStringExtra("p11").equals("yes")) autoSaveSuppressed = true;
        if (getIntent().getStringExtra("p10") != null && getIntent().getStringExtra("p10").equals("yes")) autoSaveSuppressed = true;

        titleView2.setText(Others.toGlobalNumbers(this, getIntent().getStringExtra("p1")));
        detailOneView.setText(Others.toGlobalNumbers(this, getIntent().getStringExtra("p2")));
        detailTwoView.setText(Others.toGlobalNumbers(this, getIntent().getStringExtra("p3")));
        detailThreeView.setText(Others.toGlobalNumbers(this, getIntent().getStringExtra("p4")));
        detailFourView.setText(Others.toGlobalNumbers(this, getIntent().getStringExtra("p5")));
        detailFiveView.setText(Others.toGlobalNumbers(this, getIntent().getStringExtra("p6")));
        detailSixView.setText(Others.toGlobalNumbers(this, getIntent().getStringExtra("p7")));

        // When p8 is null or empty only separatorView is hidden; detailSevenView keeps whatever
        // text it already had. Any "\r\n" pairs are removed before display.
        if (getIntent().getStringExtra("p8") != null && !getIntent().getStringExtra("p8").isEmpty()) detailSevenView.setText(Others.toGlobalNumbers(this, getIntent().getStringExtra("p8").replace("\r\n", "")));
        else separatorView.setVisibility(View.GONE);

        detailEightView.setText(Others.toGlobalNumbers(this, getIntent().getStringExtra("p9")));

        if (getIntent().getStringExtra("p10") != null && !getIntent().getStringExtra("p10").equals("yes") && !getIntent().getStringExtra("p10").equals("no"))
            extraTextView.setText(Others.toGlobalNumbers(this, getIntent().getStringExtra("p10")));
        // The value is split on ":" and the first two pieces go to the left and right views, so
        // "A:B" shows "A" and "B"; the value needs at least one ":" for mas[1] to exist.
        if (getIntent().getStringExtra("p11") != null && !getIntent().getStringExtra("p11").equals("yes") && !getIntent().getStringExtra("p11").equals("no")) {
            String[] mas = getIntent().getStringExtra("p11").split(":");
            splitLeftView.setText(Others.toGlobalNumbers(this, mas[0]));
            splitRightView.setText(Others.toGlobalNumbers(this, mas[1]));
        }

        occurredDateLabel.setText(TextLocalizer.getText(this, "occ_date"));
        // The "title" extra fills the occurred date first and is replaced by "time" when that
        // extra is present.
        occurredDateValue.setText(Others.toGlobalNumbers(SuccessActivity.this, getIntent().getStringExtra("title")));
        if (getIntent().getStringExtra("time") != null) {
            occurredDateLabel.setText(TextLocalizer.getText(this, "occ_date"));
            occurredDateValue.setText(Others.toGlobalNumbers(SuccessActivity.this, getIntent().getStringExtra("time")));
        }

        if (getIntent().getStringExtra("curTime") != null) {
            currentDateLabel.setText(TextLocalizer.getText(this, "rep_date"));
            currentDateValue.setText(Others.toGlobalNumbers(SuccessActivity.this, getIntent().getStringExtra("curTime")));
        }
        else {
            currentDateLabel.setVisibility(View.GONE);
            currentDateValue.setVisibility(View.GONE);
        }

        // Runs once layout has given captureLayout a width and height, which captureScreenshot
        // needs for its bitmaps.
        captureLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) captureLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else {

                    if (firstLayoutSeen)
                        return;

                    // the listener cannot be removed on older versions, so only the first layout is handled
                    firstLayoutSeen = true;
                }

                // Auto-save runs only when both session checks hold, no p10/p11/p12 "yes" was
                // passed and the receipt has not already been saved.
                if (sessionHolder.autoSaveReceipt().a() && sessionHolder.autoSaveReceipt().b() && !autoSaveSuppressed && !savedToGallery)
                    saveToGallery();
            }
        });

        // benefButtonEnabled starts true and is cleared here or after a successful add, so once
        // hidden the button stays hidden on later resumes even if p13 is "yes".
        if (getIntent().getStringExtra("p13") != null && getIntent().getStringExtra("p13").equals("yes") && benefButtonEnabled){
            saveBenefButton.setVisibility(View.VISIBLE);
            benefButtonEnabled = true;
        }
        else {
            saveBenefButton.setVisibility(View.GONE);
            benefButtonEnabled = false;
        }

        if (getIntent().getStringExtra("p14") != null) {
            // Only "internal", "satna", "paya" and "card" set a label; any other type keeps the
            // button's layout text.
            String adderType = getIntent().getStringExtra("p14").toLowerCase();
            String buttonLabel = "";

            if (adderType.equals("internal")) {
                buttonLabel = TextLocalizer.getText(this, "save_account_benef");
                saveBenefButton.setText(buttonLabel);
            } else if (adderType.equalsIgnoreCase("satna") || adderType.equalsIgnoreCase("paya")) {
                buttonLabel = TextLocalizer.getText(this, "save_sheba_benef");
                saveBenefButton.setText(buttonLabel);
            } else if (adderType.equals("card")) {
                buttonLabel = TextLocalizer.getText(this, "save_card_benef");
                saveBenefButton.setText(buttonLabel);
            }
        }
    }

    /**
     * Builds the beneficiary request from p14, p7 (number) and p9 (title); p14 must be present
     * here, which holds when the button was given a label in onResume.
     */
    void saveBenefClicked(){
        String adderType = getIntent().getStringExtra("p14").toLowerCase();
        String benefNumber = "";
        String benefTitle = "";

        if (adderType.equals("internal")) {
            adderType = "acct";
            benefNumber = getIntent().getStringExtra("p7");
            benefTitle = getIntent().getStringExtra("p9");
        } else if (adderType.equals("card")) {
            benefNumber = getIntent().getStringExtra("p7").replaceAll(" ", "");
            benefTitle = getIntent().getStringExtra("p9");
        } else {
            // Every type other than "internal" or "card" is sent as "sheba": the characters 'I'
            // and 'R' are stripped from p7, and the title is p9 up to the first "/", so
            // "Name/rest" gives "Name".
            adderType = "sheba";
            benefNumber = Others.xtoEnglishNumbers(this, getIntent().getStringExtra("p7").replace("I", "").replace("R", ""));
            String titleExtra = getIntent().getStringExtra("p9");
            benefTitle = titleExtra.substring(0, titleExtra.indexOf("/"));
        }
        // The number has its digits converted by xtoEnglishNumbers here, so for sheba the
        // conversion runs a second time on an already converted string.
        addBeneficiary(adderType, benefTitle, Others.xtoEnglishNumbers(this, benefNumber));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // An empty result array is returned when the permission request is interrupted, so nothing
        // is resumed.
        if (grantResults.length == 0)
            return;
        else {
            // Code 7 comes from shareClicked, which asks for read and write access, so both
            // results must be granted before sharing.
            if (requestCode == 7) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) shareReceipt();
                else Alerts.showErrorSimple(this, TextLocalizer.getText(this, "no_access"));
            }

            // Code 1 comes from saveImageToPictures, which asks for write access only.
            if (requestCode == 1) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) saveToGallery();
                else Alerts.showErrorSimple(this, TextLocalizer.getText(this, "no_access"));
            }
        }
    }

    public void shareClicked() {
        // Runtime permission checks apply only from API 23; below that the manifest grant is
        // enough and sharing starts at once.
        if (Build.VERSION.SDK_INT >= 23 && (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                                    (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))) {

            /*
            **  Explain why storage access is needed, then ask for it
            */
            AlertTemplate.getAccess(this, new ICallBack<String>() {
                @Override
                public void response(String obj, ErrorBox err) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7);
                }
            });

            return;
        }

        shareReceipt();
    }

    /**
     * Hides the action buttons so they do not appear in the captured bitmap, then restores only
     * those still relevant: the gallery button stays hidden once saved and the beneficiary button
     * stays hidden once disabled.
     */
    private void setControlsVisible(boolean state) {
        if (!state) {
            shareButton.setVisibility(View.INVISIBLE);
            saveGalleryButton.setVisibility(View.INVISIBLE);
            saveBenefButton.setVisibility(View.INVISIBLE);
        }
        else {
            shareButton.setVisibility(View.VISIBLE);
            if (benefButtonEnabled) saveBenefButton.setVisibility(View.VISIBLE);
            if (!savedToGallery) saveGalleryButton.setVisibility(View.VISIBLE);
        }
    }

    // image shows the logo instead of the tick; theme switches to black text on white
    public void setSuccessTheme(boolean image, boolean theme){

        // Light theme: white background, black tick and black text on every receipt text view. The
        // dark theme below sets orange with white text and the white tick.
        if (theme){
            captureLayout.setBackgroundColor(getResources().getColor(R.color.meb_white));
            successTickView.setImageDrawable(getResources().getDrawable(R.drawable.checkmark_black_mdpi));

            int posColor = getResources().getColor(R.color.meb_black);
            titleView2.setTextColor(posColor);
            occurredDateLabel.setTextColor(posColor);
            occurredDateValue.setTextColor(posColor);
            currentDateLabel.setTextColor(posColor);
            currentDateValue.setTextColor(posColor);
            detailOneView.setTextColor(posColor);
            detailTwoView.setTextColor(posColor);
            detailThreeView.setTextColor(posColor);
            detailFourView.setTextColor(posColor);
            detailFiveView.setTextColor(posColor);
            detailSixView.setTextColor(posColor);
            detailSevenView.setTextColor(posColor);
            detailEightView.setTextColor(posColor);
            extraTextView.setTextColor(posColor);
            splitLeftView.setTextColor(posColor);
            splitRightView.setTextColor(posColor);
        }
        else {
            successTickView.setImageDrawable(getResources().getDrawable(R.drawable.checkmark_mdpi));
            captureLayout.setBackgroundColor(getResources().getColor(R.color.meb_orange));
            int negColor = getResources().getColor(R.color.meb_white);
            titleView2.setTextColor(negColor);
            occurredDateLabel.setTextColor(negColor);
            occurredDateValue.setTextColor(negColor);
            currentDateLabel.setTextColor(negColor);
            currentDateValue.setTextColor(negColor);
            detailOneView.setTextColor(negColor);
            detailTwoView.setTextColor(negColor);
            detailThreeView.setTextColor(negColor);
            detailFourView.setTextColor(negColor);
            detailFiveView.setTextColor(negColor);
            detailSixView.setTextColor(negColor);
            detailSevenView.setTextColor(negColor);
            detailEightView.setTextColor(negColor);
            extraTextView.setTextColor(negColor);
            splitLeftView.setTextColor(negColor);
            splitRightView.setTextColor(negColor);
        }
        

        // Either the logo or the tick is visible, never both; captureScreenshot shows the logo
        // only in the captured image.
        if (image){
            logoView.setVisibility(View.VISIBLE);
            successTickView.setVisibility(View.GONE);
            successTickView.requestLayout();logoView.postInvalidate();
            captureLayout.postInvalidate();
        }
        else {
            logoView.setVisibility(View.GONE);
            successTickView.setVisibility(View.VISIBLE);
            successTickView.requestLayout();logoView.requestLayout();
            captureLayout.requestLayout();
        }
    }

    /**
     * Captures the receipt, writes it as a PNG to the cache and offers it through the system
     * chooser.
     */
    private void shareReceipt(){

        captureScreenshot(new ICallBack<Bitmap>() {
            @Override
            public void response(Bitmap obj, ErrorBox err) {
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("image/*");

                Uri localUri = null;
                try {
                    localUri = saveReceiptForSharing(SuccessActivity.this, obj);
                    intent.putExtra(Intent.EXTRA_STREAM, localUri);
                    startActivity(Intent.createChooser(intent, ""));
                }
                catch (ActivityNotFoundException e) {
                    // On ActivityNotFoundException the whole share, capture included, is retried
                    // every 500 ms, up to five times per activity instance.
                    shareRetryCount++;
                    e.printStackTrace();
                    if (shareRetryCount <= 5) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                shareReceipt();
                            }
                        }, 500L);
                    }
                }
            }
        });
    }

    // Captures the receipt layout in the light theme and passes the bitmap to the callback
    private void captureScreenshot(final ICallBack<Bitmap> callback) {

        System.gc();

        // Cover the layout with a snapshot while it is redrawn for the capture
        Bitmap initBitmap = Bitmap.createBitmap(captureLayout.getWidth(), captureLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(initBitmap);
        captureLayout.draw(c);

        // fakePicLayout shows the snapshot of the current look, hiding the theme switch and the
        // hidden buttons from the user during the capture.
        fakePicLayout.setBackground(new BitmapDrawable(getResources(), initBitmap));

        fakePicLayout.setVisibility(View.VISIBLE);
        setControlsVisible(false);

        setSuccessTheme(true, true);

        // The second draw is posted so it runs after the current message finishes, once the theme
        // and visibility changes above have been applied.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                System.gc();

                Bitmap bitmap = Bitmap.createBitmap(captureLayout.getWidth(), captureLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                captureLayout.draw(canvas);

                setControlsVisible(true);

                // The dark theme and tick are restored before the callback runs, so the callback
                // always receives the light, logo version of the receipt.
                setSuccessTheme(false, false);

                if (callback != null)
                    callback.response(bitmap, null);

                fakePicLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Always writes to the same cache file receipt.png, replacing the previous receipt. A write
     * failure is only logged and the URI is still returned.
     */
    public Uri saveReceiptForSharing(Context inContext, Bitmap inImage) {

        try {
            FileOutputStream fos = new FileOutputStream(inContext.getCacheDir() + "/receipt.png");
            inImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The authority string must match a FileProvider declared in the app manifest, or
        // getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(inContext, "ir.lorvilor.www.meb_bank.fileprovider", new File(inContext.getCacheDir() + "/receipt.png"));
    }

    /**
     * Saves the receipt as imageName.jpg under Pictures/folderName, requesting write access first
     * when needed; after permission code 1 is granted the save restarts through saveToGallery with
     * a fresh name.
     */
    private void saveImageToPictures(String folderName, String imageName) {
        if (Build.VERSION.SDK_INT >= 23 && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            /*
            **  Explain why storage access is needed, then ask for it
            */
            AlertTemplate.getAccess(this, new ICallBack<String>() {
                @Override
                public void response(String obj, ErrorBox err) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            });

            return;
        }

        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/" + folderName) + "");
        if (!mediaStorageDir.isDirectory()) mediaStorageDir.mkdirs();

        final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES+"/"+folderName), imageName+".jpg");
        // A file with the same name is deleted first, so a save within the same second replaces
        // the earlier one.
        if (file.exists()) file.delete();

        captureScreenshot(new ICallBack<Bitmap>() {
            @Override
            public void response(Bitmap obj, ErrorBox err) {
                try {
                    MediaScannerConnection.scanFile(SuccessActivity.this,
                            new String[] { file.getAbsolutePath() }, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(final String path, Uri uri) {
                                    SuccessActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    });
                                }
                            });

                    Toast.makeText(SuccessActivity.this, TextLocalizer.getText(SuccessActivity.this, "saved_to_gallery"), Toast.LENGTH_SHORT).show();

                    file.createNewFile();
                    FileOutputStream ostream = new FileOutputStream(file);
                    // JPEG at quality 90; setSavedState is reached only if writing succeeds,
                    // otherwise the exception is logged and the button stays.
                    obj.compress(Bitmap.CompressFormat.JPEG, 90, ostream);
                    ostream.flush();
                    ostream.close();

                    setSavedState(true);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    public void saveToGallery() {

        /*
        **  The image is named after the Persian date and the current time
        */
        DateFormat df2 = new DateFormat();
        // "hh" is the 12-hour hour, so the same clock time in the morning and the evening gives
        // the same digits.
        String curTime = df2.format("hhmmss", new Date()).toString();

        SolarCalendar sc = new SolarCalendar();
        SolarCalendar.YearMonthDate ymd = sc.getPersianNow();

        // Year, month and day are concatenated without zero padding, so month 3 contributes one
        // digit and month 11 two.
        String curDate = String.valueOf(ymd.getYear()) + String.valueOf(ymd.getMonth()) + String.valueOf(ymd.getDate());

        String imageName = curDate + "-" + curTime;

        // Every saved receipt goes into a folder with this fixed name under Pictures.
        bankName = "ExampleCo";

        saveImageToPictures(bankName, imageName);
    }

    /**
     * savedToGallery is also written to the instance state by the subclass, so a recreated
     * activity does not auto-save the receipt again.
     */
    public void setSavedState(boolean state){
        savedToGallery = state;
        if (state)
            saveGalleryButton.setVisibility(View.INVISIBLE);
    }

    /**
     * idPostfix is "acct", "card" or "sheba" as chosen in saveBenefClicked; the callback reads err
     * without a null check, so the API is expected to always pass an ErrorBox.
     */
    private void addBeneficiary(final String idPostfix, final String benefTitle, final String benefAccount){
        BankApi.addBeneficiary(this, idPostfix, benefTitle, benefAccount, new ICallBack<OutAddBen>() {
            @Override
            public void response(OutAddBen obj, ErrorBox err) {
                if (err.hasException()) {
                    Alerts.showError(SuccessActivity.this, err.getMsg());
                }
                else {

                    // Disabling as well as hiding keeps setControlsVisible and later onResume
                    // calls from showing the button again after a successful add.
                    saveBenefButton.setVisibility(View.GONE);
                    benefButtonEnabled = false;

                    BankApi.clearBeneficiaryCache();
                    Alerts.showToast(TextLocalizer.getText(SuccessActivity.this, "benef_added"));
                }
            }
        });
    }
}
