/*
 * Sets HomeActivity's backPressedOnce flag back to false when run.
 */
package com.renmefen.app.activity;

class HomeResetRunnable implements Runnable{
    final HomeActivity activity;

    HomeResetRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
