// Stand-in for the Google Maps initializer (not served): Play services are always available.
package com.google.android.gms.maps;

import android.content.Context;

public class MapsInitializer {

    // 0 = services available
    public static int initialize(Context context) {
        return 0;
    }
}
