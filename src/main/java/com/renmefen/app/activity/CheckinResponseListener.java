/*
 * Handles the check-in POST's text reply. Only a body containing "Posted with id" counts as
 * success: that shows a short confirmation toast and raises the shared loading flag. Every reply
 * is logged.
 */
package com.renmefen.app.activity;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.renmefen.app.util.AppState;

class CheckinResponseListener implements Response.Listener<String> {
    final CheckinActivity activity;

    CheckinResponseListener(CheckinActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(String s) {
        // Any other body, such as an error message sent back with a success status, leaves the
        // loading flag as it was.
        if (s.contains("Posted with id")) {
            Toast.makeText(
                    activity.getApplicationContext(),
                    "Check in effettuato con successo",
                    Toast.LENGTH_SHORT).show();
            // after the response has been received we set the loadingFlag
            AppState.loadingFlag.set(true);
        }
        Log.w(activity.tag,
                "CheckinFragment. POST call, RESPONSE: " + s);

    }
}
