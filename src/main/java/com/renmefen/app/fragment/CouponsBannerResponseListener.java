/*
 * Volley success callback for the coupons banner request. It parses the JSON array into the
 * fragment's banners list through JsonParser. If the fragment still has an activity, it wraps that
 * list in an infinite BannerAdapter and sets it on bannerPager with a page listener, then starts
 * auto-scrolling. Parsing comes first because the adapter is built from fragment.banners.
 */
package com.renmefen.app.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.renmefen.app.adapter.BannerAdapter;
import com.renmefen.app.util.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;

class CouponsBannerResponseListener implements Response.Listener<JSONArray> {
    final CouponsFragment fragment;

    CouponsBannerResponseListener(CouponsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONArray response) {
        Log.i("EL. BANNER:  response: ", response.toString());
        try {
            // The array is turned back into text because parseBanners takes a JSON string; a
            // JSONException here skips all of the pager setup below.
            fragment.banners = JsonParser.ISTANCE.parseBanners(response.toString());
            Log.w("Parser Banner", "parsing concluso, " + fragment.banners.size());
            
            // The response may arrive after the fragment has left its activity. Then nothing is
            // bound, although banners already holds the parsed list.
            if (fragment.getActivity() == null || fragment.getActivity().getApplicationContext() == null) return;

            // The adapter gets the application context, not the activity itself.
            BannerAdapter bannerAdapter = new BannerAdapter(fragment.getActivity().getApplicationContext(), fragment.banners);
            // The infinite adapter lets the pager wrap around past the last banner.
            fragment.bannerPager.setAdapter(bannerAdapter.setInfinite(true));
            // A new listener is set on every response and replaces the one from any earlier
            // response.
            fragment.bannerPager.setOnPageChangeListener(new CouponsBannerPageChangeListener(this));
            // 10000 ms between automatic page changes.
            fragment.bannerPager.setInterval(10000); // 10 secondi
            fragment.bannerPager.startAutoScroll();
        } catch (JSONException e) {
            // On a parse failure the trace is printed, banners keeps the value it held before, and
            // the pager stays as it was.
            e.printStackTrace();
        }
    }
}
