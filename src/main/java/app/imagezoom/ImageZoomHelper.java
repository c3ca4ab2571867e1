/*
 * Keeps an ImageView's image matrix in step with layout, scale type, rotation and touch gestures.
 * A base matrix fits the drawable to the padded view area for the scale type and rotation, a
 * supplementary matrix holds rotation, zoom and pan on top, and their product is what the view
 * draws. After changes to the supplementary matrix, checkMatrixBounds shifts it so the image stays
 * centered or flush with the view edges, and the result is pushed to the view and the matrix
 * listener. Touches go to the scale and drag detector, then to the gesture detector; a change of
 * layout bounds rebuilds the base matrix.
 */
package app.imagezoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

/**
 * Helper for image view zoom.
 * Provides pinch-to-zoom on the attached ImageView.
 */
public class ImageZoomHelper implements View.OnTouchListener, ZoomApi, View.OnLayoutChangeListener {
    /**
     * edgeState records how the image's horizontal edges sit in the view: NONE when it overhangs
     * both sides, LEFT or RIGHT when that edge was just pulled flush, BOTH when the image fits
     * within the width.
     */
    private static final int EDGE_NONE = -1;
    private static final int EDGE_LEFT = 0;
    private static final int EDGE_RIGHT = 1;
    private static final int EDGE_BOTH = 2;
    public ScaleDetector scaleDetector;
    public View.OnLongClickListener longClickListener;
    public View.OnClickListener clickListener;
    public Interpolator interpolator = new AccelerateDecelerateInterpolator();
    public int animationDuration = 200;
    /**
     * Zoom limits apply to the scale measured by getScale, which reads only the supplementary
     * matrix, so 1 means the base fit with no user zoom.
     */
    public float minScale = 1f;
    public float midScale = 1.75f;
    public float maxScale = 3f;
    public OnLongPressListener longPressListener;
    public OnScaleChangeListener scaleChangeListener;
    public ImageEditorActionListener editorActionListener;
    public boolean zoomEnabled = true;
    public ViewTapListener viewTapListener;
    /**
     * Set on each touch that reaches the scale detector: true only when the event neither began,
     * continued nor ended a scale or drag.
     */
    public boolean touchHandled = false;
    // Pass touch events to GestureDetector
    public GestureDetector gestureDetector;
    /**
     * Rotation in degrees; applyRotation uses it modulo 360, and updateBaseMatrix swaps drawable
     * width and height when its integer part is not a multiple of 180.
     */
    public float rotation;
    public boolean fitEnabled = true;
    public ImageView imageView;
    public FlingRunnable flinger;
    public OnMatrixChangeListener matrixChangeListener;
    /**
     * baseMatrix fits the drawable, suppMatrix carries user rotation, zoom and pan, and
     * displayMatrix is rebuilt from both on every getDisplayMatrix call, so the same instance is
     * handed out each time.
     */
    public final Matrix baseMatrix = new Matrix();
    public final Matrix displayMatrix = new Matrix();
    public final Matrix suppMatrix = new Matrix();
    /**
     * Reused by getRectForMatrix; a rect it returned is overwritten by the next call.
     */
    public final RectF displayRect = new RectF();
    /**
     * Scratch array that getScale fills from suppMatrix.
     */
    public final float[] matrixValues = new float[9];
    public int edgeState = EDGE_BOTH;
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    public ImageZoomHelper(ImageView imageView) {
        this.imageView = imageView;
        this.imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        // In layout preview mode no detectors are created, so onTouch skips the scale and gesture
        // handling entirely.
        if (imageView.isInEditMode()) return;
        rotation = 0;
        scaleDetector = new ScaleDetector(imageView.getContext(), this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureListener(this));
        gestureDetector.setOnDoubleTapListener(new DoubleTapListener(this));
    }

    public final void checkAndApplyMatrix() {
        // The matrix is pushed only when the bounds check ran, which needs a drawable; with none,
        // the view's matrix is left as it was.
        if (checkMatrixBounds()) {
            setImageMatrixAndNotify(getDisplayMatrix());
        }
    }

