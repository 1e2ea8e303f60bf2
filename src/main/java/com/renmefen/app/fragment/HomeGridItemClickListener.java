package com.renmefen.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards the tapped category's name, colour and id as the extras "cat", "color" and "id".
 */
class HomeGridItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment homeFragment;
	final Intent subCategoryIntent;
	final String[] categoryNames;
	final int[] categoryColors;
	final String[] categoryIds;
	final Intent tabsIntent;

	HomeGridItemClickListener(HomeFragment homeFragment, Intent subCategoryIntent, String[] categoryNames, int[] categoryColors, String[] categoryIds, Intent tabsIntent) {
		this.homeFragment = homeFragment;
		this.subCategoryIntent = subCategoryIntent;
		this.categoryNames = categoryNames;
		this.categoryColors = categoryColors;
		this.categoryIds = categoryIds;
		this.tabsIntent = tabsIntent;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        // Position 6 uses subCategoryIntent and every other position uses tabsIntent, so the grid
        // order of the resource arrays matters.
        if (i == 6) {
            // The arrays are indexed by grid position and must match the order the grid shows.
            subCategoryIntent.putExtra("cat", categoryNames[i]);
            subCategoryIntent.putExtra("color", categoryColors[i]);
            subCategoryIntent.putExtra("id", categoryIds[i]);

            homeFragment.startActivity(subCategoryIntent);
        } else {
            tabsIntent.putExtra("cat", categoryNames[i]);
            tabsIntent.putExtra("color", categoryColors[i]);
            tabsIntent.putExtra("id", categoryIds[i]);

            homeFragment.startActivity(tabsIntent);
        }
	}
}
