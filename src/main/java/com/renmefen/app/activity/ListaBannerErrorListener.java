/*
 * Error handler for ListaAttivitaActivity's banner request. It logs the Volley message under the
 * tag "VOLLEY" and leaves the activity untouched.
 */
package com.renmefen.app.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Banner failure is only logged, so the pager gets no adapter and never starts auto-scrolling.
 */
class ListaBannerErrorListener implements Response.ErrorListener {

    final ListaAttivitaActivity activity;

    ListaBannerErrorListener(ListaAttivitaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.w("VOLLEY", "volley error: " + error.getMessage());
    }
}
