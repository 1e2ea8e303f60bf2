/*
 * Page listener that CouponsBannerResponseListener sets on the coupons banner pager each time it
 * binds an adapter; it keeps a reference back to that response listener.
 */
package com.renmefen.app.fragment;

import android.support.v4.view.ViewPager;

/**
 * Every callback is empty, so registering this listener has no effect.
 */
class CouponsBannerPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * The response listener that created this instance, which passes itself in from onResponse.
     */
    final CouponsBannerResponseListener listener;

    CouponsBannerPageChangeListener(CouponsBannerResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
