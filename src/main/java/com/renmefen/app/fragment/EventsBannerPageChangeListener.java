/*
 * Page listener that EventsBannerResponseListener sets on the events banner pager whenever it
 * binds banners; it keeps a reference back to that response listener.
 */
package com.renmefen.app.fragment;

import android.support.v4.view.ViewPager;

/**
 * Every callback is empty; page changes on the events banner trigger nothing.
 */
class EventsBannerPageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * Given as this by the response listener's onResponse, so each bound adapter has its own
     * listener.
     */
    final EventsBannerResponseListener bannerListener;

    EventsBannerPageChangeListener(EventsBannerResponseListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
