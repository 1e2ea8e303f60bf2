/*
 * Swipe handler for ListaAttivitaActivity. It reaches the activity's slidingLayer and map fields
 * and the static currentPosition directly, so all of them must be set before the first left swipe.
 */
package com.renmefen.app.activity;

import android.content.Context;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.renmefen.app.util.SwipeListener;

/**
 * A right swipe does nothing.
 */
class ListaSwipeListener extends SwipeListener {

    final ListaAttivitaActivity activity;

    ListaSwipeListener(ListaAttivitaActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }
    @Override
    public void onSwipeRight() {
    }

    @Override
    public void onSwipeLeft() {
        // A left swipe first acts on the sliding panel, then on the map, using the shared static
        // currentPosition and 10.0F.
        activity.slidingLayer.openLayer(true);
        // The zoom is fixed, so any zoom level the user had chosen is reset.
        activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(ListaAttivitaActivity.currentPosition,
                10.0F));
    }
}
