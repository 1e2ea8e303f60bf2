/*
 * Volley error callback for the subcategory request. It logs through VolleyLog at debug level and
 * stops the progress bar.
 */
package com.renmefen.app.activity;

import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SubCategoryErrorListener implements Response.ErrorListener {
  final SubCategoryActivity subCategoryActivity;
  final ProgressBar progressBar;

  SubCategoryErrorListener(SubCategoryActivity subCategoryActivity, ProgressBar progressBar) {
    this.subCategoryActivity = subCategoryActivity;
    this.progressBar = progressBar;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    com.android.volley.VolleyLog.d("volley", "Error: " + error.getMessage());
    progressBar.setIndeterminate(false);
    // INVISIBLE hides the bar but keeps its space, unlike GONE in CouponErrorListener.
    progressBar.setVisibility(View.INVISIBLE);
  }
}
