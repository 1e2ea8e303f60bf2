package com.renmefen.app.activity;

/**
 * Marker click handler for the event map; it always returns true.
 */
class EventoMarkerClickListener implements com.google.android.gms.maps.c.d {

  final ActivityEvento activityEvento;

  EventoMarkerClickListener(ActivityEvento activityEvento) {
    this.activityEvento = activityEvento;
  }

  @Override
  public boolean b(com.google.android.gms.maps.model.c marker) {
    marker.d();
    return true;
  }
}
