package com.renmefen.app.activity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Holds the activity it was built with. onMarkerClick always returns true after calling showInfoWindow on the marker.
 */
class MarkerInfoClickListener implements GoogleMap.OnMarkerClickListener {

    final AttivitaActivity activity;

    MarkerInfoClickListener(AttivitaActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker mapMarker) {
        mapMarker.showInfoWindow();
        return true;
    }
}
