// Stand-in for the map-clustering library's cluster (not served).
package com.google.maps.android.a;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

public interface a_2<T extends b_2> {

    // getPosition
    LatLng a();

    // getItems
    Collection<T> b();

    // getSize
    int c();
}
