// Stand-in for Google Maps' bitmap descriptor (not served): a marker icon from a drawable resource.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
