/*
 * Volley error callback for the results request. It logs at debug level through VolleyLog and
 * leaves the progress bar as it is.
 */
package com.renmefen.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RisultatiErrorListener implements Response.ErrorListener {

  final RisultatiActivity risultatiActivity;

  RisultatiErrorListener(RisultatiActivity risultatiActivity) {
    this.risultatiActivity = risultatiActivity;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    com.android.volley.VolleyLog.d("volley", "Error: " + error.getMessage());
  }
}
