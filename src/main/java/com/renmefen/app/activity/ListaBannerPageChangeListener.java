/*
 * Page-change listener that ListaBannerResponseListener installs on the banner pager. All three
 * callbacks have empty bodies, so page changes do nothing beyond the pager's own behaviour.
 */
package com.renmefen.app.activity;

import android.support.v4.view.ViewPager;

class ListaBannerPageChangeListener implements ViewPager.OnPageChangeListener {

    final ListaBannerResponseListener listener;

    ListaBannerPageChangeListener(ListaBannerResponseListener listener) {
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
