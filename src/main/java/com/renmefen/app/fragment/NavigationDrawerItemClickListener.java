/*
 * Forwards the position of a tapped navigation drawer row to NavigationDrawerFragment.selectItem,
 * which decides what that position means; the row view and id are ignored.
 */
package com.renmefen.app.fragment;

import android.view.View;
import android.widget.AdapterView;

class NavigationDrawerItemClickListener implements AdapterView.OnItemClickListener {

    final NavigationDrawerFragment navigationDrawerFragment;

    NavigationDrawerItemClickListener(NavigationDrawerFragment navigationDrawerFragment) {
        this.navigationDrawerFragment = navigationDrawerFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        navigationDrawerFragment.selectItem(position);
    }
}