    public final boolean checkMatrixBounds() {
        final RectF rect = getRectForMatrix(getDisplayMatrix());
        // Without a drawable there is nothing to bound, so false is returned and suppMatrix is
        // left unchanged.
        if (rect == null) {
            return false;
        }

        final float height = rect.height(), width = rect.width();
        float deltaX = 0, deltaY = 0;

        final int viewHeight = getViewHeight(imageView);
        // An image no taller than the view is placed by scale type; a taller one is only pulled
        // flush. Example: view height 1000, image height 600 with top at 100 and the default case
        // gives deltaY = (1000 - 600) / 2 - 100 = 100, moving the top to 200 so the image is
        // centered.
        if (height <= viewHeight) {
            switch (scaleType) {
                case FIT_START:
                    deltaY = -rect.top;
                    break;
                case FIT_END:
                    deltaY = viewHeight - height - rect.top;
                    break;
                default:
                    deltaY = (viewHeight - height) / 2 - rect.top;
                    break;
            }
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }

        final int viewWidth = getViewWidth(imageView);
        // Width is handled like height, and edgeState is set here as well.
        if (width <= viewWidth) {
            switch (scaleType) {
                case FIT_START:
                    deltaX = -rect.left;
                    break;
                case FIT_END:
                    deltaX = viewWidth - width - rect.left;
                    break;
                default:
                    deltaX = (viewWidth - width) / 2 - rect.left;
                    break;
            }
            edgeState = EDGE_BOTH;
        } else if (rect.left > 0) {
            edgeState = EDGE_LEFT;
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
            edgeState = EDGE_RIGHT;
        } else {
            edgeState = EDGE_NONE;
        }

        // Finally actually translate the matrix
        suppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    /**
     * Calculate the base matrix for the current scale type
     *
     * @param d - Drawable being displayed
     */
    public final void updateBaseMatrix(Drawable d) {
        // A null drawable leaves both the base and supplementary matrices untouched.
        if (d == null) {
            return;
        }

        final float viewWidth = getViewWidth(imageView);
        final float viewHeight = getViewHeight(imageView);
        final int drawableWidth = d.getIntrinsicWidth();
        final int drawableHeight = d.getIntrinsicHeight();

        baseMatrix.reset();

        // Example: view 1080 x 1920 and drawable 540 x 480 give widthScale 2 and heightScale 4.
        // CENTER_CROP takes 4, making the image 2160 x 1920 and shifting it by (1080 - 2160) / 2 =
        // -540 horizontally; CENTER_INSIDE takes min(1, 2) = 1, so it never enlarges and only
        // centers the 540 x 480 image.
        final float widthScale = viewWidth / drawableWidth;
        final float heightScale = viewHeight / drawableHeight;

        if (scaleType == ImageView.ScaleType.CENTER) {
            baseMatrix.postTranslate((viewWidth - drawableWidth) / 2F,
                    (viewHeight - drawableHeight) / 2F);

        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            float scale = Math.max(widthScale, heightScale);
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - (scale * drawableWidth)) / 2F, (viewHeight - (scale * drawableHeight)) / 2F);

        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            float scale = Math.min(1.0f, Math.min(widthScale, heightScale));
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - (scale * drawableWidth)) / 2F, (viewHeight - (scale * drawableHeight)) / 2F);

        } else {
            RectF mTempSrc = new RectF(0, 0, drawableWidth, drawableHeight);
            RectF mTempDst = new RectF(0, 0, viewWidth, viewHeight);

            // A rotation of 90 or 270 degrees swaps the source width and height, so the fit uses
            // the rotated image's bounds.
            if (((int) rotation % 180) != 0) {
                mTempSrc = new RectF(0, 0, drawableHeight, drawableWidth);
            }

            switch (scaleType) {
                case FIT_CENTER:
                    baseMatrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.CENTER);
                    break;

                case FIT_START:
                    baseMatrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.START);
                    break;

                case FIT_END:
                    baseMatrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.END);
                    break;

                case FIT_XY:
                    baseMatrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.FILL);
                    break;

                // Other scale types, such as MATRIX, leave the base matrix as the identity after
                // the reset.
                default:
                    break;
            }
        }

        // applyRotation resets suppMatrix, so every base rebuild discards the user's zoom and pan.
        applyRotation();
    }

    public RectF getDisplayRect() {
        // The supplementary matrix is corrected first, so the rect returned is the position after
        // the bounds correction.
        checkMatrixBounds();
        return getRectForMatrix(getDisplayMatrix());
    }

    /**
     * Maps the drawable's intrinsic bounds through the given matrix into the shared displayRect;
     * null when there is no drawable.
     */
    public final RectF getRectForMatrix(Matrix displayMatrix) {
        Drawable d = imageView.getDrawable();
        if (d != null) {
            displayRect.set(0, 0,
                    d.getIntrinsicWidth(), d.getIntrinsicHeight());
            displayMatrix.mapRect(displayRect);
            return displayRect;
        }

        return null;
    }

    public final Matrix getDisplayMatrix() {
        // Base first, then supplementary via postConcat, so user zoom and pan act in view
        // coordinates on the already fitted image.
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /**
     * Height of the content area inside the vertical padding.
     */
    public final int getViewHeight(ImageView imageView) {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    /**
     * Width of the content area inside the horizontal padding.
     */
    public final int getViewWidth(ImageView imageView) {
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    public float getScale() {
        suppMatrix.getValues(matrixValues);
        // The length of the first column gives the uniform scale even under rotation: scale 2
        // rotated 90 degrees yields MSCALE_X 0 and MSKEW_Y 2, so the result is 2.
        return (float) Math.sqrt((float) Math.pow(matrixValues[Matrix.MSCALE_X], 2) + (float) Math.pow(matrixValues[Matrix.MSKEW_Y], 2));
    }

    public void zoom(float scale, float focusX, float focusY) {
        // scale is a factor on the current zoom: it is accepted when zooming in below maxScale or
        // zooming out above minScale. At 3, factor 1.1 is refused but 0.9 is applied; at 2.9,
        // factor 1.1 is applied and reaches 3.19.
        if ((getScale() < maxScale || scale < 1f) && (getScale() > minScale || scale > 1f)) {
            if (scaleChangeListener != null) {
                scaleChangeListener.onScale(scale, focusX, focusY);
            }
            suppMatrix.postScale(scale, scale, focusX, focusY);
            checkAndApplyMatrix();
        }
    }

    public final void applyRotation() {
        // Rotation is applied about the origin, which can move the image out of view; the bounds
        // check that follows translates it back.
        suppMatrix.reset();
        suppMatrix.postRotate(rotation % 360);
        checkAndApplyMatrix();
        setImageMatrixAndNotify(getDisplayMatrix());
        checkMatrixBounds();
    }

    public final void setImageMatrixAndNotify(Matrix matrix) {
        // The view always receives the matrix; the listener is told only when a drawable exists to
        // map.
        imageView.setImageMatrix(matrix);
        if (matrixChangeListener != null) {
            RectF displayRect = getRectForMatrix(matrix);
            if (displayRect != null) {
                matrixChangeListener.onMatrixChanged(displayRect);
            }
        }
    }

    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        // Unlike zoom, scale here is an absolute target and must lie between minScale and
        // maxScale.
        if (scale < minScale || scale > maxScale) {
            throw new IllegalArgumentException("Scale must be within the range of minScale and maxScale");
        }
        if (animate) {
            // The animated path steps from the current scale to the target on the view's message
            // queue.
            imageView.post(new ZoomRunnable(this, getScale(), scale, focalX, focalY));
        } else {
            // setScale replaces suppMatrix outright, so any rotation and pan it held are dropped
            // before the bounds check.
            suppMatrix.setScale(scale, scale, focalX, focalY);
            checkAndApplyMatrix();
        }
    }

    public void update() {
        // With fitting on, the base is rebuilt, which also reapplies rotation; otherwise only the
        // supplementary matrix is reset to the rotation.
        if (fitEnabled) {
            updateBaseMatrix(imageView.getDrawable());
        } else {
            applyRotation();
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A layout callback that changes the bounds rebuilds the base matrix and resets user zoom
        // and pan.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            updateBaseMatrix(imageView.getDrawable());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;
        // Touches are handled only while fitting is on and a drawable is set; otherwise false lets
        // the event pass on.
        if (fitEnabled && ((ImageView) v).getDrawable() != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ViewParent parent = v.getParent();
                    // First, disable the Parent from intercepting the touch
                    // event
                    if (parent != null) {
                        // Parents such as scrolling containers are stopped from taking over the
                        // gesture once it starts on the image.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }

                    // If we're flinging, and the user presses down, cancel
                    // fling
                    if (flinger != null) {
                        // A press halts any running fling at once, and the reference is dropped so
                        // the next press does not stop it again.
                        flinger.scroller.forceFinished(true);
                        flinger = null;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // If the user has zoomed less than min scale, zoom back
                    // to min scale
                    if (getScale() < minScale) {
                        RectF rect = getDisplayRect();
                        if (rect != null) {
                            // Animates from the current scale back to minScale around the center
                            // of the corrected display rect.
                            v.post(new ZoomRunnable(this, getScale(), minScale, rect.centerX(), rect.centerY()));
                            handled = true;
                        }
                    }
                    break;
            }

            // Try the Scale/Drag detector
            if (scaleDetector != null) {
                // Scaling and dragging state is taken before the event so that gestures which end
                // on this event also count as handled.
                boolean wasScaling = scaleDetector.isScaling();
                boolean wasDragging = scaleDetector.dragging;

                try {
                    scaleDetector.scaleGestureDetector.onTouchEvent(event);
                    scaleDetector.processTouchEvent(event);
                } catch (IllegalArgumentException e) {
                    // ignored
                }

                boolean didntScale = !wasScaling && !scaleDetector.isScaling();
                boolean didntDrag = !wasDragging && !scaleDetector.dragging;

                touchHandled = didntScale && didntDrag;
                // When a scale detector exists, every event is reported handled, whatever the
                // gesture state.
                handled = true;
            }

            // The gesture detector sees every event after the scale detector; its result can only
            // add to handled.
            if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
                handled = true;
            }
        }
        return handled;
    }

}
