/*
 * Volley error callback for the coupons-by-activity request: after logging, it falls back to the
 * locally stored coupons through loadCachedCoupons, which also redraws the list, then dismisses
 * the loading dialog the caller showed.
 */
package com.renmefen.app.fragment;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class CouponsByActivityErrorListener implements Response.ErrorListener {
    final CouponsFragment fragment;
    final ProgressDialog dialog;

    CouponsByActivityErrorListener(CouponsFragment fragment, ProgressDialog pDialog) {
        this.fragment = fragment;
        this.dialog = pDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("volley", "Error: " + error.getMessage());
        fragment.loadCachedCoupons();
        dialog.dismiss();
    }
}
