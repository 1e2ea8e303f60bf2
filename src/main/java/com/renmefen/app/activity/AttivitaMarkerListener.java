package com.renmefen.app.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

/**
 * Opens a new AttivitaActivity for the current screen's attivitaId, not for an id read from the
 * marker, after showing a long toast.
 */
class AttivitaMarkerListener implements com.google.android.gms.maps.c.c_2 {
    final AttivitaActivity activity;

    AttivitaMarkerListener(AttivitaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.google.android.gms.maps.model.c marker) {
        Toast.makeText(activity.getApplicationContext(),
                marker.c(), Toast.LENGTH_LONG).show();
        Intent intent = new Intent(activity.getApplicationContext(),
                AttivitaActivity.class);
        intent.putExtra("attivitaID", activity.attivitaId);
        Log.w("Nuova attività",
                "sto aprendo l'attività " + activity.attivitaId
                        + " da ActivityMap");
        activity.startActivity(intent);
    }
}
