/*
 * Page-change listener for the results banner pager. All three callbacks are empty, so page
 * changes have no effect here.
 */
package com.renmefen.app.activity;

import android.support.v4.view.ViewPager;

class RisultatiBannerPageListener implements ViewPager.OnPageChangeListener {
  final RisultatiBannerListener owner;

  RisultatiBannerPageListener(RisultatiBannerListener owner) {
    this.owner = owner;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
