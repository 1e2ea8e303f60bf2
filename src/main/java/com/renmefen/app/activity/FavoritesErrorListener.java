/*
 * Logs a failed favourites request as a warning with the Volley error message; nothing is shown to
 * the user and the activity is left unchanged.
 */
package com.renmefen.app.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FavoritesErrorListener implements Response.ErrorListener {
    final FavoritesActivity activity;

    FavoritesErrorListener(FavoritesActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.w("VOLLEY",
                "volley error: " + volleyError.getMessage());

    }
}
