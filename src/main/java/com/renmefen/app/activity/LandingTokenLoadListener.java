/*
 * Completes a login after the server accepts the Facebook token. It parses the server's JSON into
 * a user profile. It saves the profile's email, image URL and name in the activity's preferences,
 * together with the token and expiry. It then returns RESULT_OK with the token to the screen that
 * started the landing activity. LandingFacebookCallback creates it and reaches the activity, its
 * token and the Facebook session through it.
 */
package com.renmefen.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.renmefen.app.RenmefenController;
import com.renmefen.app.model.UserProfile;
import com.renmefen.app.util.JsonParser;

import org.json.JSONObject;

// dopo la risoluzione con successo del Json

class LandingTokenLoadListener implements Response.Listener<JSONObject> {
  final LandingFacebookCallback callback;

  LandingTokenLoadListener(LandingFacebookCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onResponse(JSONObject response) {

    Log.i("volley retrieve token", response.toString());
    // The profile is parsed from the response's string form, and the fields saved below come only
    // from it.
    UserProfile userProfile = JsonParser.ISTANCE.parseUserProfile(response.toString());
    // Developer mode is enabled on a successful token exchange only in a debuggable build.
    if ((callback.activityLanding.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
      RenmefenController.enableDeveloperMode();

    final Intent resultIntent = new Intent();
    // The returned token is the Facebook token held on the activity since onLogin, not a value
    // from the server response.
    resultIntent.putExtra("access_token", callback.activityLanding.accessToken);
    // These writes repeat the flag and token from onLogin, so preferences agree with the session
    // even though the error path cleared the flag.
    callback.activityLanding.preferences.edit().putBoolean("com.renmefen.app.is_logged", true).apply();

    callback.activityLanding.preferences.edit().putString("com.renmefen.app.user_mail", userProfile.getEmail()).apply();
    callback.activityLanding.preferences.edit().putString("com.renmefen.app.access_token", callback.activityLanding.accessToken).apply();
    callback.activityLanding.preferences.edit().putString("com.renmefen.app.user_img", userProfile.getImageUrl()).apply();
    callback.activityLanding.preferences.edit().putString("com.renmefen.app.user_name", userProfile.getName()).apply();
    // The expiry is read again from the live session at the moment of success.
    callback.activityLanding.preferences.edit().putLong("com.renmefen.app.access_token_expiration_date", callback.activityLanding.facebookHelper.getSession().getExpirationDate().getTime()).apply();

    // The result is set before finish so that it is delivered to the caller.
    callback.activityLanding.setResult(Activity.RESULT_OK, resultIntent);
    Toast.makeText(callback.activityLanding.getApplicationContext(), "Login eseguito con successo", Toast.LENGTH_LONG).show();
    // The toast uses the application context, so it stays on screen after the landing activity is
    // gone.
    callback.activityLanding.finish();
  }
}
