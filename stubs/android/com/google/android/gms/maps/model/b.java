// Stand-in for Google Maps' bitmap descriptor factory (not served).
package com.google.android.gms.maps.model;

public class b {

    // fromResource
    public static a a(int resourceId) {
        return new a(resourceId);
    }
}
