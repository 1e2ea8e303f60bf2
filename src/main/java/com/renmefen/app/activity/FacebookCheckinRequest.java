/*
 * Builds the Volley string request for a Facebook check-in: a form-encoded POST body with JSON
 * accept and keep-alive headers. The body carries the action name, the CheckinActivity's access
 * token, the activity id and the business url. Volley calls getParams when it builds the body at
 * send time, so the token is read from the activity then, not when the request is constructed.
 */
package com.renmefen.app.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The url passed to super is the endpoint. attivitaUrl is kept separately and sent as the "url" form
 * field.
 */
class FacebookCheckinRequest extends StringRequest {
    final CheckinActivity activity;
    final String activityId;
    final String attivitaUrl;

    FacebookCheckinRequest(CheckinActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String activityId, String attivitaUrl) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.activityId = activityId;
        this.attivitaUrl = attivitaUrl;
    }

    @Override
    protected Map<String, String> getParams() {
        // parameters of the facebook check-in POST
        Map<String, String> params = new HashMap<>();
        params.put("action", "facebook_checkin");
        params.put("access_token", activity.accessToken);
        params.put("activity", activityId);
        params.put("url", attivitaUrl);
        return params;
    }

    @Override
    public Map<String, String> getHeaders()  {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("Connection", "keep-alive");
        return headers;
    }
}
