/*
 * Starts the category screen for a tapped home grid cell, copying the cell's name, color and id
 * from three parallel arrays read at the same position. Each array must be at least as long as the
 * grid, or an ArrayIndexOutOfBoundsException is thrown.
 */
package com.renmefen.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HomeGridItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment homeFragment;
	final Intent tabsIntent;
	final String[] categoryNames;
	final int[] categoryColors;
	final String[] categoryIds;
	final Intent subCategoryIntent;

	HomeGridItemClickListener(HomeFragment homeFragment, Intent tabsIntent, String[] categoryNames, int[] categoryColors, String[] categoryIds, Intent subCategoryIntent) {
		this.homeFragment = homeFragment;
		this.tabsIntent = tabsIntent;
		this.categoryNames = categoryNames;
		this.categoryColors = categoryColors;
		this.categoryIds = categoryIds;
		this.subCategoryIntent = subCategoryIntent;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        // Position 6 uses tabsIntent and every other position uses subCategoryIntent, so the grid
        // order of the resource arrays matters.
        if (i == 6) {
            // Both intents are created once and reused, so each tap overwrites the cat, color and
            // id extras left by the previous tap before the activity starts.
            tabsIntent.putExtra("cat", categoryNames[i]);
            tabsIntent.putExtra("color", categoryColors[i]);
            tabsIntent.putExtra("id", categoryIds[i]);

            homeFragment.startActivity(tabsIntent);
        } else {
            subCategoryIntent.putExtra("cat", categoryNames[i]);
            subCategoryIntent.putExtra("color", categoryColors[i]);
            subCategoryIntent.putExtra("id", categoryIds[i]);

            homeFragment.startActivity(subCategoryIntent);
        }
	}
}
