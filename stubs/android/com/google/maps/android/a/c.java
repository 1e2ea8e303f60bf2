// Stand-in for the map-clustering library's cluster manager (not served): grid clustering of items by the map's zoom.
package com.google.maps.android.a;

import android.content.Context;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.a.b.b;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class c<T extends b_2> implements com.google.android.gms.maps.c.b, com.google.android.gms.maps.c.d {

    // Items closer than this many pixels (at the map's zoom, 256-pixel world tiles) share a grid cell.
    private static final double GRID_SIZE = 100;

    private final com.google.android.gms.maps.c map;
    private final List<T> items = new ArrayList<T>();
    private b<T> renderer;

    public c(Context context, com.google.android.gms.maps.c map) {
        this.map = map;
        this.renderer = new b<T>(context, map, this);
    }

    // setRenderer
    public void a(b<T> renderer) {
        this.renderer = renderer;
    }

    // addItem
    public void a(T item) {
        items.add(item);
    }

    // clearItems
    public void d() {
        items.clear();
    }

    // The markers shown for single items, each with its item.
    public Map<com.google.android.gms.maps.model.c, T> e() {
        return renderer.getMarkerItems();
    }

    // cluster: groups the items by grid cell and has the renderer draw them
    public void c() {
        double cells = 256 * Math.pow(2, map.getCameraPosition().zoom) / GRID_SIZE;
        Map<String, List<T>> grid = new LinkedHashMap<String, List<T>>();
        for (T item : items) {
            LatLng p = item.a();
            double x = p.longitude / 360 + 0.5;
            double sin = Math.sin(Math.toRadians(p.latitude));
            double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
            String key = (long) Math.floor(x * cells) + ":" + (long) Math.floor(y * cells);
            if (!grid.containsKey(key)) {
                grid.put(key, new ArrayList<T>());
            }
            grid.get(key).add(item);
        }
        Set<a_2<T>> clusters = new LinkedHashSet<a_2<T>>();
        for (List<T> cell : grid.values()) {
            clusters.add(new Cluster<T>(cell));
        }
        renderer.onClustersChanged(clusters);
    }

    // onCameraChange
    @Override
    public void a(CameraPosition position) {
        c();
    }

    // onMarkerClick: not consumed, so the map opens the info window
    @Override
    public boolean b(com.google.android.gms.maps.model.c marker) {
        return false;
    }

    private static class Cluster<T extends b_2> implements a_2<T> {

        private final List<T> items;

        Cluster(List<T> items) {
            this.items = items;
        }

        @Override
        public LatLng a() {
            double lat = 0;
            double lng = 0;
            for (T item : items) {
                lat += item.a().latitude;
                lng += item.a().longitude;
            }
            return new LatLng(lat / items.size(), lng / items.size());
        }

        @Override
        public Collection<T> b() {
            return items;
        }

        @Override
        public int c() {
            return items.size();
        }
    }
}
