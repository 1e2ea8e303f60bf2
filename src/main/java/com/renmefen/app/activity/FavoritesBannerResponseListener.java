/*
 * Success handler for the favourites banner request. It turns the JSON array back into text for
 * JsonParser.ISTANCE.parseBanners, and the result replaces activity.banners. A BannerAdapter over
 * that list is then set on the activity's auto-scrolling pager, which starts cycling.
 */
package com.renmefen.app.activity;

import android.util.Log;

import com.android.volley.Response;
import com.renmefen.app.R;
import com.renmefen.app.adapter.BannerAdapter;
import com.renmefen.app.util.JsonParser;
import com.renmefen.app.view.AutoScrollViewPager;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Builds the banner strip once the JSON array arrives.
 */
class FavoritesBannerResponseListener implements Response.Listener<JSONArray> {
    final FavoritesActivity activity;

    FavoritesBannerResponseListener(FavoritesActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(JSONArray response) {
        try {
            // faccio il parsing del risultato
            activity.banners = JsonParser.ISTANCE
                    .parseBanners(response.toString());
            Log.w("Parser Banner", "parsing concluso, "
                    + activity.banners.size());

            // popolo gli elementi della barra
            BannerAdapter bAdapter = new BannerAdapter(activity
                    .getApplicationContext(), activity.banners);
            // The pager is looked up again on every response and stored in the activity field.
            activity.bannerPager = (AutoScrollViewPager) activity
                    .findViewById(R.id.horizontal_viewPager);
            // The adapter is passed in as returned by setInfinite(true).
            activity.bannerPager
                    .setAdapter(bAdapter.setInfinite(true));
            activity.bannerPager
                    .setOnPageChangeListener(new FavoritesBannerPageChangeListener(this));
            // scorrimento automatico di 16 secondi
            activity.bannerPager.setInterval(16000L);
            activity.bannerPager.setCycle(true);
            // Auto-scroll starts only once the adapter, interval and cycle mode are in place, so
            // even the first step waits the 16-second interval.
            activity.bannerPager.startAutoScroll();
        } catch (JSONException e) {
            // A parse failure is only printed; banners and the pager keep whatever state they had
            // before.
            e.printStackTrace();
        }
    }
}
