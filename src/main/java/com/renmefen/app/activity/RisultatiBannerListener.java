/*
 * Builds the auto-scrolling banner strip on the results screen. It parses the banners into the
 * activity's list and wraps them in an infinite BannerAdapter. It attaches that adapter to the
 * pager found in the layout and starts scrolling. A JSONException from parsing is printed and the
 * pager is not touched.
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

class RisultatiBannerListener implements Response.Listener<JSONArray> {
  final RisultatiActivity risultatiActivity;

  RisultatiBannerListener(RisultatiActivity risultatiActivity) {
    this.risultatiActivity = risultatiActivity;
  }

  @Override
  public void onResponse(JSONArray response) {
    Log.i("ELEMENTI BANNER:  response: ", response.toString());
    try {
      risultatiActivity.banners = JsonParser.ISTANCE.parseBanners(response.toString());
      Log.w("Parser Banner", "parsing concluso, " + risultatiActivity.banners.size());
      BannerAdapter bannerAdapter = new BannerAdapter(risultatiActivity.getApplicationContext(), risultatiActivity.banners);


      // The pager is looked up here, when the response arrives, and stored on the activity; the
      // subcategory version uses a pager already assigned.
      risultatiActivity.bannerPager = (AutoScrollViewPager) risultatiActivity.findViewById(R.id.horizontal_viewPager);

      // The adapter is set in infinite mode before the scroll settings below are applied.
      risultatiActivity.bannerPager.setAdapter(bannerAdapter.setInfinite(true));

      // optional
      risultatiActivity.bannerPager.setOnPageChangeListener(new RisultatiBannerPageListener(this));
      risultatiActivity.bannerPager.setInterval(16000);
      risultatiActivity.bannerPager.setCycle(true);
      // Scrolling starts only after the adapter, listener, interval and cycle are set.
      risultatiActivity.bannerPager.startAutoScroll();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
