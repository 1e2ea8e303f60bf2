/*
 * Fills the subcategory grid. After hiding the progress bar, it parses the response with
 * categoryName into the activity's subCategories list. It binds a SubcategoryAdapter using color
 * and installs SubCategoryItemClickListener, which reads both the list and color back through this
 * listener. Any exception is printed and stops the remaining steps.
 */
package com.renmefen.app.activity;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.renmefen.app.adapter.SubcategoryAdapter;
import com.renmefen.app.util.JsonParser;

import org.json.JSONArray;

/**
 * Success callback for the subcategories of categoryName; color goes to the adapter and, on click,
 * to the next screen.
 */
class SubCategoryLoadListener implements Response.Listener<JSONArray> {

  final SubCategoryActivity subCategoryActivity;
  final String categoryName;
  final int color;
  final ProgressBar progressBar;

  SubCategoryLoadListener(SubCategoryActivity subCategoryActivity, ProgressBar progressBar, String categoryName, int color) {
    this.subCategoryActivity = subCategoryActivity;
    this.progressBar = progressBar;
    this.categoryName = categoryName;
    this.color = color;
  }

  @Override
  public void onResponse(JSONArray response) {

    Log.d("volley", response.toString());
    progressBar.setIndeterminate(false);
    // INVISIBLE keeps the bar's space in the layout.
    progressBar.setVisibility(View.INVISIBLE);

    SubcategoryAdapter adapter;
    try {
      // The list is stored on the activity before the adapter is built, because the click listener
      // reads it from there by position.
      subCategoryActivity.subCategories = JsonParser.ISTANCE.parseCategories(response.toString(), categoryName);
      adapter = new SubcategoryAdapter(subCategoryActivity.getApplicationContext(), subCategoryActivity.subCategories, color);
      subCategoryActivity.gridView.setAdapter(adapter);
      // The click listener is set last, so it is installed only once the adapter has been bound.
      subCategoryActivity.gridView.setOnItemClickListener(new SubCategoryItemClickListener(this));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
