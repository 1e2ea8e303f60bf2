/*
 * Handles taps on a map marker's info window. It shows the marker title as a long toast, then
 * starts AttivitaActivity with the hosting activity's attivitaId as the "attivitaID" extra.
 */
package com.renmefen.app.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class AttivitaMarkerListener implements GoogleMap.OnInfoWindowClickListener {
    final AttivitaActivity activity;

    AttivitaMarkerListener(AttivitaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Toast.makeText(activity.getApplicationContext(),
                marker.getTitle(), Toast.LENGTH_LONG).show();
        Intent intent = new Intent(activity.getApplicationContext(),
                AttivitaActivity.class);
        // The id is read from the hosting activity's field; the tapped marker supplies only the
        // toast text.
        intent.putExtra("attivitaID", activity.attivitaId);
        Log.w("Nuova attività",
                "sto aprendo l'attività " + activity.attivitaId
                        + " da ActivityMap");
        activity.startActivity(intent);
    }
}
