package com.renmefen.app.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.renmefen.app.colors.MapMarkerItem;

/**
 * Opens the business behind a clicked marker on the main map.
 */
class MapMarkerClickListener implements com.google.android.gms.maps.c.c_2 {
  final ActivityMap activityMap;

  MapMarkerClickListener(ActivityMap activityMap) {
    this.activityMap = activityMap;
  }

  @Override
  public void a(com.google.android.gms.maps.model.c marker) {
    Toast.makeText(activityMap.getApplicationContext(), marker.c(), Toast.LENGTH_LONG).show();
    // The cast assumes every entry is a MapMarkerItem; its getExtraInfo value is passed on as the
    // business id.
    MapMarkerItem item = (MapMarkerItem) activityMap.clusterManager.e().get(marker);
    Intent pdfIntent = new Intent(activityMap.getApplicationContext(), AttivitaActivity.class);
    pdfIntent.putExtra("attivitaID", item.getExtraInfo());
    Log.w("Nuova attività", "sto aprendo l\'attività " + item.getExtraInfo() + " da ActivityMap");
    activityMap.startActivity(pdfIntent);
  }
}
