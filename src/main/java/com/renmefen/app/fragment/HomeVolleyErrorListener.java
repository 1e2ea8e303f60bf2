/*
 * Logs a failed home banner request at warning level and does nothing else, so no banner pager is
 * set up for that request.
 */
package com.renmefen.app.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeVolleyErrorListener implements Response.ErrorListener {
    final HomeFragment homeFragment;

    HomeVolleyErrorListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.w("VOLLEY", "volley error: " + error.getMessage());
    }
}
