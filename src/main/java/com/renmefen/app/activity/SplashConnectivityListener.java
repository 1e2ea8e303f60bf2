/*
 * RxJava subscriber that receives each connectivity status from ReactiveNetwork on the splash
 * screen and logs it at debug level.
 */
package com.renmefen.app.activity;

import android.util.Log;

class SplashConnectivityListener implements rx.functions.Action1<com.github.pwittchen.reactivenetwork.library.ConnectivityStatus> {

  final SplashActivity splashActivity;

  SplashConnectivityListener(SplashActivity splashActivity) {
    this.splashActivity = splashActivity;
  }

  @Override
  public void call(com.github.pwittchen.reactivenetwork.library.ConnectivityStatus connectivity) {
    Log.d("SPLASH - CONNECTIVITY", connectivity.toString());
  }
}
