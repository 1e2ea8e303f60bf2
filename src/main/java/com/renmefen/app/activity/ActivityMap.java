package com.renmefen.app.activity;

import android.os.Bundle;

import com.google.android.gms.maps.SupportMapFragment;
import com.renmefen.app.R;
import com.renmefen.app.colors.ClusterRenderer;
import com.renmefen.app.colors.MapMarkerItem;
import com.renmefen.app.model.Business;
import com.renmefen.app.util.AppState;
import com.renmefen.app.util.LocationHelper;

/**
 * Map of the businesses in AppState.poiByName; a tap on a marker's info opens the business.
 */
public class ActivityMap extends android.support.v7.app.AppCompatActivity {

    com.google.maps.android.a.c<MapMarkerItem> clusterManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        com.google.android.gms.maps.c map = mapFragment.J();

        clusterManager = new com.google.maps.android.a.c<MapMarkerItem>(this, map);
        // "0" is no icon code, so the markers keep the icon chosen by the list that filled poiByName.
        clusterManager.a(new ClusterRenderer(getApplicationContext(), map, 0, "0", clusterManager));
        map.a((com.google.android.gms.maps.c.b) clusterManager);
        map.a((com.google.android.gms.maps.c.d) clusterManager);
        map.a(new MapMarkerClickListener(this));

        for (Business b : AppState.poiByName.values()) {
            if (b.getLatitude() != 0 || b.getLongitude() != 0) {
                MapMarkerItem item = new MapMarkerItem(b.getLatitude(), b.getLongitude());
                item.setTitle(b.getName());
                item.setSnippet(b.getDescription());
                item.setExtraInfo(b.getRenmefenId());
                clusterManager.a(item);
            }
        }
        // the markers are drawn when the camera has moved
        map.a(com.google.android.gms.maps.b.a(LocationHelper.getCurrentLatLng(this), 14.0F));
    }
}
