/*
 * Starts the activity's Facebook login with the activity's permissions field when the view is
 * clicked.
 */
package com.renmefen.app.activity;

import android.view.View;

class LandingLoginClickListener implements View.OnClickListener {
  final ActivityLanding activityLanding;

  LandingLoginClickListener(ActivityLanding activityLanding) {
    this.activityLanding = activityLanding;
  }

  @Override
  public void onClick(View view) {
    this.activityLanding.facebookLogin(activityLanding.permissions);
  }
}
