/*
 * Reacts to tutorial page changes by showing the page number as a short toast and rebuilding the
 * options menu.
 */
package com.renmefen.app.activity;

import android.support.v4.view.ViewPager;
import android.widget.Toast;

class TutorialPageListener extends ViewPager.SimpleOnPageChangeListener {
  final TutorialActivity tutorialActivity;

  TutorialPageListener(TutorialActivity tutorialActivity) {
    this.tutorialActivity = tutorialActivity;
  }

  @Override
  public void onPageSelected(int position) {
    // The position is zero-based, so the first page shows "Page 0".
    Toast.makeText(tutorialActivity.getApplicationContext(), "Page " + String.valueOf(position), Toast.LENGTH_SHORT).show();
    // Invalidating makes the activity recreate its options menu, so the menu can depend on the
    // current page.
    tutorialActivity.invalidateOptionsMenu();
  }
}
