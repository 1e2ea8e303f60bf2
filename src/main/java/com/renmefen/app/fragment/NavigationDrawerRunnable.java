package com.renmefen.app.fragment;

/**
 * Calls drawerToggle.syncState() when posted, deferring the call until the runnable runs.
 */
class NavigationDrawerRunnable implements Runnable {
    final NavigationDrawerFragment navigationDrawerFragment;

    NavigationDrawerRunnable(NavigationDrawerFragment navigationDrawerFragment) {
        this.navigationDrawerFragment = navigationDrawerFragment;
    }

    @Override
    public void run() {
        navigationDrawerFragment.drawerToggle.syncState();
    }
}
