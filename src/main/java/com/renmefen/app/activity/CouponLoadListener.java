/*
 * Receives the coupon JSON for ActivityCoupon and parses it into the activity's coupons field. It
 * then checks which activations have started, binds a CouponAdapter to the list, swaps in the
 * empty-state layout when there are no coupons, and installs CouponItemClickListener. The progress
 * bar stops spinning first and is hidden at the end, whether or not parsing succeeded.
 */
package com.renmefen.app.activity;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.renmefen.app.R;
import com.renmefen.app.adapter.CouponAdapter;
import com.renmefen.app.util.JsonParser;

import org.json.JSONArray;

class CouponLoadListener implements Response.Listener<JSONArray> {

    final ActivityCoupon couponActivity;
    final ProgressBar progressBar;

    CouponLoadListener(ActivityCoupon couponActivity, ProgressBar progressBar) {
        this.couponActivity = couponActivity;
        this.progressBar = progressBar;
    }

    @Override
    public void onResponse(JSONArray jsonArray) {
        Log.d("ActivityCoupon", "response" + jsonArray.toString());
        progressBar.setIndeterminate(false);

        try {
            // The array is turned back into text because the parser works on strings.
            couponActivity.coupons = JsonParser.ISTANCE.parseCoupons(jsonArray
                    .toString());
            // checking if the activation is already started
            couponActivity.activationStarted(couponActivity.coupons);
            CouponAdapter adapter = new CouponAdapter(
                    couponActivity.getApplicationContext(), couponActivity.coupons);
            couponActivity.listView.setAdapter(adapter);
            // With no coupons the list is hidden and R.id.is_empty is shown; the click listener is
            // still attached but has no rows to serve.
            if (couponActivity.coupons.isEmpty()) {
                RelativeLayout nAvailable = (RelativeLayout) couponActivity
                        .findViewById(R.id.is_empty);
                couponActivity.listView
                        .setVisibility(View.GONE);
                nAvailable.setVisibility(View.VISIBLE);
            }
            couponActivity.listView.setOnItemClickListener(new CouponItemClickListener(this));
        } catch (Exception e) {
            // A parse or view failure is only logged, so coupons and the adapter stay at whatever
            // step had been reached.
            Log.i("ActivityCoupon", "Error" + e);
            e.printStackTrace();
        }
        // This runs after the try block, so the bar also disappears on failure.
        progressBar.setVisibility(View.GONE);
    }
}
