/*
 * Opens the business screen from a clustered map marker's info window. It shows the marker title
 * as a toast and finds the marker's cluster item in activityMap.clusterManager. It passes that
 * item's extra info to AttivitaActivity.
 */
package com.renmefen.app.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.renmefen.app.colors.MapMarkerItem;

class MapMarkerClickListener implements GoogleMap.OnInfoWindowClickListener {
  final ActivityMap activityMap;

  MapMarkerClickListener(ActivityMap activityMap) {
    this.activityMap = activityMap;
  }

  @Override
  public void onInfoWindowClick(Marker marker) {
    Toast.makeText(activityMap.getApplicationContext(), marker.getTitle(), Toast.LENGTH_LONG).show();
    // The item's getExtraInfo value is passed on as the business id.
    MapMarkerItem item = activityMap.clusterManager.getMarkerItems().get(marker);
    Intent intent = new Intent(activityMap.getApplicationContext(), AttivitaActivity.class);
    // The key "attivitaID" is the same one the event and search listeners use, so AttivitaActivity
    // reads its id the same way from all three screens.
    intent.putExtra("attivitaID", item.getExtraInfo());
    Log.w("Nuova attività", "sto aprendo l\'attività " + item.getExtraInfo() + " da ActivityMap");
    activityMap.startActivity(intent);
  }
}
