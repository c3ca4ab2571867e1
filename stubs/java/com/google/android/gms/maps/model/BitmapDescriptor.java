// Replacement for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps), which Maven Central does not serve.
package com.google.android.gms.maps.model;

/** A marker image: here, the drawable resource it is made from. */
public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The drawable resource id of the image. */
    public int getResourceId() {
        return resourceId;
    }
}
