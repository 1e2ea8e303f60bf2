/*
 * Receives the business list JSON for ListaAttivitaActivity, stops the progress bar, and rebuilds
 * the shared AppState collections. It clears rejectedPois, poiList and poiById, then replaces
 * poiList with the parsed businesses tagged with the subcategory's category, name and icon.
 * Finally it indexes them by renmefenId and has the activity show the list and add map markers.
 */
package com.renmefen.app.activity;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.renmefen.app.model.Business;
import com.renmefen.app.util.AppState;
import com.renmefen.app.util.JsonParser;

import org.json.JSONArray;

class ListaResponseListener implements Response.Listener<JSONArray> {
    final ListaAttivitaActivity activity;

    ListaResponseListener(ListaAttivitaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {
        Log.d("volley", response.toString());
        activity.progressBar.setIndeterminate(false);
        activity.progressBar.setVisibility(View.INVISIBLE);

        try {
            // svuoto tutte le mappe
            AppState.rejectedPois
                    .clear();
            // Clearing before reassignment also empties the old list object for anyone still
            // holding it.
            AppState.poiList
                    .clear();
            AppState.poiById
                    .clear();
            // parsing della risposta
            AppState.poiList = JsonParser.ISTANCE
                    .parseActivities(response
                                    .toString(),
                            activity.subCategory.getCategory(),
                            activity.subCategory.getName(),
                            activity.icon);
            // popolo le mappe
            for (final Business business : AppState.poiList) {

                // The map is keyed by renmefenId. If an id appears twice, the later business wins.
                AppState.poiById.put(
                        business.getRenmefenId(), business);
            }

            // Both calls come after the collections are rebuilt. An exception during parsing skips
            // them, leaving the collections cleared, and only its stack trace is printed.
            activity.showPlaces();
            activity.addMarkers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
