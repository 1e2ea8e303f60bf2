package com.renmefen.app.activity;

/**
 * Holds the activity it was built with. b always returns true after calling d on the marker.
 */
class MarkerInfoClickListener implements com.google.android.gms.maps.c.d {

    final AttivitaActivity activity;

    MarkerInfoClickListener(AttivitaActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean b(com.google.android.gms.maps.model.c mapMarker) {
        mapMarker.d();
        return true;
    }
}
