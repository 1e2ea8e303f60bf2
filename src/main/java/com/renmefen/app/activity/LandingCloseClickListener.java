/*
 * Closes the landing screen on click without calling setResult, so the caller gets
 * RESULT_CANCELED.
 */
package com.renmefen.app.activity;

import android.view.View;

class LandingCloseClickListener implements View.OnClickListener {
  final ActivityLanding activityLanding;

  LandingCloseClickListener(ActivityLanding activityLanding) {
    this.activityLanding = activityLanding;
  }

  @Override
  public void onClick(View view) {
    this.activityLanding.finish();
  }
}
