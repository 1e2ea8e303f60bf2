// Stand-in for the map-clustering library's default renderer (not served): a marker per cluster or per item.
package com.google.maps.android.a.b;

import android.content.Context;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.a.a_2;
import com.google.maps.android.a.b_2;
import com.google.maps.android.a.c;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class b<T extends b_2> {

    private final com.google.android.gms.maps.c map;
    private final List<com.google.android.gms.maps.model.c> markers = new ArrayList<com.google.android.gms.maps.model.c>();
    private final Map<com.google.android.gms.maps.model.c, T> markerItems = new LinkedHashMap<com.google.android.gms.maps.model.c, T>();

    public b(Context context, com.google.android.gms.maps.c map, c<T> clusterManager) {
        this.map = map;
    }

    // shouldRenderAsCluster
    protected boolean b(a_2<T> cluster) {
        return cluster.c() > 4;
    }

    // onBeforeClusterItemRendered
    protected void a(T item, MarkerOptions markerOptions) {
    }

    // onClusterItemRendered
    protected void a(T item, com.google.android.gms.maps.model.c marker) {
    }

    // Replaces the markers drawn before: one marker titled with its size per cluster, or one per item.
    public void onClustersChanged(Set<? extends a_2<T>> clusters) {
        for (com.google.android.gms.maps.model.c marker : markers) {
            marker.remove();
        }
        markers.clear();
        markerItems.clear();
        for (a_2<T> cluster : clusters) {
            if (b(cluster)) {
                markers.add(map.addMarker(new MarkerOptions().position(cluster.a()).a(String.valueOf(cluster.c()))));
                continue;
            }
            for (T item : cluster.b()) {
                MarkerOptions markerOptions = new MarkerOptions().position(item.a());
                a(item, markerOptions);
                com.google.android.gms.maps.model.c marker = map.addMarker(markerOptions);
                markers.add(marker);
                markerItems.put(marker, item);
                a(item, marker);
            }
        }
    }

    public Map<com.google.android.gms.maps.model.c, T> getMarkerItems() {
        return markerItems;
    }
}
