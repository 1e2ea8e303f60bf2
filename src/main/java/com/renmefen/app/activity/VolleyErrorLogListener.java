/*
 * Logs a failed AttivitaActivity request as a warning with only the Volley error message; nothing
 * is shown to the user and no state changes.
 */
package com.renmefen.app.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VolleyErrorLogListener implements Response.ErrorListener {
    final AttivitaActivity activity;

    VolleyErrorLogListener(AttivitaActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {

        Log.w("AttivitaActivity",
                "volley error: " + volleyError.getMessage());


    }
}
