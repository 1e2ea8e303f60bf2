// Stand-in for the map-clustering library's cluster manager (not served): grid clustering of items by the map's zoom.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraChangeListener, GoogleMap.OnMarkerClickListener {

    // Items closer than this many pixels (at the map's zoom, 256-pixel world tiles) share a grid cell.
    private static final double GRID_SIZE = 100;

    private final GoogleMap map;
    private final List<T> items = new ArrayList<T>();
    private DefaultClusterRenderer<T> renderer;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        this.renderer = new DefaultClusterRenderer<T>(context, map, this);
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        this.renderer = renderer;
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void clearItems() {
        items.clear();
    }

    // The markers shown for single items, each with its item.
    public Map<Marker, T> getMarkerItems() {
        return renderer.getMarkerItems();
    }

    // Groups the items by grid cell and has the renderer draw them.
    public void cluster() {
        double cells = 256 * Math.pow(2, map.getCameraPosition().zoom) / GRID_SIZE;
        Map<String, List<T>> grid = new LinkedHashMap<String, List<T>>();
        for (T item : items) {
            LatLng p = item.getPosition();
            double x = p.longitude / 360 + 0.5;
            double sin = Math.sin(Math.toRadians(p.latitude));
            double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
            String key = (long) Math.floor(x * cells) + ":" + (long) Math.floor(y * cells);
            if (!grid.containsKey(key)) {
                grid.put(key, new ArrayList<T>());
            }
            grid.get(key).add(item);
        }
        Set<Cluster<T>> clusters = new LinkedHashSet<Cluster<T>>();
        for (List<T> cell : grid.values()) {
            clusters.add(new StaticCluster<T>(cell));
        }
        renderer.onClustersChanged(clusters);
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        cluster();
    }

    // Not consumed, so the map opens the info window.
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    private static class StaticCluster<T extends ClusterItem> implements Cluster<T> {

        private final List<T> items;

        StaticCluster(List<T> items) {
            this.items = items;
        }

        @Override
        public LatLng getPosition() {
            double lat = 0;
            double lng = 0;
            for (T item : items) {
                lat += item.getPosition().latitude;
                lng += item.getPosition().longitude;
            }
            return new LatLng(lat / items.size(), lng / items.size());
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
