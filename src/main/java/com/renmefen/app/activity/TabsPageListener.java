/*
 * Keeps the action bar tabs in step with the pager by selecting the tab with the same index as the
 * selected page. The other two callbacks do nothing.
 */
package com.renmefen.app.activity;

import android.support.v4.view.ViewPager;

class TabsPageListener implements ViewPager.OnPageChangeListener {
  final TabsActivity tabsActivity;

  TabsPageListener(TabsActivity tabsActivity) {
    this.tabsActivity = tabsActivity;
  }

  @Override
  public void onPageSelected(int position) {
    // Page 2 selects navigation item 2; the index is passed through unchanged.
    tabsActivity.actionBar.setSelectedNavigationItem(position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }
}
