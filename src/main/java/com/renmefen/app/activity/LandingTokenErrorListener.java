/*
 * Volley error callback for the token exchange. It marks the user as logged out, returns
 * RESULT_CANCELED with a marker extra and closes the landing screen.
 */
package com.renmefen.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LandingTokenErrorListener implements Response.ErrorListener {
  final LandingFacebookCallback callback;

  LandingTokenErrorListener(LandingFacebookCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    Log.i("volley", "Error: " + error.getMessage());

    final Intent resultIntent = new Intent();
    // The caller can tell a failed exchange from a plain cancel by this "tokenError" value.
    resultIntent.putExtra("access_token", "tokenError");
    // Only the login flag is reset; the Facebook token and expiry saved in onLogin stay in
    // preferences.
    callback.activityLanding.preferences.edit().putBoolean("com.renmefen.app.is_logged", false).apply();

    callback.activityLanding.setResult(Activity.RESULT_CANCELED, resultIntent);
    callback.activityLanding.finish();
  }
}
