// Stand-in for Google Maps' marker (not served).
package com.google.android.gms.maps.model;

public class c {

    private final com.google.android.gms.maps.c map;
    private final LatLng position;
    private final a icon;
    private String title;
    private String snippet;
    private boolean infoWindowShown;

    public c(com.google.android.gms.maps.c map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.icon = options.icon;
        this.title = options.title;
        this.snippet = options.snippet;
    }

    // setTitle
    public void a(String title) {
        this.title = title;
    }

    // setSnippet
    public void b(String snippet) {
        this.snippet = snippet;
    }

    // getTitle
    public String c() {
        return title;
    }

    // showInfoWindow
    public void d() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    // The drawable resource of the marker's icon, 0 when none was given.
    public int getIconResource() {
        return icon == null ? 0 : icon.resourceId;
    }

    public void remove() {
        map.getMarkers().remove(this);
    }
}
