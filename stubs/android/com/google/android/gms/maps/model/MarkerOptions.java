// Stand-in for Google Maps' MarkerOptions (not served).
package com.google.android.gms.maps.model;

public class MarkerOptions {

    LatLng position;
    String title;
    String snippet;
    a icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    // title
    public MarkerOptions a(String title) {
        this.title = title;
        return this;
    }

    // snippet
    public MarkerOptions b(String snippet) {
        this.snippet = snippet;
        return this;
    }

    // icon
    public MarkerOptions a(a icon) {
        this.icon = icon;
        return this;
    }
}
