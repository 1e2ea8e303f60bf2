/*
 * Handles a failed check-in POST by logging the network response under the activity's tag. It then
 * raises the shared loading flag, so a thread waiting on that flag stops waiting even when the
 * request failed.
 */
package com.renmefen.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.renmefen.app.util.AppState;

class CheckinErrorListener implements Response.ErrorListener {
    final CheckinActivity activity;

    CheckinErrorListener(CheckinActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.e(activity.tag,
                "CheckinFragment. POST call, ERROR:", error.networkResponse);
        // after the response has been received we set the loadingFlag
        AppState.loadingFlag.set(true);
    }
}
