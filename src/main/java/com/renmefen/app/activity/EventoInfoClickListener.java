/*
 * Opens the business screen from a marker's info window on the event map. It first shows the
 * marker title as a toast.
 */
package com.renmefen.app.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class EventoInfoClickListener implements GoogleMap.OnInfoWindowClickListener {
  final ActivityEvento activityEvento;
  final String attivitaId;

  EventoInfoClickListener(ActivityEvento activityEvento, String attivitaId) {
    this.activityEvento = activityEvento;
    this.attivitaId = attivitaId;
  }

  @Override
  public void onInfoWindowClick(Marker marker) {
    Toast.makeText(activityEvento.getApplicationContext(), marker.getTitle(), Toast.LENGTH_LONG).show();
    Intent intent = new Intent(activityEvento.getApplicationContext(), AttivitaActivity.class);
    // The id comes from the constructor, not from the marker, so every info window this listener
    // serves opens the same business.
    intent.putExtra("attivitaID", attivitaId);
    Log.w("Nuova attività", "sto aprendo l\'attività " + attivitaId + " da ActivityMap");
    activityEvento.startActivity(intent);
  }
}
