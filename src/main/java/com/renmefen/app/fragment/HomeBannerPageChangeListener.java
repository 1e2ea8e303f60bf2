/*
 * Page-change callback attached to the home banner pager; all three callbacks have empty bodies,
 * so selecting, scrolling or settling a page triggers no action.
 */
package com.renmefen.app.fragment;

import android.support.v4.view.ViewPager;

class HomeBannerPageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeBannerResponseListener parentListener;

    HomeBannerPageChangeListener(HomeBannerResponseListener parentListener) {
        this.parentListener = parentListener;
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
