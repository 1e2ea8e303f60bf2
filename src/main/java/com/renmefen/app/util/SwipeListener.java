/*
 * Abstract touch listener whose subclasses supply the two swipe callbacks. The GestureDetector is
 * made once in the constructor and sees every touch event. Its fling callback turns qualifying
 * flings into onSwipeLeft or onSwipeRight on the thread that delivers the touches.
 */
package com.renmefen.app.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that reports horizontal flings as onSwipeLeft/onSwipeRight. It never consumes the
 * touch, so the view it is set on still scrolls and takes clicks.
 */
public abstract class SwipeListener implements View.OnTouchListener {

    /**
     * Both thresholds are raw pixels and pixels per second, not dp, so on denser screens a
     * physically shorter gesture passes them.
     */
    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;

    private final GestureDetector gestureDetector;

    public SwipeListener(Context context) {
        gestureDetector = new GestureDetector(context, new SwipeGestureListener());
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return false;
    }

    public abstract void onSwipeLeft();

    public abstract void onSwipeRight();

    private class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
            // The down event can be null when the detector missed the start of the gesture, and
            // then no swipe is reported.
            if (down == null) {
                return false;
            }
            float dx = up.getX() - down.getX();
            float dy = up.getY() - down.getY();
            // Only a mostly horizontal fling that is long and fast enough counts as a swipe.
            if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > SWIPE_DISTANCE && Math.abs(velocityX) > SWIPE_VELOCITY) {
                // For example, with down at x=300, up at x=120, a y change of 20 and velocityX
                // -900, |dx| is 180, which beats both |dy| and 100, so onSwipeLeft runs.
                if (dx > 0) {
                    onSwipeRight();
                } else {
                    onSwipeLeft();
                }
                // This result only tells the detector that the fling was handled; onTouch still
                // returns false to the view.
                return true;
            }
            return false;
        }
    }
}
