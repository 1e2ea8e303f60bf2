/*
 * Swipe handler on the event screen's hint view. It writes to ActivityEvento's uiSettings and
 * googleMap fields, so it works only after onCreate has set them.
 */
package com.renmefen.app.activity;

import android.content.Context;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.renmefen.app.util.SwipeListener;

/**
 * Swipe handler for the event screen; right swipes do nothing, left swipes update the map using
 * ActivityEvento.defaultLocation.
 */
class EventoSwipeListener extends SwipeListener {

  final ActivityEvento activityEvento;

  EventoSwipeListener(ActivityEvento activityEvento, Context context) {
    super(context);
    this.activityEvento = activityEvento;
  }

  @Override
  public void onSwipeRight() {
  }

  @Override
  public void onSwipeLeft() {
    // Each left swipe turns the zoom controls on and snaps the camera back to the start view at
    // zoom 10, discarding any pan or zoom made since.
    activityEvento.uiSettings.setZoomControlsEnabled(true);
    activityEvento.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ActivityEvento.defaultLocation, 10.0F));
  }
}
