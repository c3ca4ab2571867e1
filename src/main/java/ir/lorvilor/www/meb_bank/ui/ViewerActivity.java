/*
 * Shows a local file named by the "filename" intent extra, as a PDF when its extension is pdf and
 * otherwise as a decoded image. The path and extension are read again on each resume. If no file
 * exists at the path, neither view is made visible.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.joanzapata.pdfview.PDFView;

import java.io.File;

import ir.lorvilor.www.meb_bank.R;

public class ViewerActivity extends BaseActivity {

    String filePath = "";

    String fileExtension = "";

    public PDFView pdfView;

    public PhotoView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer);
        animationDisabled = true;
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        setAnimationDisabled(true);
    }

    @Override
    public void onResume(){
        super.onResume();
        Intent intent = getIntent();
        filePath = intent.getStringExtra("filename");
        if (filePath == null) {
            // A missing extra becomes an empty path, which then fails the exists check below.
            filePath = "";
        }
        int dotIndex = filePath.lastIndexOf(".");
        // Example: "/docs/Statement.PDF" yields ".PDF", which is lowercased to ".pdf" and then
        // stripped to "pdf"; a path without a dot yields "".
        fileExtension = dotIndex < 0 ? "" : filePath.substring(dotIndex).toLowerCase().trim().replace(".","");
        File f = new File(filePath);
        if (f.exists()){
            if (fileExtension.equals("pdf")){
                pdfView.a(f).a(1).b(false).a(true).a();
                pdfView.setVisibility(View.VISIBLE);
            }else{
                // BitmapFactory.decodeFile returns null for content it cannot decode, which leaves
                // the photo view empty but visible.
                Bitmap myBitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
                photoView.setImageBitmap(myBitmap);
                photoView.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onPause(){
        super.onPause();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

}
