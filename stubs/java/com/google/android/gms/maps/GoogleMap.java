// Replacement for com.google.android.gms.maps.GoogleMap (play-services-maps), which Maven Central does not serve: a map without tiles that shows its markers around the camera.
package com.google.android.gms.maps;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * No map tiles are available here; the map draws a plain grid with its markers placed by the
 * Web Mercator projection of the camera (centre and zoom). Dragging pans, tapping a marker shows
 * its title.
 */
public final class GoogleMap {

    /** Called when a camera animation ends. */
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final View view;
    private final List<Marker> markers = new ArrayList<>();
    private final Paint gridPaint = new Paint();
    private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2f;
    private Marker selected;

    GoogleMap(View view) {
        this.view = view;
        float density = view.getResources().getDisplayMetrics().density;
        gridPaint.setColor(Color.rgb(215, 215, 205));
        gridPaint.setStrokeWidth(density);
        pinPaint.setColor(Color.rgb(219, 68, 55));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, view::invalidate);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = Math.max(2f, Math.min(21f, update.zoom));
        }
        view.invalidate();
    }

    /** Moves the camera at once; the callback, if any, hears onFinish. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** World size in pixels at the current zoom (256 dp tiles). */
    private double worldSize() {
        return 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    private double worldX(LatLng p) {
        return (p.longitude + 180) / 360 * worldSize();
    }

    private double worldY(LatLng p) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, p.latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }

    /** Pans the camera by a screen distance. */
    void scrollBy(float dx, float dy) {
        double size = worldSize();
        double x = worldX(target) + dx;
        double y = Math.max(0, Math.min(size, worldY(target) + dy));
        double lng = x / size * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        target = new LatLng(lat, lng);
        view.invalidate();
    }

    /** Selects the marker under the tap (showing its title), or clears the selection. */
    void tap(float x, float y) {
        float reach = 24 * view.getResources().getDisplayMetrics().density;
        selected = null;
        for (Marker marker : markers) {
            float[] p = toScreen(marker.getPosition());
            if (Math.abs(p[0] - x) < reach && y <= p[1] + reach / 2 && y > p[1] - reach * 2) {
                selected = marker;
            }
        }
        view.invalidate();
    }

    private float[] toScreen(LatLng p) {
        return new float[] {
                (float) (worldX(p) - worldX(target) + view.getWidth() / 2.0),
                (float) (worldY(p) - worldY(target) + view.getHeight() / 2.0)};
    }

    void draw(Canvas canvas) {
        canvas.drawColor(Color.rgb(242, 239, 233));
        float step = 64 * view.getResources().getDisplayMetrics().density;
        float offX = (float) ((view.getWidth() / 2.0 - worldX(target)) % step);
        float offY = (float) ((view.getHeight() / 2.0 - worldY(target)) % step);
        for (float x = offX; x < view.getWidth(); x += step) {
            canvas.drawLine(x, 0, x, view.getHeight(), gridPaint);
        }
        for (float y = offY; y < view.getHeight(); y += step) {
            canvas.drawLine(0, y, view.getWidth(), y, gridPaint);
        }
        float density = view.getResources().getDisplayMetrics().density;
        for (Marker marker : markers) {
            if (marker.getPosition() == null) {
                continue;
            }
            float[] p = toScreen(marker.getPosition());
            Drawable icon = marker.getIcon() == null ? null : ContextCompat.getDrawable(view.getContext(), marker.getIcon().getResourceId());
            if (icon != null) {
                int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) (24 * density);
                int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) (24 * density);
                icon.setBounds((int) p[0] - w / 2, (int) p[1] - h, (int) p[0] + w / 2, (int) p[1]);
                icon.draw(canvas);
            } else {
                canvas.drawCircle(p[0], p[1] - 12 * density, 8 * density, pinPaint);
            }
            if (marker == selected && marker.getTitle() != null) {
                canvas.drawText(marker.getTitle(), p[0], p[1] - 32 * density, textPaint);
            }
        }
    }
}
