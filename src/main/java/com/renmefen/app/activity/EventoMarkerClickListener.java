/*
 * Shows a marker's info window when the marker is tapped.
 */
package com.renmefen.app.activity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class EventoMarkerClickListener implements GoogleMap.OnMarkerClickListener {

  final ActivityEvento activityEvento;

  EventoMarkerClickListener(ActivityEvento activityEvento) {
    this.activityEvento = activityEvento;
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    marker.showInfoWindow();
    return true;
  }
}
