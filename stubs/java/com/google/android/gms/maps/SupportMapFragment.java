// Replacement for com.google.android.gms.maps.SupportMapFragment (play-services-maps), which Maven Central does not serve: a fragment holding the stand-in GoogleMap.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/** The map is ready once the fragment's view exists; getMapAsync callbacks run then, on the main thread. */
public class SupportMapFragment extends Fragment {
    private GoogleMap map;
    private final List<OnMapReadyCallback> pending = new ArrayList<>();

    public SupportMapFragment() {
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        if (map != null) {
            getView().post(() -> callback.onMapReady(map));
        } else {
            pending.add(callback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapSurface surface = new MapSurface(inflater.getContext());
        map = new GoogleMap(surface);
        surface.map = map;
        return surface;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : pending) {
            view.post(() -> callback.onMapReady(map));
        }
        pending.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map = null;
    }

    /** Draws the map and turns drags into pans and taps into marker selection. */
    private static final class MapSurface extends View {
        GoogleMap map;
        private final GestureDetector gestures;

        MapSurface(Context context) {
            super(context);
            gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    map.scrollBy(distanceX, distanceY);
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    map.tap(e.getX(), e.getY());
                    return true;
                }
            });
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return gestures.onTouchEvent(event);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            map.draw(canvas);
        }
    }
}
