/*
 * Volley error callback for the events banner request, built with the EventsFragment it serves; a
 * failed request is written to the log and nothing else happens.
 */
package com.renmefen.app.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EventsBannerErrorListener implements Response.ErrorListener {
    final EventsFragment fragment;

    EventsBannerErrorListener(EventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only logs; the events fragment's views are left unchanged when the request fails.
        Log.w("VOLLEY", "volley error: " + error.getMessage());
    }
}
