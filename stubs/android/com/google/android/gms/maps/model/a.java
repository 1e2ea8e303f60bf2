// Stand-in for Google Maps' bitmap descriptor (not served): a marker icon from a drawable resource.
package com.google.android.gms.maps.model;

public class a {

    final int resourceId;

    a(int resourceId) {
        this.resourceId = resourceId;
    }
}
