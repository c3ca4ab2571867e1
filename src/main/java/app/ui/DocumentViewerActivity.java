/*
 * Abstract viewer for one local file named by the filename intent extra. A pdf extension loads the
 * file into pdfView, and any other existing file is decoded as a bitmap into photoView. The choice
 * is made in onResume, so it runs again each time the screen comes back. pdfView and photoView
 * must be assigned before onResume, since this code only reads them. Slide animations are set in
 * onCreate and onPause.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.exception.FileNotFoundException;

import ir.lorvilor.www.meb_bank.R;

import java.io.File;

public abstract class DocumentViewerActivity extends BaseActivity {
    public PDFView pdfView;
    public PhotoView photoView;
    /**
     * Both fields start empty and are overwritten from the intent in onResume.
     */
    public String filePath = "";
    public String fileExtension = "";

    @Override
    public void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_viewer);
        closeTopVisible = true;
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        skipTransition = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void onResume() {
        super.onResume();
        filePath = getIntent().getStringExtra("filename");
        // The extension is the text after the last dot, lower-cased and trimmed, with the dot
        // removed; no dot gives an empty extension. Example: /x/Doc.PDF gives .PDF, then pdf.
        int dotIndex = filePath.lastIndexOf(".");
        fileExtension = dotIndex < 0 ? "" : filePath.substring(dotIndex);
        fileExtension = fileExtension.toLowerCase().trim().replace(".", "");
        File imgFile = new  File(filePath);
        // If the file is missing, both views are left as they were and nothing new is shown.
        if (imgFile.exists()) {
            if (fileExtension.equals("pdf")){
                if (!imgFile.exists()) {
                    throw new FileNotFoundException(imgFile.getAbsolutePath() + "does not exist.");
                }
                // Configure the viewer and load the file
                Uri uri = Uri.fromFile(imgFile);
                // The previous document is released before the new one is configured.
                pdfView.recycle();
                PDFView.Configurator config = pdfView.fromFile(imgFile);
                config.enableSwipe(true);
                config.defaultPage(1);
                config.showMinimap(false);
                pdfView.setSwipeVertical(false);
                config.swipeVertical(false);
                config.maskColor(-16777216);
                config.maskAlpha(20);
                config.load();
                pdfView.setVisibility(View.VISIBLE);
            } else {
                // decodeFile returns null for content it cannot decode, and that null then clears
                // the image view.
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                photoView.setImageBitmap(myBitmap);
                photoView.setVisibility(View.VISIBLE);
            }
        }
    }
}
