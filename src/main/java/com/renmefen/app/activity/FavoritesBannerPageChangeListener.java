/*
 * Page-change listener that FavoritesBannerResponseListener attaches to the banner pager. It holds
 * a reference to that response listener.
 */
package com.renmefen.app.activity;

import android.support.v4.view.ViewPager;

/**
 * All three callbacks are empty, so page changes trigger nothing.
 */
class FavoritesBannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final FavoritesBannerResponseListener listener;

    FavoritesBannerPageChangeListener(FavoritesBannerResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrollStateChanged(int index) {
    }

    @Override
    public void onPageScrolled(int index, float offset,
                                    int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
    }
}
