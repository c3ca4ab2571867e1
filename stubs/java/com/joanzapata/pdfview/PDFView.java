// Replacement for PDFView (com.joanzapata.pdfview:android-pdfview), which Maven Central does not serve: shows the pages of a PDF file through android.graphics.pdf.PdfRenderer.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.joanzapata.pdfview.exception.FileNotFoundException;

import java.io.File;
import java.io.IOException;

/**
 * Shows one page of the loaded PDF at a time, fitted to the view; a swipe (horizontal, or
 * vertical after setSwipeVertical(true)) turns to the next or previous page. Page numbers are
 * 1-based, as in the library.
 */
public class PDFView extends View {
    private static final String TAG = "PDFView";

    private final Paint pagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Paint maskPaint = new Paint();
    private final GestureDetector gestureDetector;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    private Bitmap pageBitmap;
    private int currentPage;
    private boolean swipeEnabled = true;
    private boolean swipeVertical;
    private boolean userWantsMinimap;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        maskPaint.setColor(Color.BLACK);
        maskPaint.setAlpha(20);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!swipeEnabled || e1 == null) {
                    return false;
                }
                float delta = swipeVertical ? e2.getY() - e1.getY() : e2.getX() - e1.getX();
                float across = swipeVertical ? e2.getX() - e1.getX() : e2.getY() - e1.getY();
                if (Math.abs(delta) < Math.abs(across)) {
                    return false;
                }
                // Turns the page at once; the library slides the next page in with an animation
                // and also zooms on pinch and double tap.
                jumpTo(currentPage + 1 + (delta < 0 ? 1 : -1));
                return true;
            }
        });
    }

    /** Starts the configuration of a file to show; Configurator.load() shows it. */
    public Configurator fromFile(File file) {
        if (!file.exists()) {
            throw new FileNotFoundException(file.getAbsolutePath() + "does not exist.");
        }
        return new Configurator(file);
    }

    /** Shows page (1-based); out-of-range numbers are clamped to the first or last page. */
    public void jumpTo(int page) {
        if (renderer == null) {
            return;
        }
        int index = Math.max(0, Math.min(page - 1, renderer.getPageCount() - 1));
        if (index != currentPage || pageBitmap == null) {
            currentPage = index;
            pageBitmap = null;
            invalidate();
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return renderer == null ? 0 : renderer.getPageCount();
    }

    public void enableSwipe(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public void setSwipeVertical(boolean swipeVertical) {
        this.swipeVertical = swipeVertical;
    }

    public void setUserWantsMinimap(boolean userWantsMinimap) {
        this.userWantsMinimap = userWantsMinimap;
    }

    /** Closes the loaded document and clears the view. */
    public void recycle() {
        pageBitmap = null;
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException e) {
                Log.w(TAG, "closing the file failed", e);
            }
            descriptor = null;
        }
        currentPage = 0;
        invalidate();
    }

    private void load(File file, int defaultPage) {
        recycle();
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (IOException | RuntimeException | LinkageError e) {
            // a damaged file, or a host without the platform's PDF renderer (the JVM under
            // Robolectric): the view stays empty
            Log.e(TAG, "cannot open " + file, e);
            renderer = null;
            descriptor = null;
            invalidate();
            return;
        }
        jumpTo(defaultPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pageBitmap = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        PdfRenderer.Page page = renderer.openPage(currentPage);
        float scale = Math.min((float) getWidth() / page.getWidth(), (float) getHeight() / page.getHeight());
        int w = Math.max(1, Math.round(page.getWidth() * scale));
        int h = Math.max(1, Math.round(page.getHeight() * scale));
        // Renders the whole page on the UI thread when the bitmap is missing or the size changed;
        // the library renders parts of pages in the background.
        if (pageBitmap == null || pageBitmap.getWidth() != w || pageBitmap.getHeight() != h) {
            pageBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            pageBitmap.eraseColor(Color.WHITE);
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            page.render(pageBitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        }
        page.close();
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        // the area around the page gets the mask colour
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        canvas.drawBitmap(pageBitmap, left, top, pagePaint);
        // A strip along the bottom marks the current page among all pages; the library's minimap
        // is a small overview of the page, shown while zoomed in.
        if (userWantsMinimap && renderer.getPageCount() > 1) {
            RectF bar = new RectF(0, getHeight() - 4 * getResources().getDisplayMetrics().density, getWidth(), getHeight());
            float part = bar.width() / renderer.getPageCount();
            canvas.drawRect(bar.left + part * currentPage, bar.top, bar.left + part * (currentPage + 1), bar.bottom, maskPaint);
        }
    }

    /** Settings for one file, applied by load(). */
    public class Configurator {
        private final File file;
        private int defaultPage = 1;
        private boolean showMinimap;
        private boolean enableSwipe = true;
        private boolean swipeVertical;
        private int maskColor = Color.BLACK;
        private int maskAlpha = 20;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator showMinimap(boolean showMinimap) {
            this.showMinimap = showMinimap;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeVertical(boolean swipeVertical) {
            this.swipeVertical = swipeVertical;
            return this;
        }

        public Configurator maskColor(int maskColor) {
            this.maskColor = maskColor;
            return this;
        }

        public Configurator maskAlpha(int maskAlpha) {
            this.maskAlpha = maskAlpha;
            return this;
        }

        public void load() {
            PDFView.this.enableSwipe(enableSwipe);
            PDFView.this.setSwipeVertical(swipeVertical);
            PDFView.this.setUserWantsMinimap(showMinimap);
            maskPaint = new Paint();
            maskPaint.setColor(maskColor);
            maskPaint.setAlpha(maskAlpha);
            // Opens the file synchronously and tells no listener; the library decodes in the
            // background and reports through its onLoad and onPageChange listeners.
            PDFView.this.load(file, defaultPage);
        }
    }
}
