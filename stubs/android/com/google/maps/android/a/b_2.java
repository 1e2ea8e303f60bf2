// Stand-in for the map-clustering library's cluster item (not served).
package com.google.maps.android.a;

import com.google.android.gms.maps.model.LatLng;

public interface b_2 {

    // getPosition
    LatLng a();
}
