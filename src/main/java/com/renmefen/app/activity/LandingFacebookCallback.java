/*
 * Receives Facebook login outcomes for the landing screen. On success it copies the session token
 * and its expiry into the activity and its preferences and marks the user as logged in. It then
 * sends the token to the sign-in retrieve endpoint through the shared Volley queue. The two token
 * listeners keep this callback to reach the activity. A refused permission, a failure or an
 * exception only shows a message, and the screen stays open.
 */
package com.renmefen.app.activity;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.renmefen.app.RenmefenController;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.listeners.OnLoginListener;


class LandingFacebookCallback implements OnLoginListener {
  final ActivityLanding activityLanding;

  LandingFacebookCallback(ActivityLanding activityLanding) {
    this.activityLanding = activityLanding;
  }

  // login Facebook success
  @Override
  public void onLogin() {
    Log.i("ActivityLanding", "Logged in");
    // The token is kept on the activity because both the request URL below and
    // LandingTokenLoadListener read it from there.
    this.activityLanding.accessToken = this.activityLanding.facebookHelper.getSession().getAccessToken();
    Log.w("ActivityLanding", "Permission: " + this.activityLanding.facebookHelper.getSession().getPermissions().toString());
    // Each write opens its own editor and applies asynchronously; the three keys are not committed
    // as one unit.
    this.activityLanding.preferences.edit().putString("com.renmefen.app.access_token", this.activityLanding.accessToken).apply();
    this.activityLanding.preferences.edit().putLong("com.renmefen.app.access_token_expiration_date", this.activityLanding.facebookHelper.getSession().getExpirationDate().getTime()).apply();
    // The user counts as logged in before the server exchange; LandingTokenErrorListener sets the
    // flag back to false if that exchange fails.
    this.activityLanding.preferences.edit().putBoolean("com.renmefen.app.is_logged", true).apply();
    // richiesta per il token
    String url = "https://www.service.example/app/signin/retrieve?token=" + this.activityLanding.accessToken;
    Log.i("ActivityLanding", "retrieve token request");
    // A GET with no body; both listeners finish the activity.
    JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, null, new LandingTokenLoadListener(this), new LandingTokenErrorListener(this));
    // The request goes out only after the preferences above are written, so a fast response finds
    // the token and expiry already stored.
    RenmefenController.getInstance().addToRequestQueue(jsObjRequest, "login Renmefen");
  }

  @Override
  public void onNotAcceptingPermissions(Permission.Type permissionType) {
    Log.w("ActivityLanding", "onNotAcceptingPermissions");
    // Permission refusal leaves the stored login state untouched and just tells the user.
    activityLanding.showMessage("L'utente non ha accettato i permessi richiesti.");
  }

  @Override
  public void onThinking() {
    // This callback only logs.
    Log.w("ActivityLanding", "onThinking");
  }

  @Override
  public void onFail(String message) {
    Log.w("ActivityLanding", " onFail");
    activityLanding.showMessage("C'è stato un errore durante il Login. Riprova.");
  }

  @Override
  public void onException(Throwable t) {
    t.printStackTrace();
    Log.w("ActivityLanding", String.format("onException: %s", t.getMessage()));
    activityLanding.showMessage("C'è stato un errore durante il Login. Riprova.");
  }
}
