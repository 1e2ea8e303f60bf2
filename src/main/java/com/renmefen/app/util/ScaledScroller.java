/*
 * Scroller that stretches or shrinks every startScroll duration by a settable factor, so paged
 * scrolling can run slower or faster.
 */
package com.renmefen.app.util;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A Scroller whose scroll durations are multiplied by a factor (1 keeps them as asked).
 */
public class ScaledScroller extends Scroller {

    private double scaleFactor = 1;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // A factor of 2 turns a 250 ms scroll into 500 ms. The product is cut to an int, so a
        // factor of 0.5 on 333 ms gives 166 ms.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scaleFactor));
    }
}
