/*
 * Drawer toggle that also switches the action bar between standard and tab navigation as the
 * drawer closes and opens. After each switch it asks the activity to rebuild its options menu.
 */
package com.renmefen.app.fragment;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;

class NavigationDrawerToggle extends ActionBarDrawerToggle {

    final NavigationDrawerFragment navigationDrawerFragment;

    NavigationDrawerToggle(NavigationDrawerFragment navigationDrawerFragment, Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.navigationDrawerFragment = navigationDrawerFragment;
    }

    /**
     * Called when the drawer's motion state changes.
     */
    @Override
    public void onDrawerStateChanged(int state) {
        // Changes are skipped while the user is dragging, so they happen only once the drawer is
        // idle or settling toward a position.
        if (state != DrawerLayout.STATE_DRAGGING) {
            if (!navigationDrawerFragment.isDrawerOpen()) {
                // Standard navigation is applied when the drawer is closed and tabs when it is open.
                navigationDrawerFragment.getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            } else {
                navigationDrawerFragment.getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
            }
            // Invalidating lets the options menu be recreated for the drawer's new state.
            navigationDrawerFragment.getActivity().invalidateOptionsMenu();
        }
    }
}
