// Replacement for com.google.android.gms.maps.model.Marker (play-services-maps), which Maven Central does not serve.
package com.google.android.gms.maps.model;

/** A marker on a map; changing it redraws the map through onChange. */
public final class Marker {
    private LatLng position;
    private final BitmapDescriptor icon;
    private String title;
    private final Runnable onChange;

    /** Used by the map when a marker is added. */
    public Marker(MarkerOptions options, Runnable onChange) {
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.title = options.getTitle();
        this.onChange = onChange;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        onChange.run();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        onChange.run();
    }

    /** The marker image, or null for the default pin. */
    public BitmapDescriptor getIcon() {
        return icon;
    }
}
