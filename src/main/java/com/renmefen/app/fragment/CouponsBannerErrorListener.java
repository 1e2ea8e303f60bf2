/*
 * Volley error callback for the coupons banner request; it is built with the CouponsFragment it
 * serves, and a failed request only writes the error message to the log.
 */
package com.renmefen.app.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CouponsBannerErrorListener implements Response.ErrorListener {
    final CouponsFragment fragment;

    CouponsBannerErrorListener(CouponsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only logged. The banner pager is left without an adapter.
        Log.w("VOLLEY", "volley error: " + error.getMessage());
    }
}
