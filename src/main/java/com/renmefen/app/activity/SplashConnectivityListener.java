package com.renmefen.app.activity;

import android.util.Log;

/**
 * Receives connectivity updates during the splash and only logs them.
 */
class SplashConnectivityListener implements a.c.b<com.a.a.a.a.a_2> {

  final SplashActivity splashActivity;

  SplashConnectivityListener(SplashActivity splashActivity) {
    this.splashActivity = splashActivity;
  }

  @Override
  public void a(com.a.a.a.a.a_2 connectivity) {
    Log.d("SPLASH - CONNECTIVITY", connectivity.toString());
  }
}
