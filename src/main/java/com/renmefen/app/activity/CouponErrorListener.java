/*
 * Volley error callback for the coupon screen. It logs the failure through VolleyLog and stops and
 * removes the progress bar.
 */
package com.renmefen.app.activity;

import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CouponErrorListener implements Response.ErrorListener {
  final ActivityCoupon couponActivity;
  final ProgressBar progressBar;

  CouponErrorListener(ActivityCoupon couponActivity, ProgressBar progressBar) {
    this.couponActivity = couponActivity;
    this.progressBar = progressBar;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    com.android.volley.VolleyLog.d("volley", "Error: " + error.getMessage());
    progressBar.setIndeterminate(false);
    // GONE frees the bar's layout space; the subcategory error listener uses INVISIBLE, which
    // keeps the space.
    progressBar.setVisibility(View.GONE);
  }
}
