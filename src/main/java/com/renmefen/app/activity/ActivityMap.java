/*
 * Map of every business currently held in AppState.poiById. onCreate creates a ClusterManager on
 * the map, gives it a ClusterRenderer, and lets it handle camera changes and marker taps;
 * info-window taps go to MapMarkerClickListener. Each business with a position becomes a
 * MapMarkerItem that carries the business id as extra info. The camera is then moved to the
 * device's current position.
 */
package com.renmefen.app.activity;

import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.maps.android.clustering.ClusterManager;
import com.renmefen.app.R;
import com.renmefen.app.colors.ClusterRenderer;
import com.renmefen.app.colors.MapMarkerItem;
import com.renmefen.app.model.Business;
import com.renmefen.app.util.AppState;
import com.renmefen.app.util.LocationHelper;

/**
 * Map of the businesses in AppState.poiById; a tap on a marker's info opens the business.
 */
public class ActivityMap extends android.support.v7.app.AppCompatActivity {

    ClusterManager<MapMarkerItem> clusterManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        GoogleMap map = mapFragment.getMap();

        clusterManager = new ClusterManager<MapMarkerItem>(this, map);
        // "0" is no icon code, so the markers keep the icon chosen by the list that filled poiById.
        clusterManager.setRenderer(new ClusterRenderer(getApplicationContext(), map, 0, "0", clusterManager));
        // The cluster manager recomputes its clusters when the camera changes, so it has to
        // receive camera events. It also receives marker clicks so that taps on clusters and items
        // reach it.
        map.setOnCameraChangeListener(clusterManager);
        map.setOnMarkerClickListener(clusterManager);
        map.setOnInfoWindowClickListener(new MapMarkerClickListener(this));

        for (Business b : AppState.poiById.values()) {
            // A business at exactly 0,0 is taken as having no position and is skipped. One
            // non-zero coordinate is enough to keep it; for example, latitude 0 with longitude 9
            // still gets a marker.
            if (b.getLatitude() != 0 || b.getLongitude() != 0) {
                MapMarkerItem item = new MapMarkerItem(b.getLatitude(), b.getLongitude());
                item.setTitle(b.getName());
                item.setSnippet(b.getDescription());
                item.setExtraInfo(b.getRenmefenId());
                clusterManager.addItem(item);
            }
        }
        // the markers are drawn when the camera has moved
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LocationHelper.getCurrentLatLng(this), 14.0F));
    }
}
