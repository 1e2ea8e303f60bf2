/*
 * Fills the subcategory screen's banner pager from the banner request's JSON. It parses the
 * banners into the activity's list, sets an infinite BannerAdapter on the activity's existing
 * pager and starts auto-scrolling. A JSONException is printed and the pager is left as it was.
 */
package com.renmefen.app.activity;

import android.util.Log;

import com.android.volley.Response;
import com.renmefen.app.adapter.BannerAdapter;
import com.renmefen.app.util.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;

class SubCategoryBannerListener implements Response.Listener<JSONArray> {

  final SubCategoryActivity subCategoryActivity;

  SubCategoryBannerListener(SubCategoryActivity subCategoryActivity) {
    this.subCategoryActivity = subCategoryActivity;
  }


  @Override
  public void onResponse(JSONArray response) {
    Log.i("ELEMENTI BANNER: ", response.toString());

    try {
      subCategoryActivity.banners = JsonParser.ISTANCE.parseBanners(response.toString());
      Log.w("Parser Banner", "parsing concluso, " + subCategoryActivity.banners.size());
      BannerAdapter bannerAdapter = new BannerAdapter(subCategoryActivity.getApplicationContext(), subCategoryActivity.banners);

      // The activity's bannerPager must already be assigned when the response arrives, because it
      // is not looked up here.
      subCategoryActivity.bannerPager.setAdapter(bannerAdapter.setInfinite(true));

      // optional
      subCategoryActivity.bannerPager.setOnPageChangeListener(new SubCategoryBannerPageListener(this));
      subCategoryActivity.bannerPager.setInterval(16000);
      // Unlike the results screen, setCycle is not called before scrolling starts.
      subCategoryActivity.bannerPager.startAutoScroll();
    } catch (JSONException e) {
      e.printStackTrace();
    }

  }
}
