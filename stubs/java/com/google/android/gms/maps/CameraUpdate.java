// Replacement for com.google.android.gms.maps.CameraUpdate (play-services-maps), which Maven Central does not serve.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** A camera move: a new centre, a new zoom, or both (an unset part keeps its value). */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
