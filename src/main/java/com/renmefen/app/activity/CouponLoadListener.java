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

/**
 * Fills the coupon list of ActivityCoupon when the JSON array arrives.
 */
class CouponLoadListener implements Response.Listener<JSONArray> {

    final ActivityCoupon coupon;
    final ProgressBar progressBar;

    CouponLoadListener(ActivityCoupon coupon, ProgressBar progressBar) {
        this.coupon = coupon;
        this.progressBar = progressBar;
    }

    @Override
    public void onResponse(JSONArray jsonArray) {
        Log.d("ActivityCoupon", "response" + jsonArray.toString());
        progressBar.setIndeterminate(false);

        try {
            coupon.coupons = JsonParser.ISTANCE.parseCoupons(jsonArray
                    .toString());
            // checking if the activation is already started
            coupon.activationStarted(coupon.coupons);
            CouponAdapter adapter = new CouponAdapter(
                    coupon.getApplicationContext(), coupon.coupons);
            coupon.listView.setAdapter(adapter);
            // An empty result hides the list and shows the placeholder layout in its place.
            if (coupon.coupons.isEmpty()) {
                RelativeLayout nAvailable = (RelativeLayout) coupon
                        .findViewById(R.id.is_empty);
                coupon.listView
                        .setVisibility(View.GONE);
                nAvailable.setVisibility(View.VISIBLE);
            }
            coupon.listView.setOnItemClickListener(new CouponItemClickListener(this));
        } catch (Exception e) {
            Log.i("ActivityCoupon", "Error" + e);
            e.printStackTrace();
        }
        // This is outside the try, so the bar is hidden on success and on failure alike.
        progressBar.setVisibility(View.GONE);
    }
}
