package com.renmefen.app.fragment;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

/**
 * This class is the error listener of the events request
 * it logs the error and dismisses the progress dialog
 *
 */
class EventsErrorListener implements Response.ErrorListener {

    final EventsFragment fragment;
    final ProgressDialog progressDialog;

    EventsErrorListener(EventsFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("volley", "Error: " + error.getMessage());
        // Dismissed here as well as in the response listener, because Volley delivers only one of
        // the two callbacks per request.
        progressDialog.dismiss();
    }
}
