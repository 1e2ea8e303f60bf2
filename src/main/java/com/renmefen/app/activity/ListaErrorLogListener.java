/*
 * Logs a failed request from ListaAttivitaActivity as an Android warning tagged VOLLEY, with only
 * the error message and no change to the screen.
 */
package com.renmefen.app.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ListaErrorLogListener implements Response.ErrorListener {
    final ListaAttivitaActivity activity;

    ListaErrorLogListener(ListaAttivitaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.w("VOLLEY",
                "volley error: " + volleyError.getMessage());

    }
}
