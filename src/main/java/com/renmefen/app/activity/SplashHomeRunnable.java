/*
 * Leaves the splash screen for the home screen. It drops the fullscreen window flag and starts
 * HomeActivity.
 */
package com.renmefen.app.activity;

import android.content.Intent;
import android.view.WindowManager;

class SplashHomeRunnable implements Runnable {
  final SplashActivity splashActivity;

  SplashHomeRunnable(SplashActivity splashActivity) {
    this.splashActivity = splashActivity;
  }

  @Override
  public void run() {
    splashActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // Forcing non-fullscreen keeps the status bar from staying hidden during the switch.
    splashActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    Intent appIntent = new Intent(splashActivity, HomeActivity.class);
    splashActivity.startActivity(appIntent);
    // Finishing the splash screen keeps Back on the home screen from returning to it.
    splashActivity.finish();
  }
}
