/*
 * Fills the search results list from a JSON response. It hides the progress bar and replaces the
 * shared AppState poi list with the parsed businesses. It rebuilds the poiById index, binds an
 * ItemAdapter to the activity's list view and installs the click listener. Zero results swap the
 * list for the empty view. Any exception is printed and stops the remaining steps.
 */
package com.renmefen.app.activity;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.renmefen.app.adapter.ItemAdapter;
import com.renmefen.app.model.Business;
import com.renmefen.app.util.AppState;
import com.renmefen.app.util.JsonParser;

import org.json.JSONArray;

import java.util.Iterator;

class RisultatiLoadListener implements Response.Listener<JSONArray> {

  final RisultatiActivity risultatiActivity;
  final ProgressBar progressBar;

  RisultatiLoadListener(RisultatiActivity risultatiActivity, ProgressBar progressBar) {
    this.risultatiActivity = risultatiActivity;
    this.progressBar = progressBar;
  }

  @Override
  public void onResponse(JSONArray response) {

    Log.d("volley", response.toString());
    progressBar.setIndeterminate(false);
    // INVISIBLE keeps the bar's space in the layout.
    progressBar.setVisibility(View.INVISIBLE);

    ItemAdapter adapter;
    try {
      // The old list object is emptied before the field is pointed at the new one, so anything
      // still holding it sees it empty.
      AppState.poiList.clear();
      // The id index is cleared so entries from an earlier search do not linger.
      AppState.poiById.clear();
      AppState.poiList = JsonParser.ISTANCE.parseTaggedActivities(response.toString());
      Iterator<Business> iterator = AppState.poiList.iterator();

      while (iterator.hasNext()) {
        Business item = iterator.next();
        // The index is keyed by getRenmefenId, so with a duplicate id the later item wins.
        AppState.poiById.put(item.getRenmefenId(), item);
      }

      adapter = new ItemAdapter(this.risultatiActivity.getApplicationContext(), AppState.poiList);
      risultatiActivity.listView.setAdapter(adapter);
      // With zero businesses the list is hidden and the empty view shown; otherwise both keep
      // their visibility.
      if (AppState.poiList.isEmpty()) {
        risultatiActivity.listView.setVisibility(View.GONE);
        risultatiActivity.emptyView.setVisibility(View.VISIBLE);
      }

      // The click listener is installed after the adapter, and it reads AppState.poiList by
      // position.
      risultatiActivity.listView.setOnItemClickListener( new RisultatiItemClickListener(this));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
