/*
 * Opens AttivitaActivity when a marker's info window is tapped on ListaAttivitaActivity's map. The
 * business id comes from the MapMarkerItem that the renderer maps to that marker, and the current
 * subcategory id is passed along too.
 */
package com.renmefen.app.activity;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.renmefen.app.colors.MapMarkerItem;

class ListaMarkerClickListener implements GoogleMap.OnInfoWindowClickListener {
    final ListaAttivitaActivity activity;

    ListaMarkerClickListener(ListaAttivitaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // The marker must be one the renderer created; otherwise the lookup returns null.
        MapMarkerItem selectedMarker = activity.renderer
                .getItemsByMarker()
                .get(marker);
        Log.w("Nuova attività", "sto aprendo l'attività "
                + selectedMarker.getExtraInfo() + " da ActivityMap");

        Intent i = new Intent(activity.context, AttivitaActivity.class);
        i.putExtra("subID", activity.subCategory.getId());
        i.putExtra("attivitaID", selectedMarker.getExtraInfo());
        activity.startActivity(i);
    }
}
