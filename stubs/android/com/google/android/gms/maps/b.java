// Stand-in for Google Maps' camera update factory (not served).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class b {

    // newLatLngZoom
    public static a a(LatLng latLng, float zoom) {
        return new a(new CameraPosition(latLng, zoom));
    }
}
