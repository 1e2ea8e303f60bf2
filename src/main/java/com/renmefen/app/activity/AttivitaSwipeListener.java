/*
 * Swipe handler for the business screen's scroll view. It reaches slidingPanel directly through
 * the package-private field, so the activity must have set that field in onCreate before any
 * swipe.
 */
package com.renmefen.app.activity;

import android.content.Context;

import com.renmefen.app.util.SwipeListener;

/**
 * A left swipe calls openLayer(true) on the activity's slidingPanel. A right swipe does nothing.
 */
class AttivitaSwipeListener extends SwipeListener {
    final AttivitaActivity activity;

    AttivitaSwipeListener(AttivitaActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public void onSwipeRight() {
    }

    @Override
    public void onSwipeLeft() {
        activity.slidingPanel.openLayer(true);
    }
}
