/*
 * Volley success callback for the events banner request, the events-tab counterpart of the coupons
 * banner listener. It parses the JSON array into EventsFragment.banners through JsonParser and
 * checks that the fragment still has an activity. It then builds an infinite BannerAdapter over
 * the application context, sets it on bannerPager with an EventsBannerPageChangeListener, and
 * starts auto-scrolling.
 */
package com.renmefen.app.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.renmefen.app.adapter.BannerAdapter;
import com.renmefen.app.activity.TabsActivity;
import com.renmefen.app.util.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * This class is the response listener of the banner request
 * it parses the JSON elements and loads them in the banner pager
 */
class EventsBannerResponseListener implements Response.Listener<JSONArray> {

    /**
     * The fragment whose banners field and bannerPager view this listener fills.
     */
    final EventsFragment fragment;

    EventsBannerResponseListener(EventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONArray response) {
        // The full raw response is logged before parsing, so a bad payload can still be seen when
        // parsing throws.
        Log.i("ELEMENTI BANNER: ", response.toString());
        // Parsing json
        try {
            // Banners are stored on the fragment before the check below, so they are kept even
            // when the pager is not filled.
            fragment.banners = JsonParser.ISTANCE.parseBanners(response.toString());
            Log.w("Parser Banner", "parsing concluso, " + fragment.banners.size());

            // Boolean del lifecycle dell'activity
            if (TabsActivity.class == null || (fragment.getActivity()) == null)
                return;
            // Reached only when fragment.getActivity() is not null; otherwise the banners stay stored but
            // are not shown.
            BannerAdapter bannerAdapter =
                    new BannerAdapter(fragment.getActivity().getApplicationContext(), fragment.banners);
            // The adapter is switched to infinite mode, so the pager wraps around past the last
            // banner.
            fragment.bannerPager.setAdapter(bannerAdapter.setInfinite(true));
            // Replaces any listener left by an earlier response, because each call creates a new
            // one.
            fragment.bannerPager.setOnPageChangeListener(new EventsBannerPageChangeListener(this));

            // Interval 10000 between automatic page changes; the home banner uses 16000.
            fragment.bannerPager.setInterval(10000);
            fragment.bannerPager.startAutoScroll();

        } catch (JSONException e) {
            // Only JSON errors are caught; any other exception here propagates.
            e.printStackTrace();
        }
    }
}
