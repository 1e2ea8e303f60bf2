/*
 * Volley error callback for the coupon-validation request: it only logs the error message and
 * leaves the fragment's coupons and usedCoupons as they were.
 */
package com.renmefen.app.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class CouponValidationErrorListener implements Response.ErrorListener {
    final CouponsFragment fragment;

    CouponValidationErrorListener(CouponsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("volley", "Error: " + error.getMessage());
    }
}
