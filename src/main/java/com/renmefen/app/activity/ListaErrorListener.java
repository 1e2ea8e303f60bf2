/*
 * Writes a failed list request's message to Volley's debug log; the activity reference is kept,
 * but the error changes nothing on screen.
 */
package com.renmefen.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class ListaErrorListener implements Response.ErrorListener {
    final ListaAttivitaActivity activity;

    ListaErrorListener(ListaAttivitaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("volley", "Error: " + error.getMessage());
    }
}
