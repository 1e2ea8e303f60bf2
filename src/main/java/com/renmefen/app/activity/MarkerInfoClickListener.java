package com.renmefen.app.activity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Holds the activity it was built with. b always returns true after calling d on the marker.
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
