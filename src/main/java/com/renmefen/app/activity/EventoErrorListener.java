/*
 * Logs a failed event request as a warning with Volley's message and changes nothing on the
 * screen.
 */
package com.renmefen.app.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EventoErrorListener implements Response.ErrorListener {
  final ActivityEvento activityEvento;

  EventoErrorListener(ActivityEvento activityEvento) {
    this.activityEvento = activityEvento;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    Log.w("ActivityEvento", "volley error: " + error.getMessage());
  }
}
