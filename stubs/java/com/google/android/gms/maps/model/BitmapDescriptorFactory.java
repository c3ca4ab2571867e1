// Replacement for com.google.android.gms.maps.model.BitmapDescriptorFactory (play-services-maps), which Maven Central does not serve.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
