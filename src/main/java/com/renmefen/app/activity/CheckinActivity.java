/*
 * Check-in relay with no layout of its own. onCreate reads the business id and url extras and
 * loads the stored access token, with "TokenNotSet" as the fallback. It then queues a POST
 * FacebookCheckinRequest built with a response listener and an error listener. The activity
 * finishes within the same onCreate, so the listeners receive the answer after it has closed.
 */
package com.renmefen.app.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.Request;
import com.renmefen.app.RenmefenController;

/**
 * Posts the check-in of a business with the stored login and closes at once; the answer reaches
 * AttivitaActivity through AppState.loadingFlag.
 */
public class CheckinActivity extends android.support.v7.app.AppCompatActivity {

    String tag = "CheckinActivity";
    String accessToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String attivitaId = getIntent().getStringExtra("attivitaID");
        String attivitaUrl = getIntent().getStringExtra("attivitaUrl");

        SharedPreferences prefs = getSharedPreferences("com.renmefen.app", Context.MODE_PRIVATE);
        accessToken = prefs.getString("com.renmefen.app.access_token", "TokenNotSet");

        Log.w(tag, "check-in dell'attività " + attivitaId);
        FacebookCheckinRequest checkinRequest = new FacebookCheckinRequest(this, Request.Method.POST,
                "http://api.example/app/rest/facebook_checkin", new CheckinResponseListener(this),
                new CheckinErrorListener(this), attivitaId, attivitaUrl);
        RenmefenController.getInstance().addToRequestQueue(checkinRequest, "string_req");

        // finish ends only this screen. The queued request stays on the shared queue, and its
        // listeners handle the answer.
        finish();
    }
}
