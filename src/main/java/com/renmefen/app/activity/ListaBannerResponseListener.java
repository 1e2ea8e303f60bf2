/*
 * Receives the banner JSON for ListaAttivitaActivity and parses it into the activity's banners
 * list. It wraps the list in a BannerAdapter set to loop, attaches the page listener, and starts
 * auto-scrolling. A JSONException from parsing only prints its stack trace, leaving the pager
 * without a new adapter.
 */
package com.renmefen.app.activity;

import android.util.Log;

import com.android.volley.Response;
import com.renmefen.app.adapter.BannerAdapter;
import com.renmefen.app.util.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;

class ListaBannerResponseListener implements Response.Listener<JSONArray> {
    final ListaAttivitaActivity activity;

    ListaBannerResponseListener(ListaAttivitaActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(JSONArray response) {
        Log.i("ELEMENTI BANNER: ", response.toString());
        try {
            // faccio il parsing del risultato
            activity.banners = JsonParser.ISTANCE.parseBanners(response.toString());
            Log.w("Parser Banner",
                    "parsing concluso, " + activity.banners.size());
            // popolo gli elementi della barra
            BannerAdapter bAdapter = new BannerAdapter(
                    activity.context, activity.banners);
            // setInfinite returns the adapter, so its result can go straight into setAdapter.
            activity.bannerPager.setAdapter(bAdapter.setInfinite(true));
            activity.bannerPager
                    .setOnPageChangeListener(new ListaBannerPageChangeListener(this));
            // scorrimento automatico di 16 secondi
            activity.bannerPager.setInterval(16000L);
            activity.bannerPager.startAutoScroll();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
